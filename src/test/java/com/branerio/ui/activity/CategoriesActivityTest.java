package com.branerio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.branerio.ui.activity.gallery.GalleryActivity;
import com.qualaza.AppServerRun;
import com.qualaza.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = AppServerRun.SANDBOX)
public class CategoriesActivityTest {
    @Rule
    public final AppServerRun server = new AppServerRun();

    private static String text(RecyclerView list, int position) throws InterruptedException {
        return ((TextView) AppServerRun.row(list, position).findViewById(R.id.text)).getText().toString();
    }

    /** The first track title of the gallery that the category row at this position opens. */
    private static String firstTrackOf(Activity categories, RecyclerView list, int position) throws InterruptedException {
        AppServerRun.row(list, position).performClick();
        GalleryActivity gallery = (GalleryActivity) Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        return text(gallery.findViewById(R.id.list), 0);
    }

    @Test
    public void theDrawersGalleryListsTheServersCategoriesEachWithItsOwnTracks() throws Exception {
        NewSilkActivity drawing = Robolectric.buildActivity(NewSilkActivity.class).setup().get();
        drawing.getBinding().navigationView.getMenu().performIdentifierAction(R.id.drawer_menu_go_to_gallery, 0);
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class,
                shadowOf(drawing).getNextStartedActivity()).setup().get();
        RecyclerView list = categories.findViewById(R.id.categories_list);

        assertEquals("My tracks 0", text(list, 0));
        assertEquals("New 24", text(list, 3));
        assertEquals("Spiral 12", text(list, 4));
        assertEquals("Wave 12", text(list, 5));
        assertEquals("Spiral #12", firstTrackOf(categories, list, 4));
        assertEquals("Wave #12", firstTrackOf(categories, list, 5));
    }
}
