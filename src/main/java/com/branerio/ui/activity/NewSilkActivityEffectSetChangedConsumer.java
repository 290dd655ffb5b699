/*
 * RxJava Consumer that takes EffectSet values and passes each one, with the stored activity, to
 * NewSilkActivity.onEffectSetChanged. An item that is not an EffectSet fails the cast.
 */
package com.branerio.ui.activity;

import com.dalbefen.misc.EffectSet;

import io.reactivex.functions.Consumer;

public final class NewSilkActivityEffectSetChangedConsumer implements Consumer {
    private final NewSilkActivity activity;

    public NewSilkActivityEffectSetChangedConsumer(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final void accept(Object obj) {
        NewSilkActivity.onEffectSetChanged(this.activity, (EffectSet) obj);
    }
}
