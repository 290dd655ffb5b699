/*
 * Checks the first launch: the splash track source yields two tracks whose track and image files
 * exist on disk, and the splash screen then starts the greetings screen and finishes itself.
 */
package com.branerio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalbefen.SilkApplication;
import com.dalbefen.TrackEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashEmitsTheDefaultTracksThenOpensGreetingsAndFinishes() {
        // The component used below comes from SilkApplication, so the test first confirms that
        // Robolectric created that application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SilkApplication);
        List<? extends TrackEntity> tracks = SilkApplication.getComponent().splashTrackSource().getOrFetch().blockingGet();
        assertEquals(2, tracks.size());
        for (TrackEntity track : tracks) {
            assertTrue(track.trackLocal.exists());
            assertTrue(track.imageLocal.exists());
        }

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Draining the main looper runs work that the splash posted, so its navigation has
        // happened before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GreetingsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
