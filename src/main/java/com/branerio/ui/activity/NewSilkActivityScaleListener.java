/*
 * Draw-view OnScaleListener that passes both float arguments, unchanged and in the same order,
 * with the captured activity to NewSilkActivity.handleScale.
 */
package com.branerio.ui.activity;

import com.dalbefen.viewelements.silkdrawview.OnScaleListener;

public final class NewSilkActivityScaleListener implements OnScaleListener {
    private final NewSilkActivity activity;

    public NewSilkActivityScaleListener(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final void onScale(float f, float f2) {
        NewSilkActivity.handleScale(this.activity, f, f2);
    }
}
