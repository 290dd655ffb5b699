/*
 * Runnable that, when run, calls BackgroundChooserActivity.requestCameraPermission for the
 * activity it was built with.
 */
package com.branerio.ui.activity;

public final class RequestCameraPermissionRunnable implements Runnable {

	private final BackgroundChooserActivity activity;

	public RequestCameraPermissionRunnable(BackgroundChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BackgroundChooserActivity.requestCameraPermission(activity);
	}
}
