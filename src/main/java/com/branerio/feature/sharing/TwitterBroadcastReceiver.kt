/*
 * Turns the Twitter tweet composer's broadcast actions into ShareResult values and posts each one
 * to the application's shared share result relay. Whoever is observing that relay at that moment
 * receives the Twitter outcome.
 */
package com.branerio.feature.sharing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.branerio.feature.sharing.shareresult.ShareResult
import com.dalbefen.SilkApplication

class TwitterBroadcastReceiver : BroadcastReceiver() {

    /**
     * The relay is fetched from the application singleton once, when the receiver is constructed,
     * and is then reused for every broadcast.
     */
    private val shareResultRelay = SilkApplication.f().getShareResultRelay()

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Any action other than the three listed is reported as a failure, so every broadcast
        // produces exactly one posted result.
        val result = when (action) {
            "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS" -> ShareResult.success()
            "com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE" -> ShareResult.failure()
            "com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL" -> ShareResult.canceled()
            else -> ShareResult.failure()
        }
        shareResultRelay.postResult(result)
    }
}
