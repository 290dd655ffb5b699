/*
 * Checks the path from the drawing screen's drawer to the about screen and its changelog popup
 * under Robolectric. The test picks the about item, builds the recorded activity from its intent,
 * taps the new-text view, finds the popup among the fragments and taps its close view. It idles
 * the main looper after each step so that posted work runs.
 */
package com.branerio.feature.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.branerio.feature.changelog.popup.ChangeLogPopupFragment;
import com.branerio.ui.activity.NewSilkActivity;
import com.qualaza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsVmTest {

    @Test
    public void whatsNewOpensTheChangelogPopupWhoseCloseDismissesIt() {
        NewSilkActivity draw = Robolectric.buildActivity(NewSilkActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        draw.getBinding().navigationView.getMenu().performIdentifierAction(R.id.about_app, 0);
        Intent next = shadowOf(draw).getNextStartedActivity();
        assertEquals(AboutUsVm.class.getName(), next.getComponent().getClassName());

        // Robolectric only records the started intent, so the about screen is built here from it.
        AboutUsVm about = Robolectric.buildActivity(AboutUsVm.class, next).setup().get();
        about.getBinding().newText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChangeLogPopupFragment popup = null;
        for (Fragment f : about.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChangeLogPopupFragment) popup = (ChangeLogPopupFragment) f;
        }
        assertTrue(popup.getDialog().isShowing());

        // The close button (the popup's only image) goes through the presenter and its view state.
        ((ViewGroup) popup.getView()).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup must be gone from the fragment manager, not just hidden.
        assertFalse(about.getSupportFragmentManager().getFragments().contains(popup));
    }
}
