/*
 * Shared stateless RxJava filter that casts each value to Boolean and delegates the test to
 * NewSilkActivity.isTrue.
 */
package com.branerio.ui.activity;

import io.reactivex.functions.Predicate;

public final class IsTruePredicate implements Predicate {

	public static final IsTruePredicate INSTANCE = new IsTruePredicate();

	private IsTruePredicate() {
	}

	@Override
	public boolean test(Object bool) {
		return NewSilkActivity.isTrue((Boolean)bool);
	}
}
