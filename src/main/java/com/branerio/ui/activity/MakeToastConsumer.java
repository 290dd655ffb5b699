/*
 * Casts each emitted result to String and passes it with the bound DebugActivity to the static
 * DebugActivity.makeToast.
 */
package com.branerio.ui.activity;

import io.reactivex.functions.Consumer;

public final class MakeToastConsumer implements Consumer {

	private final DebugActivity activity;

	public MakeToastConsumer(DebugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Object result) {
		DebugActivity.makeToast(activity, (String)result);
	}
}
