/*
 * Exercises the track screen along the path a user takes. openFirstTrack builds a gallery for a
 * category, clicks its first row and builds the activity that click started, and
 * PlayGalleryTrackActivityTest reuses it. The tests cover four cases: the image, likes and
 * brushes, with a second like refused; the media button opening a screen with the downloaded tape;
 * an empty track file on disk loading as an empty tape; and a deep link without a track id closing
 * the screen. Each test talks to the server that the AppServerRun rule supplies.
 */
package com.branerio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.branerio.feature.gif.MediaExports;
import com.branerio.feature.gif.gifcreate.MediaCreateVm;
import com.branerio.ui.activity.gallery.GalleryActivity;
import com.dalbefen.trackgeneration.Tape;
import com.dalbefen.trackgeneration.TapeJsonStorage;
import com.dalbefen.viewelements.silkdrawview.SilkDrawView;
import com.linearlistview.LinearListView;
import com.qualaza.AppServerRun;
import com.qualaza.R;
import com.qualaza.freeversion.SilkFreeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = AppServerRun.SANDBOX)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrackActivityTest {
    @Rule
    public final AppServerRun server = new AppServerRun();

    /** The track screen of the first track in the gallery of this category, opened as a user opens it. */
    static TrackActivity openFirstTrack(int category) throws InterruptedException {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                GalleryActivity.createIntent(RuntimeEnvironment.getApplication(), category, "")).setup().get();
        // Clicking row 0 starts the track screen; the intent is read from the gallery's shadow and
        // passed through AppServerRun.delivered before TrackActivity is built with it.
        AppServerRun.row(gallery.findViewById(R.id.list), 0).performClick();
        return Robolectric.buildActivity(TrackActivity.class,
                AppServerRun.delivered(shadowOf(gallery).getNextStartedActivity())).setup().get();
    }

    @Test
    public void trackShowsImageRatingAndBrushesAndTakesOneLike() throws Exception {
        TrackActivity track = openFirstTrack(44);
        ImageView image = track.findViewById(R.id.image_track);
        CheckBox like = track.findViewById(R.id.activity_track_like_check_box);
        // The image loads asynchronously, so the like box and brush list are checked only once it
        // shows; a fresh track starts at "0" and unchecked, with one brush row.
        AppServerRun.await("the image", () -> image.getDrawable() != null);
        assertEquals("0", like.getText().toString());
        assertFalse(like.isChecked());
        assertEquals(1, ((LinearListView) track.findViewById(R.id.brushes_of_track)).getChildCount());

        like.performClick();
        AppServerRun.await("the like", () -> like.getText().toString().equals("1"));
        // The asserts after this extra wait check that the count is still "1" and checked, not
        // only at the moment it first read "1".
        AppServerRun.await("the screen to settle", () -> true);
        assertEquals("1", like.getText().toString());
        assertTrue(like.isChecked());
        // A successful like shows no toast; only the refused second like below produces one.
        assertNull(ShadowToast.getTextOfLatestToast());

        like.performClick();
        // The refusal is asserted with no wait, so the toast appears synchronously on the click,
        // and the count stays at "1".
        assertEquals(track.getString(R.string.track_already_is_liked), ShadowToast.getTextOfLatestToast());
        assertEquals("1", like.getText().toString());

        // reopened, the track shows the server's one like
        CheckBox again = openFirstTrack(44).findViewById(R.id.activity_track_like_check_box);
        // A new gallery and track screen show the like again, so the "1" and the checked box come
        // from stored or server state, not from the first screen's views.
        AppServerRun.await("the screen to settle", () -> true);
        assertEquals("1", again.getText().toString());
        assertTrue(again.isChecked());
    }

    @Test
    public void gifButtonDownloadsTheTrackAndOpensTheMediaScreenWithItsTape() throws Exception {
        TrackActivity track = openFirstTrack(44);
        track.findViewById(R.id.gif_track).performClick();
        // A dialog appearing after the click is what the test waits on before it calls
        // MediaExports.pick(0) and reads the started activity.
        AppServerRun.await("the download", () -> ShadowDialog.getLatestDialog() != null);
        MediaExports.pick(0);
        Intent next = shadowOf(track).getNextStartedActivity();
        assertEquals(MediaCreateVm.class.getName(), next.getComponent().getClassName());
        MediaCreateVm create = Robolectric.buildActivity(MediaCreateVm.class, AppServerRun.delivered(next)).setup().get();
        Tape shown = ((SilkDrawView) create.findViewById(R.id.canvas)).getRenderer().getTapePlayer().tape;
        // The tape is loaded straight from the downloaded track file and compared with the tape on
        // the media screen by tape map size, so both must come from that file.
        Tape downloaded = TapeJsonStorage.loadTape(track.track.getFile());
        assertFalse(downloaded.isEmpty());
        assertEquals(downloaded.getTapeMap().size(), shown.getTapeMap().size());
    }

    @Test
    public void anEmptyTrackFileLeftByAnEarlierDownloadOpensAsAnEmptyTape() throws Exception {
        TrackActivity track = openFirstTrack(44);
        File file = track.track.getFile();
        // Opening a FileOutputStream on an existing file truncates it to zero bytes, leaving an
        // empty file in place before the button is pressed.
        new FileOutputStream(file).close();
        track.findViewById(R.id.gif_track).performClick();
        AppServerRun.await("the track file", () -> ShadowDialog.getLatestDialog() != null);
        MediaExports.pick(0);
        MediaCreateVm create = Robolectric.buildActivity(MediaCreateVm.class,
                AppServerRun.delivered(shadowOf(track).getNextStartedActivity())).setup().get();
        // The zero-byte file yields an empty tape on the media screen's canvas.
        assertTrue(((SilkDrawView) create.findViewById(R.id.canvas)).getRenderer().getTapePlayer().tape.isEmpty());
        file.delete(); // the other tests download this track again
    }

    @Test
    public void aDeepLinkWithoutATrackIdShowsTheMessageAndCloses() {
        // The deep link ends in an encoded slash after "track" and carries no id, so setup alone
        // must show the not-available toast and finish the screen.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), TrackActivity.class)
                .putExtra("launch_mode", SilkFreeActivity.LaunchMode.FROM_DEEP_LINK)
                .putExtra("google_plus_deep_link", "https://example.org/track%2F");
        TrackActivity track = Robolectric.buildActivity(TrackActivity.class, link).setup().get();
        assertEquals(track.getString(R.string.this_type_of_link_is_not_available), ShadowToast.getTextOfLatestToast());
        assertTrue(track.isFinishing());
    }
}
