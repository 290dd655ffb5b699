/*
 * Forwards each view click to onDumpClick on the DebugActivity supplied at construction.
 */
package com.branerio.ui.activity;

import android.view.View;

public final class DumpClickListener implements View.OnClickListener {

	private final DebugActivity activity;

	public DumpClickListener(DebugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onDumpClick(view);
	}
}
