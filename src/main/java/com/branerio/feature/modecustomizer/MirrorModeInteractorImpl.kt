/*
 * Stores the mirrors amount in MirrorModePrefs and publishes it through a BehaviorSubject seeded
 * with the stored value, so each new observer gets the current amount at once; the last-amount
 * field is only compared and set by its own two methods.
 */
package com.branerio.feature.modecustomizer

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MirrorModeInteractorImpl : MirrorModeInteractor {

    // Last changed amount of mirrors.
    private var mLastAmount: Int
    private val prefs = MirrorModePrefs()
    private val amountSubject = BehaviorSubject.createDefault(prefs.mirrorsAmount)

    init {
        mLastAmount = prefs.mirrorsAmount
    }

    override fun observeMirrorsAmount(): Observable<Int> {
        return amountSubject.hide()
    }

    override fun getMirrorAmount(): Int {
        return prefs.mirrorsAmount
    }

    override fun isDifferentFromLast(mirrors: Int): Boolean {
        return mirrors != mLastAmount
    }

    override fun updateLastAmount(mirrors: Int) {
        mLastAmount = mirrors
    }

    override fun setMirrorAmount(mirrors: Int) {
        // Saves and emits only on a real change, so drags that round to the same amount produce no
        // emission.
        if (prefs.mirrorsAmount != mirrors) {
            prefs.saveMirrorsAmount(mirrors)
            amountSubject.onNext(mirrors)
        }
    }
}
