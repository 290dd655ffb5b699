package com.branerio.feature.trialbrushaccess

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalbefen.SilkApplication

/**
 * Fired by the activation alarm: the trial can be started again.
 */
class TrialActivationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        SilkApplication.getAppComponent().trialAccess.enableActivation()
    }
}
