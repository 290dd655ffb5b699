/*
 * Opens the about screen from the drawing screen's navigation menu, enters two promo codes in its
 * gift dialog against the server the rule starts, and expects the wrong-code toast for each and no
 * effect set unlocked afterwards.
 */
package com.dalbefen.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.branerio.feature.aboutus.AboutUsVm;
import com.branerio.ui.activity.NewSilkActivity;
import com.dalbefen.misc.EffectSet;
import com.qualaza.AppServerRun;
import com.qualaza.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric instruments the package named by AppServerRun.SANDBOX for this test class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = AppServerRun.SANDBOX)
public class PromocodeHandlerTest {
    @Rule
    public final AppServerRun server = new AppServerRun();

    @Test
    public void theServerRefusesPromoCodesAndNothingIsUnlocked() throws Exception {
        NewSilkActivity draw = Robolectric.buildActivity(NewSilkActivity.class).setup().get();
        draw.getBinding().navigationView.getMenu().performIdentifierAction(R.id.about_app, 0);
        // The menu action only records a started intent; the about screen is built from that
        // intent, since Robolectric does not launch it.
        AboutUsVm about = Robolectric.buildActivity(AboutUsVm.class, shadowOf(draw).getNextStartedActivity()).setup().get();
        String wrong = RuntimeEnvironment.getApplication().getString(R.string.wrong_promocode);
        for (String code : new String[]{"SPRING", "allsets"}) {
            // Cleared on each pass so the wait below ends on this code's toast and not on the one
            // left by the previous code.
            ShadowToast.reset();
            about.getBinding().giftText.performClick();
            AlertDialog promo = (AlertDialog) ShadowDialog.getLatestDialog();
            AppServerRun.input(promo.getWindow().getDecorView()).setText(code);
            promo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the main looper in 50 ms steps until the server's answer has shown a toast,
            // failing after 400 rounds.
            AppServerRun.await("the answer to " + code, () -> ShadowToast.getLatestToast() != null);
            assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        }
        for (EffectSet set : new EffectSet[]{EffectSet.FULL, EffectSet.FIRE, EffectSet.ICE, EffectSet.NEON}) {
            assertFalse(set.name(), PurchaseManager.isSetUnlocked(set));
        }
    }
}
