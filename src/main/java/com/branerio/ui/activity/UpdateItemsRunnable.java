/*
 * Runnable that calls BackgroundChooserActivity.updateItems on the captured activity each time it
 * runs.
 */
package com.branerio.ui.activity;

public final class UpdateItemsRunnable implements Runnable {

	private final BackgroundChooserActivity activity;

	public UpdateItemsRunnable(BackgroundChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BackgroundChooserActivity.updateItems(activity);
	}
}
