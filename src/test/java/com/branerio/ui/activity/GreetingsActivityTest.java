/*
 * Walks from the splash into the greetings screen and checks three things: the version label, the
 * looping demo of default tracks, and that a tap opens the drawing screen. With no store, the
 * purchase restore unlocks nothing. Each loop pass draws the canvas view into an off-screen
 * bitmap, advances the main looper by 10 ms, sleeps 5 ms, and records the current track's nid
 * whenever it changes.
 */
package com.branerio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalbefen.SilkApplication;
import com.dalbefen.actions.PurchaseManager;
import com.dalbefen.misc.EffectSet;
import com.qualaza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingsActivityTest {

    @Test
    public void greetingsLoopsTheDefaultTracksShowsTheVersionAndATapOpensTheDrawingScreenWithPurchasesUnpaid() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GreetingsActivity greetings = Robolectric.buildActivity(GreetingsActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        String version = greetings.getPackageManager().getPackageInfo(greetings.getPackageName(), 0).versionName;
        // The label is "v" followed by the package's versionName.
        assertEquals("v" + version, ((TextView) greetings.findViewById(R.id.activity_splash_screen_version_name)).getText().toString());

        // The display draws the canvas frame after frame: each default track is drawn out, then the next, round again.
        View canvas = greetings.findViewById(R.id.canvas);
        // The view is drawn into an ARGB_8888 bitmap sized to its laid-out width and height,
        // giving its drawing a real target.
        Canvas screen = new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888));
        List<Integer> played = new ArrayList<>();
        // At most 2000 passes, stopping as soon as three track changes have been recorded.
        for (int i = 0; i < 2000 && played.size() < 3; i++) {
            canvas.draw(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
            int nid = greetings.getCurrentTrack().nid;
            // A nid is recorded only when it differs from the last one recorded, so the sequence
            // 5, 5, 7, 7, 5 records 5, 7, 5.
            if (played.isEmpty() || played.get(played.size() - 1) != nid) played.add(nid);
        }
        assertEquals(3, played.size());
        // The pattern A, B, A shows that the demo moved on and then came back round to the first
        // track.
        assertEquals(played.get(0), played.get(2));
        assertNotEquals(played.get(0), played.get(1));

        View clicker = greetings.findViewById(R.id.clicker);
        assertTrue(clicker.isClickable());
        clicker.performClick();
        assertEquals(NewSilkActivity.class.getName(), shadowOf(greetings).getNextStartedActivity().getComponent().getClassName());
        // No store here: the restore ends with its error, and nothing is unlocked or marked restored.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(PurchaseManager.isSetUnlocked(EffectSet.FULL));
        // The default of true means this passes when the key was never written or is still true.
        assertTrue(SilkApplication.getPreferences().getBoolean("restore_purchased_item", true));
    }
}
