/*
 * Checks a store that has no prices. The full set page hides its trial button, while the base set
 * page reads Not available and shows its share button. Tapping that page's buy button starts
 * BillingActivity, which is built from the recorded intent and polled until it finishes. Its
 * cancelled result is fed back to the store, after which the base set must stay locked and the
 * page unchanged, with the buy button still enabled.
 */
package com.branerio.feature.billing.brushproduct;

import static com.branerio.feature.billing.store.StoreVmTest.openStore;
import static com.branerio.feature.billing.store.StoreVmTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.branerio.feature.billing.store.StoreVm;
import com.branerio.ui.activity.NewSilkActivity;
import com.dalbefen.actions.PurchaseManager;
import com.dalbefen.misc.EffectSet;
import com.qualaza.databinding.BrushProductBindingBase;
import com.telvirio.billing.BillingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BrushProductFragmentTest {

    @Test
    public void withoutPricesThePageIsUnavailableOffersSharingAndItsBuyEndsUnpaid() throws InterruptedException {
        StoreVm store = openStore(Robolectric.buildActivity(NewSilkActivity.class).setup().get());
        assertEquals(View.GONE, page(store, EffectSet.FULL).trialButton.getVisibility());
        BrushProductBindingBase base = page(store, EffectSet.BASE);
        assertEquals("Not available", base.activateButton.getText().toString());
        assertEquals(View.VISIBLE, base.trialButton.getVisibility()); // share to get it

        base.activateButton.performClick();
        Intent buy = shadowOf(store).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), buy.getComponent().getClassName());
        Activity billing = Robolectric.buildActivity(BillingActivity.class, buy).setup().get();
        // At most 50 rounds of 20 ms, about one second, for Checkout's answer from another thread
        // to post back and finish the activity.
        for (int i = 0; i < 50 && !billing.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity answer = shadowOf(billing);
        assertEquals(Activity.RESULT_CANCELED, answer.getResultCode());
        // Hands the billing activity's result to the store as if control were returning from it.
        shadowOf(store).receiveResult(buy, answer.getResultCode(), answer.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PurchaseManager.isSetLocked(EffectSet.BASE));
        // The page is fetched again so the assertions read the bindings after the result was
        // handled.
        base = page(store, EffectSet.BASE);
        assertEquals("Not available", base.activateButton.getText().toString());
        assertTrue(base.activateButton.isEnabled());
        assertEquals(View.VISIBLE, base.trialButton.getVisibility());
    }
}
