package com.dalbefen.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingStoreTest {

	@Test
	public void ratingAwardedSurvivesARestartOfTheStore() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("rating", Context.MODE_PRIVATE);
		RatingStore store = RatingStore.getInstance();
		store.init(prefs);
		assertFalse(store.isRatingAwarded());

		store.setRatingAwarded(true);
		store.init(prefs);

		assertTrue(store.isRatingAwarded());
	}
}
