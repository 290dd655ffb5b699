/*
 * Item click listener carrying an intent list; each click passes that list with the adapter view,
 * clicked view, position and id to BackgroundChooserActivity.runItemAction.
 */
package com.branerio.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public final class RunItemActionListener implements AdapterView.OnItemClickListener {

	private final ArrayList intents;

	public RunItemActionListener(ArrayList intents) {
		this.intents = intents;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		BackgroundChooserActivity.runItemAction(intents, adapterView, view, position, id);
	}
}
