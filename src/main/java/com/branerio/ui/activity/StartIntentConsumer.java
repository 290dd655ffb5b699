/*
 * Binds an activity, an intent and a request code, then for each emitted value, cast to Boolean,
 * calls BackgroundChooserActivity.startIntentIfGranted with all four arguments.
 */
package com.branerio.ui.activity;

import android.content.Intent;

import io.reactivex.functions.Consumer;

public final class StartIntentConsumer implements Consumer {

	private final BackgroundChooserActivity activity;
	private final Intent intent;
	private final int requestCode;

	public StartIntentConsumer(BackgroundChooserActivity activity, Intent intent, int requestCode) {
		this.activity = activity;
		this.intent = intent;
		this.requestCode = requestCode;
	}

	@Override
	public void accept(Object storageGranted) {
		BackgroundChooserActivity.startIntentIfGranted(activity, intent, requestCode, (Boolean)storageGranted);
	}
}
