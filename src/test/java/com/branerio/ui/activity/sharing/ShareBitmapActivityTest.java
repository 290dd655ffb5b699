/*
 * Covers the path from drawing to upload. Synthetic touch events draw a stroke on a new canvas,
 * the fill button leads to the share screen, and sharing from there with the public switch on must
 * upload the drawing. The server is then queried through TrackPageSourceImpl: category 4 must hold
 * exactly this one track, with brushes and local info, and the first entry of category 15 must
 * have the same nid.
 */
package com.branerio.ui.activity.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.branerio.ui.activity.NewSilkActivity;
import com.branerio.ui.activity.gallery.TrackPageSourceImpl;
import com.dalbefen.TrackEntity;
import com.dalbefen.misc.InfoAboutTracks;
import com.qualaza.AppServerRun;
import com.qualaza.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = AppServerRun.SANDBOX)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareBitmapActivityTest {
    @Rule
    public final AppServerRun server = new AppServerRun();

    @Test
    public void aSharedDrawingIsUploadedToMyTracks() throws Exception {
        NewSilkActivity drawing = Robolectric.buildActivity(NewSilkActivity.class).setup().get();
        View canvas = drawing.findViewById(R.id.canvas);
        // One down, twenty moves and one up form a single stroke. Each move comes 16 ms after the
        // last and steps 5 px right and 7 px down, so move 20 lands at (150, 190) at 320 ms, where
        // the up event at 400 ms ends it.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int i = 1; i <= 20; i++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, i * 16, MotionEvent.ACTION_MOVE, 50 + i * 5, 50 + i * 7, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, 150, 190, 0));
        drawing.getBinding().fillButton.performClick();
        Intent[] share = new Intent[1];
        // The share screen starts only after the fill work finishes, so the wait stores the first
        // intent it finds in the array.
        AppServerRun.await("the share screen", () -> (share[0] = shadowOf(drawing).getNextStartedActivity()) != null);

        // Storage permissions are granted before setup, so the share screen already holds them
        // when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShareBitmapActivity sharing = Robolectric.buildActivity(ShareBitmapActivity.class, AppServerRun.delivered(share[0])).setup().get();
        sharing.getBinding().publicSwitcher.setChecked(true);
        sharing.onOptionsItemSelected(new RoboMenuItem(R.id.share_to_socials));
        // The share screen starting another activity is the sign that the upload has finished.
        AppServerRun.await("the upload", () -> shadowOf(sharing).getNextStartedActivity() != null);

        List<List<TrackEntity>> onServer = new ArrayList<>();
        new TrackPageSourceImpl(4).loadPage(0).subscribe(tracks -> onServer.add(tracks));
        AppServerRun.await("my tracks on the server", () -> !onServer.isEmpty());
        assertEquals(1, onServer.get(0).size());
        TrackEntity uploaded = onServer.get(0).get(0);
        assertFalse(uploaded.brushes.isEmpty());
        // The uploaded track's id must also have a local info record.
        assertNotNull(InfoAboutTracks.getInstance().getTrackInfo(uploaded.id));
        // made public by the switch, it is listed in New too
        List<List<TrackEntity>> newTracks = new ArrayList<>();
        new TrackPageSourceImpl(15).loadPage(0).subscribe(tracks -> newTracks.add(tracks));
        AppServerRun.await("new tracks on the server", () -> !newTracks.isEmpty());
        // Matching nid ties the first track in the public list to the drawing just uploaded.
        assertEquals(uploaded.nid, newTracks.get(0).get(0).nid);
    }
}
