/*
 * Casts each emitted value to Long and passes it with the bound activity to the static
 * NewSilkActivity.resetExitFlag.
 */
package com.branerio.ui.activity;

import io.reactivex.functions.Consumer;

public final class ResetExitFlagConsumer implements Consumer {

	private final NewSilkActivity activity;

	public ResetExitFlagConsumer(NewSilkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Object timeBack) {
		NewSilkActivity.resetExitFlag(activity, (Long)timeBack);
	}
}
