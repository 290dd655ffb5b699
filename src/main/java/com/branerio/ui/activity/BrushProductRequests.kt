package com.branerio.ui.activity

import com.dalbefen.misc.EffectSet
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Requests to show a brush set's product page over the drawing screen.
 */
object BrushProductRequests {
    private val requests = PublishSubject.create<EffectSet>()

    @JvmStatic
    fun observe(): Observable<EffectSet> = requests.hide()
}
