/*
 * Defers a call to BackgroundChooserActivity.addGalleryItems until run, holding the activity,
 * intent list and package manager captured at construction, and passes them unchanged.
 */
package com.branerio.ui.activity;

import android.content.pm.PackageManager;

import java.util.ArrayList;

public final class AddGalleryItemsRunnable implements Runnable {

	private final BackgroundChooserActivity activity;
	private final PackageManager packageManager;
	private final ArrayList intents;

	public AddGalleryItemsRunnable(BackgroundChooserActivity activity, ArrayList intents,
		PackageManager packageManager)
	{
		this.activity = activity;
		this.intents = intents;
		this.packageManager = packageManager;
	}

	@Override
	public void run() {
		BackgroundChooserActivity.addGalleryItems(activity, intents, packageManager);
	}
}
