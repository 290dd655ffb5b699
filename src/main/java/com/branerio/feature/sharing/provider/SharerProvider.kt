/*
 * Contract for anything that can supply a SocialShareService to sharing code.
 */
package com.branerio.feature.sharing.provider

import com.branerio.feature.sharing.SocialShareService

interface SharerProvider {
  fun sharingInteractor(): SocialShareService
}
