/*
 * Exports a GIF, opens it from the list into the share screen, and checks four things: the
 * preview, sharing to any app, sharing to Instagram once it is installed, and that recreating the
 * screen sends nothing. stream() checks that the intent is an ACTION_SEND of image/gif with a
 * content URI, then reads the bytes back through the content resolver. Each share must deliver
 * exactly the bytes of the stored file.
 */
package com.branerio.feature.gif.gifshare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ImageView;

import com.branerio.feature.gif.MediaExports;
import com.branerio.feature.gif.giflist.MediaListVm;
import com.branerio.feature.gif.util.GifStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Its own sandbox (class loader): TrackStorage and the FileProvider each fix their directory on
// first use in a class loader, so both must take this test's files directory.
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = "com.branerio.feature.gif.gifshare")
public class MediaShareVmTest {

    /** The shared stream's bytes, read through the app's file provider. */
    private static byte[] stream(MediaShareVm share, Intent sent) throws Exception {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/gif", sent.getType());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            // Reading through the resolver proves that the URI resolves to the file's content, not
            // merely that a URI was set.
            return in.readAllBytes();
        }
    }

    @Test
    public void previewsTheGifAndSharesItToAnyAppOrInstagram() throws Exception {
        MediaListVm list = MediaExports.export(MediaExports.openSettings(0), 0, 3);
        MediaExports.runService();
        MediaExports.idleFor(200);
        list.binding.list.getChildAt(0).performClick();
        // The share activity is built from the intent the list tap started, so it receives the
        // same extras it would on a device.
        ActivityController<MediaShareVm> screen = Robolectric.buildActivity(MediaShareVm.class, shadowOf(list).getNextStartedActivity()).setup();
        MediaShareVm share = screen.get();
        // 500 ms of looper time passes before the preview is checked.
        MediaExports.idleFor(500);
        File gif = GifStore.Loader.load().getGifs().get(0).findFile();
        // The bytes read from disk are the reference for both shares.
        byte[] bytes = Files.readAllBytes(gif.toPath());

        // The preview is the container's first child, which must be an ImageView holding a
        // drawable.
        assertNotNull(((ImageView) share.binding.mediaContainer.getChildAt(0)).getDrawable());

        // the last button of the row: share to any app
        share.binding.closeButton.performClick();
        MediaExports.idle();
        assertArrayEquals(bytes, stream(share, shadowOf(share).getNextStartedActivity()));

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // Installing a PackageInfo under that name makes the shadow package manager report the app
        // as present.
        shadowOf(share.getPackageManager()).installPackage(instagram);
        share.binding.instagramButton.performClick();
        MediaExports.idle();
        Intent sent = shadowOf(share).getNextStartedActivity();
        // This intent is addressed to that one package.
        assertEquals("com.instagram.android", sent.getPackage());
        assertArrayEquals(bytes, stream(share, sent));

        // turned, the screen shares nothing again
        shadowOf(share).clearNextStartedActivities();
        screen.recreate();
        MediaExports.idle();
        // recreate replaces the activity, so the new instance from screen.get() is the one
        // checked.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }
}
