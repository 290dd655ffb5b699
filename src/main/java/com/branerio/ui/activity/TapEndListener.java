/*
 * Forwards the draw view's tap-end callback to NewSilkActivity.completeTapStream for the activity
 * given at construction.
 */
package com.branerio.ui.activity;

import com.dalbefen.viewelements.silkdrawview.OnTapEndListener;

public final class TapEndListener implements OnTapEndListener {

	private final NewSilkActivity activity;

	public TapEndListener(NewSilkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTapEnd() {
		NewSilkActivity.completeTapStream(activity);
	}
}
