/*
 * RxJava Consumer that casts each emitted item to kotlin.i and passes it, with the stored
 * activity, to NewSilkActivity.acceptTuple.
 */
package com.branerio.ui.activity;

import io.reactivex.functions.Consumer;

public final class NewSilkActivityTupleConsumer implements Consumer {
    private final NewSilkActivity activity;

    public NewSilkActivityTupleConsumer(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final void accept(Object obj) {
        NewSilkActivity.acceptTuple(this.activity, (kotlin.i) obj);
    }
}
