/*
 * Captures an activity, a target ActivityInfo and an index, then on run passes all three unchanged
 * to BackgroundChooserActivity.launchGalleryApp, so the launch can be deferred.
 */
package com.branerio.ui.activity;

import android.content.pm.ActivityInfo;

public final class LaunchGalleryAppRunnable implements Runnable {

	private final BackgroundChooserActivity activity;
	private final ActivityInfo info;
	private final int index;

	public LaunchGalleryAppRunnable(BackgroundChooserActivity activity, ActivityInfo info, int index) {
		this.activity = activity;
		this.info = info;
		this.index = index;
	}

	@Override
	public void run() {
		BackgroundChooserActivity.launchGalleryApp(activity, info, index);
	}
}
