/*
 * Checks the crystal screen's network gate and its state when the balance is zero. Offline, the
 * activity finishes during setup and shows a toast. Online, it stays open with an empty content
 * layout, and once the server's answer reaches preferences, the stored balance is 0 and the
 * crystals are not activated. The rule supplies the server, and content() returns the content
 * frame's first child, the screen's own layout.
 */
package com.branerio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.SilkApplication;
import com.qualaza.AppServerRun;
import com.qualaza.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrystalActivityTest {
    @Rule
    public final AppServerRun server = new AppServerRun();

    /** The screen's own layout, the content frame's first child. */
    private static ViewGroup content(CrystalActivity crystals) {
        return (ViewGroup) ((ViewGroup) crystals.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void crystalsNeedTheNetworkAndWithNoBalanceOfferThePurchaseScreen() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after the offline check.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        CrystalActivity offline = Robolectric.buildActivity(CrystalActivity.class).setup().get();
        assertTrue(offline.isFinishing());
        // The toast is posted to the main looper, so it is visible only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(offline.getString(R.string.crystals_internet_required), ShadowToast.getTextOfLatestToast());

        shadowOf(network).setActiveNetworkInfo(online);
        CrystalActivity crystals = Robolectric.buildActivity(CrystalActivity.class).setup().get();
        assertFalse(crystals.isFinishing());
        assertEquals(0, content(crystals).getChildCount()); // the purchase screen, not the instructions
        // The server keeps a balance of 0: the crystals stay unactivated.
        AppServerRun.await("the balance", () -> SilkApplication.getPreferences().contains("balance"));
        // The default of -1 separates a missing key from a stored 0.
        assertEquals(0, SilkApplication.getPreferences().getInt("balance", -1));
        assertFalse(CrystalManipulator.getInstance().isActivated(false));
    }
}
