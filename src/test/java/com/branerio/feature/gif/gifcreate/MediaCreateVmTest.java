/*
 * Robolectric tests that open the export settings through MediaExports, export a drawing of
 * strokes as a GIF or a video, run the export service, and then probe the one saved file for its
 * width, height and frame rate. Each test also reads the settings screen's two value rows after
 * the export call. probeOnly checks that the store holds exactly one file with more than one frame
 * and that the temporary frame directory is empty. It then drops the frame count, so the tests
 * compare only size and rate.
 */
package com.branerio.feature.gif.gifcreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branerio.feature.gif.MediaExports;
import com.branerio.feature.gif.util.GifStore;
import com.branerio.feature.gif.util.MediaMeta;
import com.branerio.feature.gif.util.VideoStore;
import com.dalbefen.utility.TrackStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Resolutions on this screen: 180x320 and 360x640; frame rates 10, 15, 20, 25, 30, 60. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MediaCreateVmTest {

    /** "width,height,rate,frames" of the one media file, checked to hold more than one frame. */
    private static String probeOnly(List<? extends MediaMeta> media) throws Exception {
        assertEquals(1, media.size());
        String probe = MediaExports.probe(media.get(0).findFile());
        // The probe's last comma-separated field is the frame count; for example "180,320,20/1,12"
        // yields 12, which must exceed 1.
        assertTrue(probe, Integer.parseInt(probe.substring(probe.lastIndexOf(',') + 1)) > 1);
        // the frames are gone once encoded
        assertEquals(0, TrackStorage.getTempGifDirectory().list().length);
        // Cutting at the last comma leaves "width,height,rate", for example "180,320,20/1".
        return probe.substring(0, probe.lastIndexOf(','));
    }

    @Test
    public void gifOfTwoStrokesHasTheChosenSizeAndFrameRate() throws Exception {
        // Index 0 is paired with the GIF store below and index 1 with the video store in the next
        // test.
        MediaCreateVm create = MediaExports.openSettings(0);
        // the media type's dialog closed on the pick
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        MediaExports.export(create, 0, 2);
        // each row shows its own value
        assertEquals("20", create.binding.sidePanelInclude.value.getText().toString());
        // The panel row must show whatever brush amount the view model holds, not a fixed number.
        assertEquals(String.valueOf(create.getBrushesAmount().get()), create.binding.panelInclude.value.getText().toString());
        MediaExports.runService();
        // 180x320 is one of the screen's listed resolutions, and 20/1 matches the rate shown in
        // the side panel row.
        assertEquals("180,320,20/1", probeOnly(GifStore.Loader.load().getGifs()));
    }

    @Test
    public void videoOfTwoStrokesInLandscapeHasTheChosenSizeAndFrameRate() throws Exception {
        // "+land" adds landscape to the w360dp-h640dp qualifiers, which is why the expected video
        // is 640 wide and 360 high.
        RuntimeEnvironment.setQualifiers("+land");
        MediaCreateVm create = MediaExports.openSettings(1);
        MediaExports.export(create, 1, 4);
        // the landscape settings show each row's own value too
        assertEquals("30", create.binding.sidePanelInclude.value.getText().toString());
        assertEquals(String.valueOf(create.getBrushesAmount().get()), create.binding.panelInclude.value.getText().toString());
        MediaExports.runService();
        assertEquals("640,360,30/1", probeOnly(VideoStore.Loader.load().getVideos()));
    }
}
