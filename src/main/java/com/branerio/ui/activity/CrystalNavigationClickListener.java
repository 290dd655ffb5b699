/*
 * Forwards each view click to the bound CrystalActivity's onNavigationClick, passing the clicked
 * view through unchanged.
 */
package com.branerio.ui.activity;

import android.view.View;

public final class CrystalNavigationClickListener implements View.OnClickListener {

	private final CrystalActivity activity;

	public CrystalNavigationClickListener(CrystalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onNavigationClick(view);
	}
}
