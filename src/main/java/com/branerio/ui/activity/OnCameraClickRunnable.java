/*
 * Runnable that calls BackgroundChooserActivity.onCameraClick on the captured activity whenever it
 * is run.
 */
package com.branerio.ui.activity;

public final class OnCameraClickRunnable implements Runnable {

	private final BackgroundChooserActivity activity;

	public OnCameraClickRunnable(BackgroundChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BackgroundChooserActivity.onCameraClick(activity);
	}
}
