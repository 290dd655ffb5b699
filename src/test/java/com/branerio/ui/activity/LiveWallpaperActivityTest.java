/*
 * Checks the live wallpaper flow from downloaded tracks to a running wallpaper. Six downloaded
 * tracks are written to storage and registered, the chooser screen is driven by row clicks, and a
 * system chooser is registered so the apply button has an activity to start. The result is fed
 * back by hand, then the wallpaper service's engine draws through ShadowEngine, whose surface
 * canvas wraps one shared bitmap. That bitmap is sampled over the looper's clock to count the
 * distinct still pictures.
 */
package com.branerio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;

import com.dalbefen.TrackEntity;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.utility.TrackStorage;
import com.qualaza.R;
import com.telvirio.DalbeFen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LiveWallpaperActivityTest.ShadowEngine.class)
public class LiveWallpaperActivityTest {

    /** The system's side of a wallpaper engine: the home screen's wallpaper, drawn on a bitmap. */
    @Implements(WallpaperService.Engine.class)
    public static class ShadowEngine {
        /**
         * 240 by 320 matches the size the test passes to onSurfaceChanged, so the engine's frames
         * cover the whole bitmap.
         */
        static final Bitmap screen = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        private static final SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                // Each lock returns a new Canvas over the same bitmap, so every frame lands on the
                // pixels that screenPixels reads.
                return new Canvas(screen);
            }
        };

        @Implementation
        protected SurfaceHolder getSurfaceHolder() {
            return holder;
        }

        @Implementation
        protected boolean isPreview() {
            // Reports the engine as the real wallpaper rather than a preview.
            return false;
        }
    }

    private static void idle(long millis) {
        // idleFor advances the main looper's clock and runs the tasks that fall due, so delayed
        // frames fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int[] screenPixels() {
        // One int per pixel, read row by row with the width as stride: 240 × 320 gives 76,800
        // entries.
        int[] pixels = new int[ShadowEngine.screen.getWidth() * ShadowEngine.screen.getHeight()];
        ShadowEngine.screen.getPixels(pixels, 0, ShadowEngine.screen.getWidth(), 0, 0,
                ShadowEngine.screen.getWidth(), ShadowEngine.screen.getHeight());
        return pixels;
    }

    @Test
    public void fiveOfSixDownloadedTracksCanBeChosenAndTheWallpaperPlaysTheTwoChosen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // six downloaded tracks where the app's download puts them, made of its default tracks
        for (int i = 1; i <= 6; i++) {
            TrackEntity track = new TrackEntity();
            // Ids run from 101 to 106, and the name is "Downloaded 1" to "Downloaded 6"; the final
            // assertion relies on these names.
            track.id = track.nid = 100 + i;
            track.varName = track.varDisplayName = "Downloaded " + i;
            track.owner = InfoAboutTracks.TrackOwner.DOWNLOADED;
            track.trackLocal = TrackStorage.getSilkFile(String.valueOf(track.id));
            // i % 2 + 1 alternates the assets: i = 1 reads tracks/2, i = 2 reads tracks/1, so the
            // six files are copies of two assets.
            try (InputStream in = app.getAssets().open("tracks/" + (i % 2 + 1))) {
                Files.copy(in, track.trackLocal.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // Registers the track in the shared InfoAboutTracks instance, which is where the
            // chooser's six rows come from.
            InfoAboutTracks.getInstance().putTrack(new AboutOneTrack(track));
        }

        NewSilkActivity draw = Robolectric.buildActivity(NewSilkActivity.class).setup().get();
        idle(0);
        draw.getBinding().navigationView.getMenu().performIdentifierAction(R.id.drawer_menu_go_to_live_wp, 0);
        LiveWallpaperActivity chooser = Robolectric.buildActivity(LiveWallpaperActivity.class, shadowOf(draw).getNextStartedActivity()).setup().get();
        idle(0);
        RecyclerView rows = chooser.findViewById(R.id.list);
        assertEquals(6, rows.getChildCount());
        // Clicks every row in order; the toast asserted next shows that a click past the limit was
        // refused.
        for (int i = 0; i < 6; i++) {
            rows.getChildAt(i).performClick();
        }
        assertEquals(chooser.getString(R.string.live_wallpaper_limit), ShadowToast.getTextOfLatestToast());
        // Clicking rows 2 to 4 again leaves only the first two chosen, as the loadTracks assertion
        // below expects.
        for (int i = 2; i < 5; i++) {
            rows.getChildAt(i).performClick();
        }

        // the system's live wallpaper chooser answers OK
        ResolveInfo system = new ResolveInfo();
        system.activityInfo = new ActivityInfo();
        system.activityInfo.packageName = "android";
        system.activityInfo.name = "WallpaperChooser";
        // Makes ACTION_CHANGE_LIVE_WALLPAPER resolve, so the apply button's request is recorded as
        // started for a result.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER), system);
        chooser.findViewById(R.id.apply).performClick();
        idle(0);
        Intent asked = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(new ComponentName(app, DalbeFen.class), asked.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Answers that request with RESULT_OK, as the system chooser would after the user accepts.
        shadowOf(chooser).receiveResult(asked, Activity.RESULT_OK, null);
        idle(0);
        assertTrue(chooser.isFinishing());
        List<String> chosen = new ArrayList<>();
        // Reads back the saved selection in its stored order.
        for (AboutOneTrack track : LiveWallpaperHelper.loadTracks()) {
            chosen.add(track.varName);
        }
        assertEquals(Arrays.asList("Downloaded 1", "Downloaded 2"), chosen);

        WallpaperService.Engine engine = Robolectric.buildService(DalbeFen.class).create().get().onCreateEngine();
        // A 240 by 320 surface and visibility true are what let the engine start drawing.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 240, 320);
        engine.onVisibilityChanged(true);
        // each track draws out and stays a second before the next: two different held pictures
        Set<Integer> held = new HashSet<>();
        int[] last = null;
        // Sixteen samples 500 ms apart cover eight seconds of looper time. A sample counts as held
        // when it equals the one before and some pixel has a nonzero colour; the 0xFFFFFF mask
        // ignores alpha. Each held picture is keyed by its hash, so a picture held across several
        // samples counts once.
        for (int i = 0; i < 16; i++) {
            idle(500);
            int[] now = screenPixels();
            if (Arrays.equals(now, last) && Arrays.stream(now).anyMatch(pixel -> (pixel & 0xFFFFFF) != 0)) {
                held.add(Arrays.hashCode(now));
            }
            last = now;
        }
        // Exactly two distinct held pictures, one for each chosen track.
        assertEquals(2, held.size());
    }
}
