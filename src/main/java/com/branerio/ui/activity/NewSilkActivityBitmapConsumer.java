/*
 * Adapts an RxJava Consumer to the activity. Each emitted value is cast to Bitmap and handed, with
 * the held activity, to NewSilkActivity.onBitmap.
 */
package com.branerio.ui.activity;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public final class NewSilkActivityBitmapConsumer implements Consumer {
    private final NewSilkActivity activity;

    public NewSilkActivityBitmapConsumer(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final void accept(Object obj) {
        // A value that is not a Bitmap throws ClassCastException here.
        NewSilkActivity.onBitmap(this.activity, (Bitmap) obj);
    }
}
