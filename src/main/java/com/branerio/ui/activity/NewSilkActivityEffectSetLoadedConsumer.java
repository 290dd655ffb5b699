/*
 * RxJava Consumer that casts each emitted item to EffectSet and routes it, along with the activity
 * captured at construction, to NewSilkActivity.onEffectSetLoaded.
 */
package com.branerio.ui.activity;

import com.dalbefen.misc.EffectSet;

import io.reactivex.functions.Consumer;

public final class NewSilkActivityEffectSetLoadedConsumer implements Consumer {
    private final NewSilkActivity activity;

    public NewSilkActivityEffectSetLoadedConsumer(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final void accept(Object obj) {
        NewSilkActivity.onEffectSetLoaded(this.activity, (EffectSet) obj);
    }
}
