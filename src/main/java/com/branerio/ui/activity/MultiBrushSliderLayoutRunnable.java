/*
 * Defers a call to MultiBrushSlider.layoutSlider, with the slider, LinearLayout and ImageView
 * captured at construction, until run is invoked on whatever thread executes it.
 */
package com.branerio.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class MultiBrushSliderLayoutRunnable implements Runnable {
    private final MultiBrushSlider owner;
    private final LinearLayout layout;
    private final ImageView view;

    public MultiBrushSliderLayoutRunnable(MultiBrushSlider owner, LinearLayout layout, ImageView view) {
        this.owner = owner;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void run() {
        MultiBrushSlider.layoutSlider(owner, layout, view);
    }
}
