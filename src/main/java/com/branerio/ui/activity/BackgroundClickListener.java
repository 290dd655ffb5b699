/*
 * Routes list item clicks to the static ListBackgroundActivity.onBackgroundClick, passing the
 * bound activity first, then the adapter view, clicked view, position and row id unchanged.
 */
package com.branerio.ui.activity;

import android.view.View;
import android.widget.AdapterView;

public final class BackgroundClickListener implements AdapterView.OnItemClickListener {

	private final ListBackgroundActivity activity;

	public BackgroundClickListener(ListBackgroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View objectView, int position, long objectId) {
		ListBackgroundActivity.onBackgroundClick(activity, adapterView, objectView, position, objectId);
	}
}
