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
import com.dalbefen.network.NetworkManipulator;
import com.qualaza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class CrystalActivityTest {

    /** The screen's own layout, the content frame's first child. */
    private static ViewGroup content(CrystalActivity crystals) {
        return (ViewGroup) ((ViewGroup) crystals.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void crystalsNeedTheNetworkAndWithNoBalanceOfferThePurchaseScreen() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            NetworkManipulator.setServerUrl("http://127.0.0.1:" + free.getLocalPort() + "/");
        }
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        CrystalActivity offline = Robolectric.buildActivity(CrystalActivity.class).setup().get();
        assertTrue(offline.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(offline.getString(R.string.crystals_internet_required), ShadowToast.getTextOfLatestToast());

        shadowOf(network).setActiveNetworkInfo(online);
        for (int open = 0; open < 2; open++) {
            CrystalActivity crystals = Robolectric.buildActivity(CrystalActivity.class).setup().get();
            assertFalse(crystals.isFinishing());
            assertEquals(0, content(crystals).getChildCount()); // the purchase screen, not the instructions
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(CrystalManipulator.getInstance().isActivated(false));
        }
    }
}
