/*
 * RxJava consumer that passes each emitted string, with the root view given at construction, to
 * BrushSetAdapter.setPriceText.
 */
package com.branerio.ui.activity;

import android.view.View;

import io.reactivex.functions.Consumer;

public final class BrushSetAdapterPriceTextConsumer implements Consumer<String> {
    private final View view;

    public BrushSetAdapterPriceTextConsumer(View root) {
        this.view = root;
    }

    @Override
    public void accept(String s) {
        BrushSetAdapter.setPriceText(view, s);
    }
}
