/*
 * Adds one track to InfoAboutTracks, reads it back, removes it, and checks a default track record;
 * each step goes through a new InfoAboutTracks read from the tracks info file, so only what was
 * written there counts.
 */
package com.dalbefen.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.branerio.source.defaulttracksource.DefaultTrackRecord;
import com.dalbefen.TrackEntity;
import com.dalbefen.utility.TrackStorage;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfoAboutTracksTest {

	@Test
	public void addsListsAndRemovesATrackAcrossARestartOfItsStore() throws Exception {
		File track = TrackStorage.getSilkFile("info-test");
		File image = TrackStorage.getTrackImageFile("info-test");
		// Both files must be created new; a file left from an earlier run makes createNewFile
		// return false.
		assertTrue(track.createNewFile() && image.createNewFile());

		InfoAboutTracks.addTrack(0, image.getPath(), track.getPath(), null, null, "info-test",
				"My track", "bg3", null, 0);

		AboutOneTrack stored = find(restart().getMyTracks());
		assertNotNull(stored);
		assertEquals("bg3", stored.getBackground());
		// The added track is listed among my tracks and not among saved ones.
		assertNull(find(restart().getSavedTracks()));
		TrackEntity entity = new TrackEntity(stored);
		assertEquals("My track", entity.getTitle());
		assertEquals(track, entity.getTrackFile());
		assertTrue(entity.isMine());

		restart().removeTrack(entity);

		assertNull(find(restart().getMyTracks()));
		// Removal deletes the track file and its image as well.
		assertFalse(track.exists() || image.exists());
	}

	@Test
	public void aDefaultTrackWithoutABackgroundHasNone() {
		// A record with only nid and name, no background field.
		TrackEntity track = new Gson().fromJson("{\"nid\": 5, \"name\": \"Dots\"}", DefaultTrackRecord.class)
				.toTrackEntity();
		assertNull(track.getBackgroundName());
		assertNull(track.getBackgroundUri());
	}

	private static InfoAboutTracks restart() {
		return new InfoAboutTracks(TrackStorage.getInfoTracksFile());
	}

	private static AboutOneTrack find(List<AboutOneTrack> tracks) {
		for (AboutOneTrack track : tracks) {
			// Picks the test's track by its varName; null when it is absent.
			if ("info-test".equals(track.varName)) return track;
		}
		return null;
	}
}
