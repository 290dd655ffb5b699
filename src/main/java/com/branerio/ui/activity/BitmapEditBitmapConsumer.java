package com.branerio.ui.activity;

import android.graphics.Bitmap;

public final class BitmapEditBitmapConsumer implements com.b.a.a.b_2 {
    private final BitmapEditActivity owner;

    public BitmapEditBitmapConsumer(BitmapEditActivity owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        // Any argument that is not a Bitmap makes this cast throw ClassCastException.
        BitmapEditActivity.showBitmap(owner, (Bitmap) o);
    }
}
