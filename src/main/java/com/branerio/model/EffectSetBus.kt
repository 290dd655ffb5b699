/*
 * Holds the latest EffectSet in a BehaviorSubject, so each new observer first gets the last posted
 * set and then every later one. A subscription made at initialisation passes each set to the
 * stored callbacks and logs stream errors.
 */
package com.branerio.model

import com.dalbefen.misc.EffectSet
import com.FunctionConsumer
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

object EffectSetBus {

    private val effectSetSubject : BehaviorSubject<EffectSet> = BehaviorSubject.create<EffectSet>()
    private val callbacks : ArrayList<(EffectSet) -> Unit > = ArrayList()

    init {
        effectSetSubject
            .subscribe(
                Consumer { effectSet ->
                    for (f in callbacks) {
                        f(effectSet)
                    }
                },
                FunctionConsumer { throwable: Throwable -> Timber.e(throwable) }
            )
    }

    @JvmStatic
    fun observeEffectSet(): Observable<EffectSet> {
        // hide keeps observers from casting the result back to the subject and posting to it.
        return effectSetSubject.hide()
    }

    fun postEffectSet(effectSet: EffectSet) {
        effectSetSubject.onNext(effectSet)
    }
}
