/*
 * RxJava Consumer that casts each emitted value to Long and passes it, together with the held
 * activity, to NewSilkActivity.onLongValue.
 */
package com.branerio.ui.activity;

import io.reactivex.functions.Consumer;

public final class NewSilkActivityLongConsumer implements Consumer {
    private final NewSilkActivity activity;

    public NewSilkActivityLongConsumer(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final void accept(Object obj) {
        NewSilkActivity.onLongValue(this.activity, (Long) obj);
    }
}
