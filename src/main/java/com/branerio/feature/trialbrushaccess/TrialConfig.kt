package com.branerio.feature.trialbrushaccess

import java.util.concurrent.TimeUnit

/**
 * Trial timing. The trial length is in seconds (TrialManager spends it 5 s at a time); the delays
 * are in milliseconds from now.
 */
object TrialConfig {
    val trialDuration = TimeUnit.MINUTES.toSeconds(10)
    /**
     * From the trial's end until it can be activated again: the reminder pushes say it is
     * available again, and the first comes a day after the start.
     */
    val activationDelay = TimeUnit.DAYS.toMillis(1)
    /** The reminder pushes, the first from the trial's start, the next ones from its end. */
    val firstPushDelay = TimeUnit.DAYS.toMillis(1)
    val secondPushDelay = TimeUnit.DAYS.toMillis(3)
    val thirdPushDelay = TimeUnit.DAYS.toMillis(7)
}
