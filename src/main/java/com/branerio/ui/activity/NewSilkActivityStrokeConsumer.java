/*
 * RxJava Consumer tied to a Renderer. Each emitted item is cast to kotlin.Pair and given, with
 * that renderer, to NewSilkActivity.acceptStroke.
 */
package com.branerio.ui.activity;

import com.dalbefen.silkelements.Renderer;

import io.reactivex.functions.Consumer;
import kotlin.Pair;

public final class NewSilkActivityStrokeConsumer implements Consumer {
    private final Renderer renderer;

    public NewSilkActivityStrokeConsumer(Renderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void accept(Object obj) {
        NewSilkActivity.acceptStroke(this.renderer, (Pair) obj);
    }
}
