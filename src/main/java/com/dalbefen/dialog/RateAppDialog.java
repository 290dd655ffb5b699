/*
 * Rating prompt with two buttons: the first opens the app's store page for the current build type,
 * the second dismisses the dialog. RatingStore marks the rating as awarded once the view is
 * created, whichever button is pressed.
 */
package com.dalbefen.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualaza.databinding.RatingPopupBinding;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.RatingStore;

public class RateAppDialog extends BaseDialogFragment {

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RatingPopupBinding binding = RatingPopupBinding.inflate(inflater);
		binding.setFirstClickListener(createStoreClickListener());
		binding.setSecondClickListener(this::onCloseClicked);
		return binding.getRoot();
	}

	private void onCloseClicked(View v) {
        dismiss();
	}

	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // Set on every view creation, so merely showing the dialog counts.
        RatingStore.getInstance().setRatingAwarded(true);
	}

	private View.OnClickListener createStoreClickListener() {
		return this::openStoreListing;
	}

	private void openStoreListing(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Context context = getActivity();

		// The store app's URI is tried first. If no activity handles it, a web page URI is used
		// instead. Build types other than GOOGLE and SAMSUNG open nothing and only dismiss.
		if (Meta.buildType == Meta.BuildType.GOOGLE) {
			try {
				intent.setData(Uri.parse("market://details?id=com.qualaza"));
				context.startActivity(intent);
			} catch (ActivityNotFoundException anfe) {
				intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.qualaza"));
				context.startActivity(intent);
			}
		} else if (Meta.buildType == Meta.BuildType.SAMSUNG) {
			try {
				intent.setData(Uri.parse("samsungapps://ProductDetail/com.qualaza"));
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				intent.setData(Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=com.qualaza"));
				context.startActivity(intent);
			}
		}

		// Not reached if the fallback startActivity also throws, because that exception is not
		// caught.
		dismiss();
	}
}
