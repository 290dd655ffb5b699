/*
 * Contract for reading, setting and observing whether sound is enabled.
 */
package com.dalbefen.misc.music

import io.reactivex.Observable

interface SoundToggle {
	fun setSoundEnabled(enabled: Boolean)
	fun isSoundEnabled(): Boolean
	fun soundEnabledChanges(): Observable<Boolean>
}
