/*
 * Checks that buying the full set through the store unlocks the full, fire, ice and neon sets and
 * no others, ends a running trial, and records removed ads, with the store page then showing a
 * disabled "Bought" button. The server URL points at a free local port where nothing listens. The
 * handler's static fields are replaced with this test's trial manager and store before the
 * purchase result is delivered.
 */
package com.dalbefen.actions;

import static com.branerio.feature.billing.store.StoreVmTest.openStore;
import static com.branerio.feature.billing.store.StoreVmTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.branerio.component.AppComponent;
import com.branerio.feature.billing.store.StoreVm;
import com.branerio.ui.activity.NewSilkActivity;
import com.dalbefen.SilkApplication;
import com.dalbefen.misc.EffectSet;
import com.dalbefen.network.NetworkManipulator;
import com.qualaza.databinding.BrushProductBindingBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultHandlerTest {

    @Test
    public void aPaidFullSetUnlocksItsSetsEndsTheTrialAndRemovesAds() throws Exception {
        // The purchase report goes to this machine, where nothing listens.
        try (ServerSocket free = new ServerSocket(0)) {
            NetworkManipulator.setServerUrl("http://127.0.0.1:" + free.getLocalPort() + "/");
        }
        // applyServerUrl is called after setServerUrl so that the new address is put to use.
        NetworkManipulator.getInstance().applyServerUrl();
        AppComponent app = SilkApplication.getAppComponent();
        // The handler keeps the component of the first app this JVM started: give it this test's.
        ReflectionHelpers.setStaticField(ActivityResultHandler.class, "trialBrushAccessManager", app.getTrialAccess());
        ReflectionHelpers.setStaticField(ActivityResultHandler.class, "billingStore", app.getStore());
        // The trial starts before the purchase, so the later false trial state shows that the
        // purchase ended it.
        app.getTrialAccess().startTrial();

        StoreVm store = openStore(Robolectric.buildActivity(NewSilkActivity.class).setup().get());
        page(store, EffectSet.FULL).activateButton.performClick();
        Intent buy = shadowOf(store).getNextStartedActivity();
        // Only a test answers "paid": the store's answer for the bought set.
        shadowOf(store).receiveResult(buy, Activity.RESULT_OK, new Intent().putExtra("purchase", buy.getStringExtra("purchase")));
        // Draining the main looper lets the result's work finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        EnumSet<EffectSet> unlocked = EnumSet.of(EffectSet.FULL, EffectSet.FIRE, EffectSet.ICE, EffectSet.NEON);
        for (EffectSet set : EffectSet.values()) {
            // Each set is checked both ways, so an extra unlocked set fails as surely as a missing
            // one, with the set's name as the message.
            assertEquals(set.name(), unlocked.contains(set), PurchaseManager.isSetUnlocked(set));
        }
        assertFalse(app.getTrialAccess().observeTrialState().blockingFirst());
        assertTrue(PurchaseManager.hasRemovedAds());
        assertTrue(PurchaseManager.isSkuPurchased("removeads"));
        BrushProductBindingBase full = page(store, EffectSet.FULL);
        assertEquals("Bought", full.activateButton.getText().toString());
        assertFalse(full.activateButton.isEnabled());
    }
}
