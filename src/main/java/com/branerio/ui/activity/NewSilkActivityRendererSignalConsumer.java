/*
 * RxJava Consumer bound to a Renderer rather than the activity. Each emitted item is cast to
 * kotlin.i and handed, with the renderer, to NewSilkActivity.onRendererSignal.
 */
package com.branerio.ui.activity;

import com.dalbefen.silkelements.Renderer;

import io.reactivex.functions.Consumer;

public final class NewSilkActivityRendererSignalConsumer implements Consumer {
    private final Renderer renderer;

    public NewSilkActivityRendererSignalConsumer(Renderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void accept(Object obj) {
        NewSilkActivity.onRendererSignal(this.renderer, (kotlin.i) obj);
    }
}
