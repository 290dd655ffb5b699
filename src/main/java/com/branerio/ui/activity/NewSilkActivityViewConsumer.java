/*
 * Keeps one boolean from construction. Each accepted object is cast to View and passed, with that
 * flag, to NewSilkActivity.applyToView.
 */
package com.branerio.ui.activity;

import android.view.View;

public final class NewSilkActivityViewConsumer implements com.b.a.a.b_2 {
    private final boolean flag;

    public NewSilkActivityViewConsumer(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        NewSilkActivity.applyToView(this.flag, (View) obj);
    }
}
