/*
 * One test that starts a local AppServer from the asset folder, with the network off at first, and
 * walks two hidden debug paths. The drawer's debug item is invisible, but its action still opens
 * DebugActivity, where dumping memory disables the button and shows progress until the dump is
 * done. Then About's gift text accepts a promo code that opens a server selector whose last row
 * asks for a typed address. The server's URL is entered, the network is restored, and the
 * gallery's first category row must read "My tracks 0". The finally block stops the server.
 */
package com.branerio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.branerio.feature.aboutus.AboutUsVm;
import com.qualaza.R;
import com.dalbefen.appserver.AppServer;
import com.qualaza.AppServerRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    /**
     * Each pass sleeps 50 ms so other threads can post, then runs the main looper; for example,
     * idle(20) gives about one second.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theHiddenDebugEntryDumpsMemoryAndTheServerSelectorPointsTheAppAtTheTypedServer() throws Exception {
        // The stand-in runs, but the app is not pointed at it: the selector does that.
        AppServer server = AppServer.start(new File("src/main/assets"));
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The network stays off until the address has been set and is restored just before the
        // gallery opens.
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            NewSilkActivity draw = Robolectric.buildActivity(NewSilkActivity.class).setup().get();
            // The item is hidden, yet performIdentifierAction below still runs its action.
            assertFalse(draw.getBinding().navigationView.getMenu().findItem(R.id.drawer_menu_go_to_debug).isVisible());
            draw.getBinding().navigationView.getMenu().performIdentifierAction(R.id.drawer_menu_go_to_debug, 0);
            DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, shadowOf(draw).getNextStartedActivity()).setup().get();
            View dump = debug.findViewById(R.id.dump_memory);
            dump.performClick();
            // Straight after the click, the button is disabled and the progress view is visible.
            assertFalse(dump.isEnabled());
            assertEquals(View.VISIBLE, debug.findViewById(R.id.dump_progress).getVisibility());
            idle(20);
            assertTrue(dump.isEnabled());
            assertEquals(View.GONE, debug.findViewById(R.id.dump_progress).getVisibility());

            // The selector opens from About's promo code; its last row takes a typed address.
            draw.getBinding().navigationView.getMenu().performIdentifierAction(R.id.about_app, 0);
            AboutUsVm about = Robolectric.buildActivity(AboutUsVm.class, shadowOf(draw).getNextStartedActivity()).setup().get();
            about.getBinding().giftText.performClick();
            android.support.v7.app.AlertDialog promo = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
            // AppServerRun.input finds the text field inside the dialog's decor view.
            AppServerRun.input(promo.getWindow().getDecorView()).setText("th1954PAhackus");
            promo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(1);
            AlertDialog selector = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView servers = selector.getListView();
            // Position count - 1 picks the last row, the one that asks for a typed address.
            servers.performItemClick(null, servers.getCount() - 1, 0);
            idle(1);
            selector.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(1);
            AlertDialog typed = (AlertDialog) ShadowDialog.getLatestDialog();
            // The typed address is the local server's URL.
            AppServerRun.input(typed.getWindow().getDecorView()).setText(server.url());
            typed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(1);

            shadowOf(network).setActiveNetworkInfo(online);
            draw.getBinding().navigationView.getMenu().performIdentifierAction(R.id.drawer_menu_go_to_gallery, 0);
            CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class, shadowOf(draw).getNextStartedActivity()).setup().get();
            // AppServerRun.row waits for row 0, so the categories must have loaded from the typed
            // server.
            View mine = AppServerRun.row(categories.findViewById(R.id.categories_list), 0);
            assertEquals("My tracks 0", ((TextView) mine.findViewById(R.id.text)).getText().toString());
        } finally {
            // Runs even when an assertion fails, so the local server never outlives the test.
            server.stop();
        }
    }
}
