/*
 * Checks deleting a track the user owns. After uploadMyTrack, the delete gallery for category 4
 * lists the track first. Choosing it, pressing delete and confirming the dialog must remove the
 * row, the local track info, the track file, and the track from the server's first page.
 */
package com.branerio.ui.activity.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = AppServerRun.SANDBOX)
public class GalleryDeleteTrackActivityTest {
    @Rule
    public final AppServerRun server = new AppServerRun();

    @Test
    public void deletingMyTrackRemovesItOnTheServerAndTheDevice() throws Exception {
        int nid = AppServerRun.uploadMyTrack("Mine");
        // The file path is read before deletion, since the info record holding it is gone
        // afterwards.
        File trackFile = new File(InfoAboutTracks.getInstance().getTrackInfo(nid).trackPath);

        GalleryActivity myTracks = Robolectric.buildActivity(GalleryDeleteTrackActivity.class,
                GalleryActivity.createIntent(RuntimeEnvironment.getApplication(), 4, "My tracks")).setup().get();
        RecyclerView list = myTracks.findViewById(R.id.list);
        assertEquals("Mine", ((TextView) AppServerRun.row(list, 0).findViewById(R.id.text)).getText().toString());
        // The row must be marked before the delete menu item is chosen; that item opens a
        // confirmation dialog, and its positive button performs the delete.
        AppServerRun.row(list, 0).findViewById(R.id.choose_for_deletion_icon).performClick();
        myTracks.onOptionsItemSelected(new RoboMenuItem(R.id.delete_btn));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppServerRun.await("the row to go", () -> list.getAdapter().getItemCount() == 0);

        assertNull(InfoAboutTracks.getInstance().getTrackInfo(nid));
        assertFalse(trackFile.exists());
        List<List<TrackEntity>> onServer = new ArrayList<>();
        // A fresh page source asks the server for page 0 of category 4; the list collects the
        // asynchronous answer and the wait polls until it arrives.
        new TrackPageSourceImpl(4).loadPage(0).subscribe(tracks -> onServer.add(tracks));
        AppServerRun.await("the server's list", () -> !onServer.isEmpty());
        // An empty first page means the server no longer lists the deleted track.
        assertTrue(onServer.get(0).isEmpty());
    }
}
