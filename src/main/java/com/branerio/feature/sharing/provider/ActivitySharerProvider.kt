/*
 * Creates a new SharingManager, typed as SocialShareService, for the held activity on each call.
 */
package com.branerio.feature.sharing.provider

import android.app.Activity
import com.branerio.feature.sharing.SharingManager
import com.branerio.feature.sharing.SocialShareService

class ActivitySharerProvider(private val activity: Activity) {
  fun createSharer(): SocialShareService = SharingManager(activity)
}
