/*
 * Stateless RxJava Predicate shared as INSTANCE. test casts the item to Boolean and returns
 * NewSilkActivity.testBoolean's verdict, so that method decides which items pass.
 */
package com.branerio.ui.activity;

import io.reactivex.functions.Predicate;

public final class NewSilkActivityBooleanPredicate implements Predicate {
    public static final NewSilkActivityBooleanPredicate INSTANCE = new NewSilkActivityBooleanPredicate();

    private NewSilkActivityBooleanPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return NewSilkActivity.testBoolean((Boolean) obj);
    }
}
