/*
 * Shows the activated basic brush set layout. Its button opens NewSilkActivity through
 * BaseActivity's starter builder.
 */
package com.dalbefen.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualaza.R;
import com.qualaza.databinding.PromoDetailBinding;
import com.branerio.ui.activity.BaseActivity;
import com.branerio.ui.activity.NewSilkActivity;

public class NewSilkDialog extends BaseDialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The activity is captured when the view is created and used later by the click lambda.
		Context appCtx = getActivity();

		PromoDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_basic_brush_set_activated, container, false);
		binding.setItem(this);
		binding.setClickListener((View v) -> openNewSilk(appCtx, v));
		return binding.getRoot();
	}


	private static void openNewSilk(Context ctx, View v) {
		BaseActivity.newStarter(ctx, BaseActivity.createIntent(ctx, NewSilkActivity.class))
				.build().start();
	}
}
