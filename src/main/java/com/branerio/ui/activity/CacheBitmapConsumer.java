/*
 * RxJava consumer that casts each received value to Bitmap and hands it, with the bound activity,
 * to BackgroundChooserActivity.cacheBitmap.
 */
package com.branerio.ui.activity;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public final class CacheBitmapConsumer implements Consumer {

	private final BackgroundChooserActivity activity;

	public CacheBitmapConsumer(BackgroundChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Object bitmap) {
		BackgroundChooserActivity.cacheBitmap(activity, (Bitmap)bitmap);
	}
}
