/*
 * Decides when to offer the FULL set popup, in free builds only. observePopupSet starts one
 * trigger stream, which combines the latest screen class and drawing state (on the first launch
 * also a three-minute timer) and pushes true/false into canShowSubject. The returned stream passes
 * true values while prefs do not mark the popup shown. On the first value it disposes the trigger,
 * swaps in a fresh subject and marks the popup shown. onScreenChanged and setUserDrawing feed the
 * inputs, so the trigger cannot fire until a screen has been reported.
 */
package com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger

import com.branerio.ui.activity.NewSilkActivity
import com.dalbefen.actions.PurchaseManager
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.Meta
import com.dalbefen.misc.Utils
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class FullSetPopupController(private val appEnterCounter : FullSetTrigger) : FullSetProductTrigger {

    private var popupDisposable : Disposable? = null
    private val screenClassSubject = BehaviorSubject.create<Class<*>>()
    private val drawingSubject = BehaviorSubject.create<Boolean>()
    private var canShowSubject = BehaviorSubject.create<Boolean>()

    override fun observePopupSet(): Observable<EffectSet> {

        val eligibleSet = findAvailableSet()

        // A trigger starts only if none is running and FULL is still locked; later calls reuse the
        // running one.
        if (popupDisposable == null && eligibleSet != null) {
            popupDisposable = createPopupTrigger(eligibleSet)?.subscribe(
                    canShowSubject::onNext,
                    { Timber.e(it) }
            )
        }

        return canShowSubject
                .hide()
                .filter { it }
                .filter { !FullSetTriggers.isShown() }
                .map { eligibleSet ?: EffectSet.FULL }
                .filter { isPopupAllowed(it) }
                .doOnNext {
                    Timber.d("Popup displayed")
                    popupDisposable?.dispose()
                    popupDisposable = null
                    // The chain above holds the old subject, so current subscribers get nothing
                    // more; a later observePopupSet call starts from this fresh one.
                    canShowSubject = BehaviorSubject.create()
                    FullSetTriggers.setShown(true)
                }
    }

    private fun createPopupTrigger(set: EffectSet): Observable<Boolean>? {

        if (isPopupAllowed(set)) {
            // Seeds the drawing state with false, so combineLatest can emit once onScreenChanged
            // has been called.
            setUserDrawing(false)

            val canvas = Observable.combineLatest(
                    screenClassSubject,
                    drawingSubject,
                    BiFunction<Class<*>, Boolean, Boolean> { classOfCurrentScreen: Class<*>, userIsDrawing: Boolean -> classOfCurrentScreen == NewSilkActivity::class.java && !userIsDrawing }
            )

            return when {
                // Enter count 1: nothing until three minutes after subscription, then each canvas
                // value passes through.
                isFirstLaunch() ->
                    Observable.combineLatest(
                            Observable.timer(3, TimeUnit.MINUTES).doOnNext { Timber.d("Popup delay expired") },
                            canvas,
                            BiFunction<Long, Boolean, Boolean> { _: Long, t: Boolean -> t })

                // Enter counts 2, 5, 8 and so on; any other count gives null and no trigger.
                isEveryThirdLaunch() -> canvas

                else -> null
            }
        }
        return null
    }

    private fun isPopupAllowed(set : EffectSet): Boolean {
        return Utils.isApplicationType(Meta.ApplicationType.FREE) && passesSetRules(set)
    }

    /**
     * Returns whether the set can be shown in a popup right now or not.
     */
    private fun passesSetRules(set : EffectSet): Boolean {
        // If the user can access all four eligible sets, only CHRISTMAS_BOTH passes. Otherwise
        // CHRISTMAS_BOTH always passes, and other sets only on first or every-third launches.
        if (getEligibleSets().all { PurchaseManager.canAccessSet(it) }) {
            return set == EffectSet.CHRISTMAS_BOTH
        }
        return set == EffectSet.CHRISTMAS_BOTH || isFirstLaunch() || isEveryThirdLaunch()
    }

    /**
     * Return the eligible market set to show in a popup now.
     * Returns null if no appropriate set can be shown right now
     */
    private fun findAvailableSet(): EffectSet? {
        return if (PurchaseManager.isSetLocked(EffectSet.FULL)) EffectSet.FULL
        else null
    }

    private fun isFirstLaunch(): Boolean {
        // Relies on countAppEnter having run once before this check on the first launch.
        return appEnterCounter.getEnterCount() == 1
    }

    private fun isEveryThirdLaunch(): Boolean {
        return appEnterCounter.getEnterCount() % 3 == 2
    }

    private fun getEligibleSets() = listOf(EffectSet.BASE, EffectSet.FULL, EffectSet.MIMIMI_FULL, EffectSet.CHRISTMAS_BOTH)

    override fun setUserDrawing(isDrawing: Boolean) {
        drawingSubject.onNext(isDrawing)
        Timber.d(if (isDrawing) "drawing" else "not drawing")
    }

    override fun onScreenChanged(screenClass: Class<*>) {
        screenClassSubject.onNext(screenClass)
        Timber.d("user is on $screenClass")
        if (screenClass == NewSilkActivity::class.java) Timber.d("User is on canvas")
    }

}
