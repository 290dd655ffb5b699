/*
 * Forwards a click to MultiBrushSlider.onBrushSelected with the brush element, ImageView and index
 * captured at construction.
 */
package com.branerio.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.dalbefen.misc.MultiBrushControllerSingleton;

public final class MultiBrushSliderBrushClickListener implements View.OnClickListener {
    private final MultiBrushSlider owner;
    private final MultiBrushControllerSingleton.SilkCountElement element;
    private final ImageView view;
    private final int index;

    public MultiBrushSliderBrushClickListener(MultiBrushSlider owner, MultiBrushControllerSingleton.SilkCountElement element, ImageView view, int index) {
        this.owner = owner;
        this.element = element;
        this.view = view;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // this.view is the stored ImageView, distinct from the clicked view parameter that shadows
        // the field and is passed last.
        MultiBrushSlider.onBrushSelected(owner, element, this.view, index, view);
    }
}
