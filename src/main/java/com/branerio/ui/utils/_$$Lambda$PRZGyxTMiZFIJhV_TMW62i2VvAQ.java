/*
 * Maps an Integer index to the item at that position in the captured Menu.
 */
package com.branerio.ui.utils;

import android.view.Menu;

public final /* synthetic */ class _$$Lambda$PRZGyxTMiZFIJhV_TMW62i2VvAQ implements com.b.a.a.c {
    private final /* synthetic */ Menu f$0;

    public /* synthetic */ _$$Lambda$PRZGyxTMiZFIJhV_TMW62i2VvAQ(Menu menu) {
        this.f$0 = menu;
    }

    /**
     * A null argument throws NullPointerException on unboxing, and a non-Integer argument throws
     * ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        return this.f$0.getItem(((Integer) obj).intValue());
    }
}
