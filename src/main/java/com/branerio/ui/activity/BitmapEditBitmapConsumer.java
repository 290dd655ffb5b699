/*
 * Feeds values from a raw annimon Stream consumer to BitmapEditActivity.showBitmap, casting each
 * to Bitmap, so values of other types throw ClassCastException.
 */
package com.branerio.ui.activity;

import android.graphics.Bitmap;

public final class BitmapEditBitmapConsumer implements com.annimon.stream.function.Consumer {
    private final BitmapEditActivity owner;

    public BitmapEditBitmapConsumer(BitmapEditActivity owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        owner.showBitmap((Bitmap) o);
    }
}
