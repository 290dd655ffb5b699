/*
 * Drives the gallery player screen against the server that the AppServerRun rule provides. The
 * downloadAndPlay helper reuses TrackActivityTest.openFirstTrack, presses download, builds the
 * activity that download starts, and then draws until playback ends. Both tests start from that
 * played state: one presses like and waits for a toast, and the other first uploads the user's own
 * track and checks that the edit button hands a non-empty tape to the editor.
 */
package com.branerio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalbefen.network.model.UploadTrackResult;
import com.dalbefen.viewelements.silkdrawview.SilkDrawView;
import com.qualaza.AppServerRun;
import com.qualaza.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = AppServerRun.SANDBOX)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayGalleryTrackActivityTest {
    @Rule
    public final AppServerRun server = new AppServerRun();

    /** Downloads the first track of the category from its track screen and plays it to the end. */
    private static PlayGalleryTrackActivity downloadAndPlay(int category) throws InterruptedException {
        TrackActivity track = TrackActivityTest.openFirstTrack(category);
        track.findViewById(R.id.download_track).performClick();
        Intent[] play = new Intent[1];
        // The one-element array lets the lambda keep the intent while the wait polls;
        // getNextStartedActivity removes the intent it returns, so the first non-null result must
        // be stored rather than read again.
        AppServerRun.await("the download", () -> (play[0] = shadowOf(track).getNextStartedActivity()) != null);
        PlayGalleryTrackActivity player = Robolectric.buildActivity(PlayGalleryTrackActivity.class,
                AppServerRun.delivered(play[0])).setup().get();
        View cover = player.findViewById(R.id.cover_controls_wrapper);
        // The cover controls becoming visible is taken as the end of playback, and drawUntil is
        // given the canvas to draw while it waits for that.
        AppServerRun.drawUntil(player.findViewById(R.id.canvas), "the end of playback", () -> cover.getVisibility() == View.VISIBLE);
        return player;
    }

    @Test
    public void downloadedTrackPlaysAndTakesALike() throws Exception {
        PlayGalleryTrackActivity player = downloadAndPlay(6);
        player.findViewById(R.id.like_track).performClick();
        // The toast comes only after the server answers, so the test waits for any toast before it
        // compares the text.
        AppServerRun.await("the like", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(player.getString(R.string.like_successful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myTrackOpensInTheEditor() throws Exception {
        // The upload must come before downloadAndPlay, so that the first track of category 4 is
        // this upload, which the edit button then opens.
        AppServerRun.uploadMyTrack("Mine");
        PlayGalleryTrackActivity player = downloadAndPlay(4);
        player.findViewById(R.id.edit_track).performClick();
        NewSilkActivity editor = Robolectric.buildActivity(NewSilkActivity.class,
                AppServerRun.delivered(shadowOf(player).getNextStartedActivity())).setup().get();
        SilkDrawView canvas = editor.findViewById(R.id.canvas);
        // A non-empty tape shows that the editor got the track's recorded strokes rather than a
        // blank canvas.
        assertFalse(canvas.getRenderer().getTapePlayer().tape.isEmpty());
    }
}
