package com.branerio.model

import b.a.a_2
import com.dalbefen.misc.EffectSet
import io.reactivex.b.f
import io.reactivex.h

object EffectSetBus {

    private val effectSetSubject : io.reactivex.subjects.a_2<EffectSet> = io.reactivex.subjects.a_2.j<EffectSet>()
    private val callbacks : ArrayList<(EffectSet) -> Unit > = ArrayList()

    init {
        // Set up once, on first use of this object.
        effectSetSubject
            .a(
                f { effectSet ->
                    for (f in callbacks) {
                        // Each posted effect set goes to every callback, in list order.
                        f(effectSet)
                    }
                },
                FunctionConsumer { throwable: Throwable -> a_2.b(throwable) }
            )
    }

    @JvmStatic
    fun observeEffectSet(): h<EffectSet> {
        return effectSetSubject.d()
    }

    fun postEffectSet(effectSet: EffectSet) {
        effectSetSubject.a_(effectSet)
    }
}
