/*
 * Checks the store screen reached from the drawer, and gives other tests two helpers. openStore
 * adds a Google account, opens the store from the drawer, builds it from the recorded intent and
 * lets background price requests post back. page scrolls the pager to a set and returns that set's
 * bound page views. The test checks the four tab titles and the full set title, then taps update
 * purchases and waits for the flag from subscribeToNotifications to go from true back to false.
 */
package com.branerio.feature.billing.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.branerio.feature.billing.brushproduct.BrushProductFragment;
import com.branerio.ui.activity.NewSilkActivity;
import com.dalbefen.misc.EffectSet;
import com.qualaza.R;
import com.qualaza.databinding.BrushProductBindingBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreVmTest {

    @Test
    public void drawerOpensTheStoreWithNamedPagesAndUpdatePurchasesEndsWithTheStoresAnswer() throws InterruptedException {
        StoreVm store = openStore(Robolectric.buildActivity(NewSilkActivity.class).setup().get());
        TabLayout tabs = store.getBinding().tabLayout;
        assertEquals(4, tabs.getTabCount());
        assertEquals("Basic set", tabs.getTabAt(0).getText().toString());
        assertEquals("Mimimi sets", tabs.getTabAt(3).getText().toString());
        assertEquals("Full set", page(store, EffectSet.FULL).titleView.getText().toString());

        shadowOf(store).clickMenuItem(R.id.update_purchases);
        // The flag is set while the update runs, so it must read true right after the tap.
        assertTrue(store.subscribeToNotifications().get());
        // The store (none here) answers on another thread; its error ends the update.
        for (int i = 0; i < 100 && store.subscribeToNotifications().get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(store.subscribeToNotifications().get());
    }

    /** Drawer -> store, on a device with an account (a purchase needs one), with the prices asked. */
    public static StoreVm openStore(NewSilkActivity draw) throws InterruptedException {
        shadowOf(AccountManager.get(draw)).addAccount(new Account("user@example.com", "com.google"));
        shadowOf(Looper.getMainLooper()).idle();
        draw.getBinding().navigationView.getMenu().performIdentifierAction(R.id.drawer_menu_store, 0);
        Intent next = shadowOf(draw).getNextStartedActivity();
        StoreVm store = Robolectric.buildActivity(StoreVm.class, next).setup().get();
        // A fixed ten rounds of 20 ms, about 200 ms, give the price requests on other threads time
        // to post back to the main looper.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return store;
    }

    /** The views of the set's product page (the pager holds the shown page and its neighbours). */
    public static BrushProductBindingBase page(StoreVm store, EffectSet set) {
        // The pager index is the set's position in the adapter's items; false skips the scroll
        // animation so the page is current at once.
        store.getBinding().viewPager.setCurrentItem(store.adapter.getItems().indexOf(set), false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by the set stored in their EXTRA_BRUSH_SET argument rather
            // than by pager position.
            if (f instanceof BrushProductFragment && f.getArguments().getSerializable("EXTRA_BRUSH_SET") == set) {
                BrushProductBindingBase binding = (BrushProductBindingBase) ((BrushProductFragment) f).getBinding();
                // Runs pending data binding so that the text and visibility the tests read reflect
                // the current state.
                binding.executePendingBindings();
                return binding;
            }
        }
        throw new AssertionError("no page for " + set);
    }
}
