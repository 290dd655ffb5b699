/*
 * RxJava Consumer that holds a Renderer instead of the activity. Each item is cast to kotlin.i and
 * passed, with that renderer, to the static NewSilkActivity.onRendererResult.
 */
package com.branerio.ui.activity;

import com.dalbefen.silkelements.Renderer;

import io.reactivex.functions.Consumer;

public final class NewSilkActivityRendererResultConsumer implements Consumer {
    private final Renderer renderer;

    public NewSilkActivityRendererResultConsumer(Renderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void accept(Object obj) {
        NewSilkActivity.onRendererResult(this.renderer, (kotlin.i) obj);
    }
}
