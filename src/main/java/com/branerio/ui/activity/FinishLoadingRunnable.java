/*
 * Runnable that, when run, calls BackgroundChooserActivity.finishLoading for the activity captured
 * at construction.
 */
package com.branerio.ui.activity;

public final class FinishLoadingRunnable implements Runnable {

	private final BackgroundChooserActivity activity;

	public FinishLoadingRunnable(BackgroundChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BackgroundChooserActivity.finishLoading(activity);
	}
}
