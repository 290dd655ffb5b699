/*
 * Kotlin Function1 bound to one activity. invoke casts the argument to Integer and returns
 * NewSilkActivity.applyInteger's result for that activity and value.
 */
package com.branerio.ui.activity;

import kotlin.jvm.functions.Function1;

public final class NewSilkActivityIntegerFunction implements Function1 {
    private final NewSilkActivity activity;

    public NewSilkActivityIntegerFunction(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        return NewSilkActivity.applyInteger(this.activity, (Integer) obj);
    }
}
