/*
 * Receives the scheduled reminder broadcast and passes it to the TrialAccess taken from the app
 * component, which shows the push.
 */
package com.branerio.feature.trialbrushaccess

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalbefen.SilkApplication

class TrialPushReceiver: BroadcastReceiver() {
    private val trialAccess = SilkApplication.getAppComponent().trialAccess

    override fun onReceive(context: Context?, intent: Intent?) {
        trialAccess.showTrialPush()
    }
}
