/*
 * Abstract sharing screen that walks through the tracks supplied by the subclass with left and
 * right arrows, logging each shown track with logTrackSaved. onCreate loads the list once and ends
 * the activity with a message when it is empty; moveBy then shifts currentIndex and refreshes
 * arrow visibility.
 */
package com.branerio.ui.activity.sharing;

import android.os.Bundle;
import android.view.View;

import com.qualaza.R;
import com.qualaza.databinding.SharingBaseBinding;
import com.dalbefen.TrackEntity;
import com.dalbefen.misc.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the tracks returned by loadTracks. currentIndex stays in 0..size-1
 * only because updateButtons hides the arrow at each end.
 */
public abstract class TrackPagerActivity extends ShareTrackActivity
{
	private int currentIndex = 0;
	private List<TrackEntity> tracks = new ArrayList<>();

	protected abstract List<TrackEntity> loadTracks();

	@Override public void onCreate(Bundle instance)
	{
		super.onCreate(instance);
		tracks = loadTracks();

		if(tracks.isEmpty())
		{
			Utils.showMessage(R.string.track_share_error);
			finish();
			return;
		}

		// The first track is logged here because moveBy logs only tracks reached by clicking.
		logTrackSaved(tracks.get(0));
		((SharingBaseBinding)binding).leftArrow.setOnClickListener(this::onPreviousClick);
		((SharingBaseBinding)binding).rightArrow.setOnClickListener(this::onNextClick);
		updateButtons();
	}

	private void onPreviousClick(View v)
	{
		moveBy(-1);
	}

	private void onNextClick(View v)
	{
		moveBy(1);
	}

	private void updateButtons()
	{
		((SharingBaseBinding)binding).leftArrow.setVisibility(currentIndex == 0 ? View.GONE : View.VISIBLE);
		((SharingBaseBinding)binding).rightArrow.setVisibility(currentIndex == tracks.size() - 1 ? View.GONE : View.VISIBLE);
	}

	private void moveBy(int i)
	{
		// Must run before logging and updateButtons, which both read the new index.
		currentIndex += i;
		logTrackSaved(tracks.get(currentIndex));
		updateButtons();
	}
}
