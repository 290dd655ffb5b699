/*
 * Opens the categories screen the way the drawing screen's drawer does and checks it against the
 * server run by the AppServerRun rule. It checks the row titles with their counts, the first track
 * each category's gallery shows, and the last row, which sells the full effect set. The buy button
 * shows a toast and starts nothing while the device has no account; once a Google account is
 * added, it starts BillingActivity with the full set's SKU. text() reads a row's text view, and
 * firstTrackOf taps a row, builds GalleryActivity from the started intent, and reads its first
 * row. The config instruments the rule's sandbox package.
 */
package com.branerio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branerio.ui.activity.gallery.GalleryActivity;
import com.dalbefen.misc.EffectSet;
import com.telvirio.billing.BillingActivity;
import com.qualaza.AppServerRun;
import com.qualaza.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = AppServerRun.SANDBOX)
public class CategoriesActivityTest {
    @Rule
    public final AppServerRun server = new AppServerRun();

    private static String text(RecyclerView list, int position) throws InterruptedException {
        // AppServerRun.row declares InterruptedException, so fetching a row may wait for it to
        // appear.
        return ((TextView) AppServerRun.row(list, position).findViewById(R.id.text)).getText().toString();
    }

    /** The first track title of the gallery that the category row at this position opens. */
    private static String firstTrackOf(Activity categories, RecyclerView list, int position) throws InterruptedException {
        AppServerRun.row(list, position).performClick();
        GalleryActivity gallery = (GalleryActivity) Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        return text(gallery.findViewById(R.id.list), 0);
    }

    /** The categories screen as the drawer's gallery entry opens it. */
    private static CategoriesActivity openFromDrawer() {
        NewSilkActivity drawing = Robolectric.buildActivity(NewSilkActivity.class).setup().get();
        // performIdentifierAction fires the menu item as if it had been tapped, which starts the
        // categories intent read below.
        drawing.getBinding().navigationView.getMenu().performIdentifierAction(R.id.drawer_menu_go_to_gallery, 0);
        return Robolectric.buildActivity(CategoriesActivity.class, shadowOf(drawing).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theBuyRowOffersTheFullSetAndItsTapAsksTheStoreOnceAnAccountIsSet() throws Exception {
        CategoriesActivity categories = openFromDrawer();
        RecyclerView list = categories.findViewById(R.id.categories_list);
        // The test waits until the adapter holds more than three items before it looks up the last
        // row.
        AppServerRun.await("the categories", () -> list.getAdapter().getItemCount() > 3);
        // The buy row is the adapter's last item.
        View buyRow = AppServerRun.row(list, list.getAdapter().getItemCount() - 1);
        assertEquals(categories.getString(EffectSet.FULL.getNameOfPack()), ((TextView) buyRow.findViewById(R.id.text)).getText().toString());
        assertNotNull(((ImageView) buyRow.findViewById(R.id.image_advertisement)).getDrawable());

        View buy = buyRow.findViewById(R.id.buy_button);
        buy.performClick(); // no account on the device
        // Without an account the tap only toasts; the null check below confirms that no activity
        // was started.
        assertEquals(categories.getString(R.string.account_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(categories).getNextStartedActivity());

        // Adding a "com.google" account to the shadow AccountManager is what lets the same button
        // go through.
        shadowOf(AccountManager.get(categories)).addAccount(new Account("user@example.com", "com.google"));
        buy.performClick();
        Intent store = shadowOf(categories).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), store.getComponent().getClassName());
        // The "purchase" extra carries the full set's SKU.
        assertEquals(EffectSet.FULL.getSku(), store.getStringExtra("purchase"));
    }

    @Test
    public void theDrawersGalleryListsTheServersCategoriesEachWithItsOwnTracks() throws Exception {
        CategoriesActivity categories = openFromDrawer();
        RecyclerView list = categories.findViewById(R.id.categories_list);

        // Each row's title is the name plus its track count, for example "Spiral 12", and the
        // gallery's first track for that row is "Spiral #12".
        assertEquals("My tracks 0", text(list, 0));
        assertEquals("New 24", text(list, 3));
        assertEquals("Spiral 12", text(list, 4));
        assertEquals("Wave 12", text(list, 5));
        assertEquals("Spiral #12", firstTrackOf(categories, list, 4));
        assertEquals("Wave #12", firstTrackOf(categories, list, 5));
    }
}
