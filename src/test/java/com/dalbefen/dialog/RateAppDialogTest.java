/*
 * Opens the gallery twice as a share leaves it, offline: the first time a rating dialog must be
 * shown, whose rate control starts a view intent for the store listing and closes it, and the
 * second time there is none.
 */
package com.dalbefen.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.branerio.ui.activity.CategoriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {

    /** The gallery as a shared drawing opens it (ShareBitmapActivity.onShareDone), offline: its own categories. */
    private static CategoriesActivity openGalleryAfterAShare() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class, CategoriesActivity.IntentFactory.createIntent(app, true)).setup().get();
        // Runs what the screen posts while starting, such as fragment transactions, so it has
        // happened before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return categories;
    }

    private static RateAppDialog dialogIn(AppCompatActivity activity) {
        // Returns the first RateAppDialog among the activity's support fragments, or null when
        // there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RateAppDialog) return (RateAppDialog) f;
        }
        return null;
    }

    @Test
    public void theGalleryAfterAShareAsksForARatingOnceAndRateOpensTheStoreListing() {
        CategoriesActivity categories = openGalleryAfterAShare();
        RateAppDialog dialog = dialogIn(categories);
        ((ViewGroup) dialog.getView()).getChildAt(0).performClick(); // rate
        // The rate click starts the store screen by intent, which Robolectric records instead of
        // launching.
        Intent store = shadowOf(categories).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.qualaza"), store.getData());
        // Lets the dismissal go through before checking that the dialog is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialogIn(categories));

        // A fresh gallery after the same kind of start must not ask again.
        assertNull(dialogIn(openGalleryAfterAShare()));
    }
}
