/*
 * Kotlin Function1 bound to one activity. invoke casts its argument to Brush and returns whatever
 * NewSilkActivity.applyBrush yields for that activity and brush.
 */
package com.branerio.ui.activity;

import com.dalbefen.brushes.Brush;

import kotlin.jvm.functions.Function1;

public final class NewSilkActivityBrushFunction implements Function1 {
    private final NewSilkActivity activity;

    public NewSilkActivityBrushFunction(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        return NewSilkActivity.applyBrush(this.activity, (Brush) obj);
    }
}
