/*
 * Walks from the drawing screen's drawer to the backgrounds chooser, picks its second row, and
 * checks that the list screen it starts shows a loaded picture in its first grid cell. Each screen
 * is built from the intent the one before it started, because Robolectric records started
 * activities instead of launching them.
 */
package com.branerio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.qualaza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListBackgroundActivityTest {

    @Test
    public void textureListRowsLoadTheirPicturesThroughGlide() throws InterruptedException {
        NewSilkActivity draw = Robolectric.buildActivity(NewSilkActivity.class).setup().get();
        // Runs the work the drawing screen posted during setup, so the drawer is ready before its
        // item is fired.
        shadowOf(Looper.getMainLooper()).idle();
        draw.getBinding().navigationView.getMenu().performIdentifierAction(R.id.drawer_menu_go_choose_bg, 0);
        BackgroundChooserActivity chooser = Robolectric.buildActivity(BackgroundChooserActivity.class,
                shadowOf(draw).getNextStartedActivity()).setup().get();
        ListView choices = chooser.findViewById(R.id.list_view);
        // Position 1 and id 1 select the second row; the clicked view is passed as null, and the
        // click is read by position.
        choices.performItemClick(null, 1, 1); // textures, after "black"
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ListBackgroundActivity.class.getName(), next.getComponent().getClassName());

        ListBackgroundActivity list = Robolectric.buildActivity(ListBackgroundActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = list.findViewById(R.id.track_preview);
        // Each round sleeps 50 ms of real time and then drains the looper, for at most 100 rounds,
        // about five seconds, before the null check fails the test.
        ImageView image = grid.getChildAt(0).findViewById(R.id.ivImage);
        // Glide decodes on its own threads and posts the picture back to the main looper.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }
}
