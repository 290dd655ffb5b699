/*
 * Checks paging in the gallery list: the first load binds 20 rows, and scrolling to row 19 brings
 * rows 20 to 23. The end of the list then asks for a third page, and once that page comes back
 * empty, 24 rows remain.
 */
package com.branerio.ui.activity.gallery;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qualaza.AppServerRun;
import com.qualaza.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = AppServerRun.SANDBOX)
public class GalleryActivityTest {
    @Rule
    public final AppServerRun server = new AppServerRun();

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // "New" lists all 24 seeded tracks, 20 to a page.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                GalleryActivity.createIntent(RuntimeEnvironment.getApplication(), 15, "New")).setup().get();
        RecyclerView list = gallery.findViewById(R.id.list);
        // Row 0 is requested only so that the first page is bound before the adapter count is
        // read.
        AppServerRun.row(list, 0);
        assertEquals(20, list.getAdapter().getItemCount());

        // Reaching row 19, the last row of the first page, triggers the second page, so that row
        // 23 can be bound.
        AppServerRun.row(list, 19);
        TextView last = AppServerRun.row(list, 23).findViewById(R.id.text);
        assertEquals("Spiral #1", last.getText().toString());
        // the end asks for a third page: its progress row goes once the empty answer is in
        AppServerRun.await("24 rows", () -> list.getAdapter().getItemCount() == 24);
    }
}
