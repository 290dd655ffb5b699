/*
 * Keeps one flag in a single shared instance. init loads it from SharedPreferences, and each set
 * writes it back with commit. init must run before setRatingAwarded, because that method uses the
 * editor init stores.
 */
package com.dalbefen.misc;

import android.content.SharedPreferences;

public class RatingStore {
	private boolean isRatingAwarded;

	private SharedPreferences.Editor editor;

	private static final RatingStore instance = new RatingStore();

	public static RatingStore getInstance() {
		return instance;
	}

	public void init(SharedPreferences preferences) {
		editor = preferences.edit();
		isRatingAwarded = preferences.getBoolean("is_rating_awarded_to_our_app", false);
	}

	public boolean isRatingAwarded() {
		return isRatingAwarded;
	}

	public void setRatingAwarded(boolean ratingAwarded) {
		isRatingAwarded = ratingAwarded;

		editor.putBoolean("is_rating_awarded_to_our_app", ratingAwarded).commit();
	}
}
