package com.dalbefen.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbefen.TrackEntity;
import com.dalbefen.utility.TrackStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfoAboutTracksTest {

	@Test
	public void addsListsAndRemovesATrackAcrossARestartOfItsStore() throws Exception {
		File track = TrackStorage.getSilkFile("mine");
		File image = TrackStorage.getTrackImageFile("mine");
		assertTrue(track.createNewFile() && image.createNewFile());

		InfoAboutTracks.addTrack(0, image.getPath(), track.getPath(), null, null, "mine", "My track",
				"bg3", null, 0);

		List<AboutOneTrack> mine = restart().getMyTracks();
		assertEquals(1, mine.size());
		assertEquals("bg3", mine.get(0).getBackground());
		TrackEntity entity = new TrackEntity(mine.get(0));
		assertEquals("My track", entity.getTitle());
		assertEquals(track, entity.getTrackFile());
		assertTrue(entity.isMine());
		assertTrue(restart().getSavedTracks().isEmpty());

		restart().removeTrack(entity);

		assertTrue(restart().getMyTracks().isEmpty());
		assertFalse(track.exists() || image.exists());
	}

	private static InfoAboutTracks restart() {
		return new InfoAboutTracks(TrackStorage.getInfoTracksFile());
	}
}
