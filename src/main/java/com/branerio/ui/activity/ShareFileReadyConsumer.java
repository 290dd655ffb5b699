/*
 * Casts each received value to File and hands it with the bound activity to
 * NewSilkActivity.onShareFileReady.
 */
package com.branerio.ui.activity;

import com.b.a.a.b_2;

import java.io.File;

public final class ShareFileReadyConsumer implements b_2 {

	private final NewSilkActivity activity;

	public ShareFileReadyConsumer(NewSilkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Object file) {
		NewSilkActivity.onShareFileReady(activity, (File)file);
	}
}
