/*
 * Receives image files, casting each value to File, and forwards them with the stored activity to
 * BackgroundChooserActivity.openSetBackgroundFor; other types throw ClassCastException.
 */
package com.branerio.ui.activity;

import com.b.a.a.b_2;

import java.io.File;

public final class OpenSetBackgroundForConsumer implements b_2 {

	private final BackgroundChooserActivity activity;

	public OpenSetBackgroundForConsumer(BackgroundChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Object imageFile) {
		BackgroundChooserActivity.openSetBackgroundFor(activity, (File)imageFile);
	}
}
