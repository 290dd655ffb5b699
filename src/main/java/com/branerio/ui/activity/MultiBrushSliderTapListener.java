/*
 * Forwards a tap to MultiBrushSlider.onSliderTapped with the stored index and two ImageViews, then
 * the clicked view.
 */
package com.branerio.ui.activity;

import android.view.View;
import android.widget.ImageView;

public final class MultiBrushSliderTapListener implements View.OnClickListener {
    private final MultiBrushSlider owner;
    private final int index;
    private final ImageView first;
    private final ImageView second;

    public MultiBrushSliderTapListener(MultiBrushSlider owner, int index, ImageView first, ImageView second) {
        this.owner = owner;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        // The two ImageViews keep their constructor order, so swapping them at construction swaps
        // them for the handler.
        MultiBrushSlider.onSliderTapped(owner, index, first, second, view);
    }
}
