/*
 * Stateless click listener shared through INSTANCE; each click goes to the static
 * DebugActivity.onNavigationClick with the clicked view.
 */
package com.branerio.ui.activity;

import android.view.View;

public final class DebugNavigationClickListener implements View.OnClickListener {

	public static final DebugNavigationClickListener INSTANCE = new DebugNavigationClickListener();

	private DebugNavigationClickListener() {
	}

	@Override
	public void onClick(View view) {
		DebugActivity.onNavigationClick(view);
	}
}
