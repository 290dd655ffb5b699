/*
 * Casts each received value to File and passes it with the bound activity to
 * BackgroundChooserActivity.openSetBackground; other types throw ClassCastException.
 */
package com.branerio.ui.activity;

import com.b.a.a.b_2;

import java.io.File;

public final class OpenSetBackgroundConsumer implements b_2 {

	private final BackgroundChooserActivity activity;

	public OpenSetBackgroundConsumer(BackgroundChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Object imageFile) {
		BackgroundChooserActivity.openSetBackground(activity, (File)imageFile);
	}
}
