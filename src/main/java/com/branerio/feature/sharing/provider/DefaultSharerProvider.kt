/*
 * Hands out a fresh ShareResultRelayImpl, typed as ShareResultRelay, on every call.
 */
package com.branerio.feature.sharing.provider

import com.branerio.feature.sharing.ShareResultRelay
import com.branerio.feature.sharing.ShareResultRelayImpl

class DefaultSharerProvider {
  fun createSharer(): ShareResultRelay = ShareResultRelayImpl()
}
