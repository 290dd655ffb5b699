/*
 * RxJava Consumer that casts each emitted item to kotlin.i and forwards it, together with the
 * captured activity, to NewSilkActivity.acceptPair.
 */
package com.branerio.ui.activity;

import io.reactivex.functions.Consumer;

public final class NewSilkActivityPairConsumer implements Consumer {
    private final NewSilkActivity activity;

    public NewSilkActivityPairConsumer(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final void accept(Object obj) {
        NewSilkActivity.acceptPair(this.activity, (kotlin.i) obj);
    }
}
