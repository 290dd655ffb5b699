/*
 * Shows two promo views, the basic set and the full set, stacked on black inside a ScrollView.
 * newInstance stores the listeners in fields, which onCreateView wires to the bindings. The basic
 * view's right button logs analytics and then calls the restore listener. Its left button calls
 * the basic-set listener, and the full-set banner uses the full-set listener.
 */
package com.dalbefen.dialog;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.qualaza.R;
import com.qualaza.databinding.PromoBannerBinding;
import com.qualaza.databinding.PromoDialogBinding;
import com.branerio.manager.Analytics;
import com.dalbefen.misc.EffectSet;

public class BrushSetDialog extends BaseDialogFragment {

	/**
	 * These fields are set only by newInstance and are not kept in fragment arguments. An instance
	 * the framework recreates therefore has all three as null.
	 */
	private View.OnClickListener onRestoreClickListener;
	private View.OnClickListener onBasicSetClickListener;
	private View.OnClickListener onFullSetClickListener;

	/**
	 * Creates a new instance with the given click listeners.
	 * @param onRestoreClickListener listener called after the basic set click is logged
	 * @param onBasicSetClickListener listener for the second button of the basic set view
	 * @param onFullSetClickListener  listener for the full set view
	 * @return the new fragment
	 */
	public static BrushSetDialog newInstance(View.OnClickListener onRestoreClickListener,
                                             View.OnClickListener onBasicSetClickListener,
                                             View.OnClickListener onFullSetClickListener) {
        BrushSetDialog dialog = new BrushSetDialog();
		dialog.onRestoreClickListener = onRestoreClickListener;
		dialog.onBasicSetClickListener = onBasicSetClickListener;
		dialog.onFullSetClickListener = onFullSetClickListener;
		return dialog;
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity context = getActivity();

		ScrollView view = new ScrollView(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);

		// Inflated without attaching to the container, because root adds both views itself in a
		// fixed order: basic first, then full.
		PromoDialogBinding basicSetBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_acquire_basic_brush_set, container, false);
		basicSetBinding.setRightClickListener((View v) -> onBasicSetClicked(v));
		basicSetBinding.setLeftClickListener(onBasicSetClickListener);

		PromoBannerBinding fullSetBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_acquire_full_brush_set, container, false);
		fullSetBinding.setClickListener(onFullSetClickListener);

		root.addView(basicSetBinding.getRoot());
		root.addView(fullSetBinding.getRoot());

		view.addView(root);

		return view;
	}

	private void onBasicSetClicked(View v) {
		Analytics.logBrushGetFromShare(EffectSet.BASE);
		// The null check lets a missing restore listener still log the analytics event.
		if (onRestoreClickListener != null) {
			onRestoreClickListener.onClick(v);
		}
	}
}
