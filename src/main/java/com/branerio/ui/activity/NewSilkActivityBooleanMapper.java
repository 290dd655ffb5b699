/*
 * Stateless RxJava Function whose input is cast to Boolean and whose result is whatever
 * NewSilkActivity.mapBoolean returns; the private constructor leaves INSTANCE as the one shared
 * copy.
 */
package com.branerio.ui.activity;

import io.reactivex.functions.Function;

public final class NewSilkActivityBooleanMapper implements Function {
    public static final NewSilkActivityBooleanMapper INSTANCE = new NewSilkActivityBooleanMapper();

    private NewSilkActivityBooleanMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return NewSilkActivity.mapBoolean((Boolean) obj);
    }
}
