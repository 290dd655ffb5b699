/*
 * A shared, stateless RxJava Consumer that passes each value it receives to b.a.a_2.b.
 */
package com.branerio.ui.utils;

import io.reactivex.functions.Consumer;

public final /* synthetic */ class _$$Lambda$GfUlSfeS5cod2Ti_8bCm1aNSnIU implements Consumer {
    public static final /* synthetic */ _$$Lambda$GfUlSfeS5cod2Ti_8bCm1aNSnIU INSTANCE = new _$$Lambda$GfUlSfeS5cod2Ti_8bCm1aNSnIU();

    private /* synthetic */ _$$Lambda$GfUlSfeS5cod2Ti_8bCm1aNSnIU() {
    }

    /**
     * The value is cast to Throwable, so any other type throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        b.a.a_2.b((Throwable) obj);
    }
}
