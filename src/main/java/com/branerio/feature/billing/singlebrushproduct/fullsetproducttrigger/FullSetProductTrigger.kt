/*
 * Contract for the popup trigger: it emits the set to offer, and it takes the drawing-state and
 * current-screen updates that drive it.
 */
package com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger

import com.dalbefen.misc.EffectSet
import io.reactivex.Observable

interface FullSetProductTrigger {

    fun observePopupSet() : Observable<EffectSet>

    fun setUserDrawing(isDrawing : Boolean)

    fun onScreenChanged(screenClass : Class<*>)

}
