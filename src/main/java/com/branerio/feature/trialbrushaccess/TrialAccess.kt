/*
 * Declares the trial contract: starting and ending it, observing its running and activation state,
 * tracking the foreground, and showing the reminder push.
 */
package com.branerio.feature.trialbrushaccess

import io.reactivex.Observable

interface TrialAccess {
    val activationDate: Long
    fun startTrial()
    fun endTrial()
    fun observeTrialState(): Observable<Boolean>
    fun observeActivationAvailability(): Observable<Boolean>
    fun setAppInForeground(inForeground: Boolean)
    fun showTrialPush()
    fun enableActivation()
}
