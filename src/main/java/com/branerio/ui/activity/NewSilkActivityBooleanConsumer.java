/*
 * RxJava Consumer that casts each emitted value to Boolean and forwards it, with the activity
 * captured at construction, to NewSilkActivity.onBoolean.
 */
package com.branerio.ui.activity;

import io.reactivex.functions.Consumer;

public final class NewSilkActivityBooleanConsumer implements Consumer {
    private final NewSilkActivity activity;

    public NewSilkActivityBooleanConsumer(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final void accept(Object obj) {
        NewSilkActivity.onBoolean(this.activity, (Boolean) obj);
    }
}
