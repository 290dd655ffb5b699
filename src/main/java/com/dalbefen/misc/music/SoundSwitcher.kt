/*
 * Stores the sound on/off flag in private shared preferences and republishes each change through a
 * BehaviorSubject seeded with the stored value, so listeners get the current state on subscription
 * and every later setting.
 */
package com.dalbefen.misc.music

import android.content.Context
import com.branerio.manager.prefs.BasePrefs
import com.dalbefen.SilkApplication
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SoundSwitcher : BasePrefs(SilkApplication.getInstance().getSharedPreferences("SoundSwitcher", Context.MODE_PRIVATE)), SoundToggle {
	companion object {
		private const val PREF_SOUND_ENABLED = "PREF_SOUND_ENABLED"
	}

	private val onSoundEnableStateChanged = BehaviorSubject.create<Boolean>()
	/**
	 * Defaults to enabled when nothing was saved.
	 */
	override fun isSoundEnabled() = getBool(PREF_SOUND_ENABLED, true)

	init {
		onSoundEnableStateChanged.onNext(isSoundEnabled())
	}

	override fun setSoundEnabled(enabled: Boolean) {
		putValue(PREF_SOUND_ENABLED, enabled)
		onSoundEnableStateChanged.onNext(enabled)
	}

	override fun soundEnabledChanges(): Observable<Boolean> = onSoundEnableStateChanged.hide()
}
