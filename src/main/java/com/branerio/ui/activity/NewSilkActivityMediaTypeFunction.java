/*
 * Kotlin Function1 bound to one activity. invoke casts its argument to the media-selector
 * MediaType and returns whatever NewSilkActivity.applyMediaType produces for that activity and
 * type.
 */
package com.branerio.ui.activity;

import com.branerio.feature.gif.util.makemediaselector.MediaType;

import kotlin.jvm.functions.Function1;

public final class NewSilkActivityMediaTypeFunction implements Function1 {
    private final NewSilkActivity activity;

    public NewSilkActivityMediaTypeFunction(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        return NewSilkActivity.applyMediaType(this.activity, (MediaType) obj);
    }
}
