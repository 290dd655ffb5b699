package com.branerio.ui.activity.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.branerio.ui.activity.CategoriesActivity;
import com.dalbefen.appserver.AppServer;
import com.qualaza.AppServerRun;
import com.qualaza.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServerRun.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void categoriesComeFromTheServer() throws Exception {
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.categories_list);
        AppServerRun.await("categories", () -> list.getChildCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppServerRun.await("row", () -> true);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView t = h.itemView.findViewById(R.id.text);
            System.err.println("DEBUG ROW " + i + " " + (t == null ? "?" : t.getText()));
        }
        list.scrollToPosition(3);
        AppServerRun.await("row", () -> list.findViewHolderForAdapterPosition(3) != null);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent gallery = shadowOf(categories).getNextStartedActivity();
        assertNotNull(gallery);
        System.err.println("DEBUG GALLERY " + gallery + " " + gallery.getExtras());
        GalleryActivity activity = (GalleryActivity) Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
        RecyclerView tracks = activity.findViewById(R.id.list);
        AppServerRun.await("tracks", () -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() > 0);
        System.err.println("DEBUG TRACKS " + tracks.getAdapter().getItemCount() + " children " + tracks.getChildCount());
    }
}
