/*
 * Shows each brush set in the list as one plain text row holding the set's pack name, and opens
 * that set's product screen when the row is tapped. The list is held by reference rather than
 * copied, so changes to it only appear after the adapter is notified.
 */
package com.branerio.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branerio.feature.billing.singlebrushproduct.SingleBrushProductVm;
import com.dalbefen.misc.EffectSet;

import java.util.List;

/**
 * The brush sets a track uses, one row each; a tap opens the set's product page.
 */
public class BrushSetAdapter extends BaseAdapter {
	private final List<EffectSet> sets;
	private final Activity activity;

	public BrushSetAdapter(List<EffectSet> sets, Activity activity) {
		this.sets = sets;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return sets.size();
	}

	@Override
	public EffectSet getItem(int position) {
		return sets.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id stays tied to a set only while the list keeps its
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a TextView; otherwise a new one is built with
		// the activity as its context.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		EffectSet set = getItem(position);
		view.setText(set.getNameOfPack());
		// The listener is set again on every bind, so a recycled row opens the set now at this
		// position and not the one it showed before.
		view.setOnClickListener(v -> activity.startActivity(SingleBrushProductVm.createIntent(activity, set)));
		return view;
	}
}
