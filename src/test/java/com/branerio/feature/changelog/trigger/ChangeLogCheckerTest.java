/*
 * Checks when the drawing screen pops up the changelog, with the AppServerRun rule in place.
 * changelogOnStart builds a fresh drawing screen, lets it work for about a second and reports
 * whether a ChangeLogPopupFragment was added. The test expects no popup offline, then one popup
 * online, none on the next start, and one more after the stored titles are replaced by those of an
 * earlier page.
 */
package com.branerio.feature.changelog.trigger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.branerio.feature.changelog.data.ChangeLogData;
import com.branerio.feature.changelog.data.ChangeLogItem;
import com.branerio.feature.changelog.popup.ChangeLogPopupFragment;
import com.branerio.ui.activity.NewSilkActivity;
import com.qualaza.AppServerRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChangeLogCheckerTest {
    @Rule
    public final AppServerRun server = new AppServerRun();

    /** Opens the drawing screen and gives whether it popped the changelog up once the page was read. */
    private static boolean changelogOnStart() throws InterruptedException {
        NewSilkActivity drawing = Robolectric.buildActivity(NewSilkActivity.class).setup().get();
        // Twenty rounds of 50 ms, about one second, for the page fetch on another thread to post
        // back.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Fragment f : drawing.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChangeLogPopupFragment) return true;
        }
        return false;
    }

    @Test
    public void theChangelogPopsUpOnceForThisBuildAndAgainWhenThePageChangesButNeverOffline() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the screen must not pop up the changelog; the saved network info
        // is put back before the online checks.
        shadowOf(network).setActiveNetworkInfo(null);
        assertFalse(changelogOnStart());
        shadowOf(network).setActiveNetworkInfo(online);

        assertTrue(changelogOnStart());
        // A second start with the same page shows nothing, so what was already shown carries over
        // between starts.
        assertFalse(changelogOnStart());
        // The titles of an earlier page, as the app kept them when it showed that one.
        new ChangeLogPreferences().saveChangeLogData(new ChangeLogData(Collections.singletonList(new ChangeLogItem("Version 4.6.5"))));
        assertTrue(changelogOnStart());
        assertFalse(changelogOnStart());
    }
}
