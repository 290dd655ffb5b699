package com.branerio.feature.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.branerio.feature.gif.gifcreate.MediaCreateVm;
import com.branerio.feature.gif.giflist.MediaListVm;
import com.branerio.ui.activity.NewSilkActivity;
import com.dalbefen.utility.TrackStorage;
import com.qualaza.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

/**
 * A media export as a user makes it: two strokes on the drawing screen, the draw menu's media
 * button, the media type, resolution and frame rate in the settings, done; then the MediaService
 * that the settings screen started, run until it stops itself.
 */
public final class MediaExports {
    private MediaExports() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's clock and tasks along with real time, as background work posts back. */
    public static void idleFor(long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(20_000_000);
        }
    }

    /** Picks row `which` of the dialog on screen. */
    public static void pick(int which) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        idle();
    }

    private static void stroke(View canvas, float y) {
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, y, 0));
        for (int i = 1; i <= 15; i++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 40 + i * 12, y + i * 6, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 220, y + 90, 0));
        idleFor(300);
    }

    /** Draws two strokes and asks for media of the type in row `typeRow` of the selector. */
    public static MediaCreateVm openSettings(int typeRow) {
        // no media from earlier tests: TrackStorage keeps the first test's files directory
        for (File dir : new File[]{TrackStorage.getGifDirectory(), TrackStorage.getVideoDirectory()}) {
            for (File file : dir.listFiles()) {
                file.delete();
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.FOREGROUND_SERVICE);
        NewSilkActivity silk = Robolectric.buildActivity(NewSilkActivity.class, NewSilkActivity.createIntent(app)).setup().get();
        idle();
        View canvas = silk.findViewById(R.id.canvas);
        stroke(canvas, 100);
        stroke(canvas, 250);
        // the draw menu's last button: media
        ViewGroup drawMenu = (ViewGroup) ((ViewGroup) silk.findViewById(R.id.draw_menu)).getChildAt(0);
        drawMenu.getChildAt(drawMenu.getChildCount() - 1).performClick();
        idleFor(500);
        pick(typeRow);
        Intent next = shadowOf(silk).getNextStartedActivity();
        MediaCreateVm create = Robolectric.buildActivity(MediaCreateVm.class, next).setup().get();
        idle();
        return create;
    }

    /**
     * Chooses the resolution and frame rate rows, waits for the preview, taps done and opens the
     * media list that the screen then shows.
     */
    public static MediaListVm export(MediaCreateVm create, int resolutionRow, int frameRateRow) {
        create.binding.footerInclude.getRoot().performClick();
        idle();
        pick(resolutionRow);
        create.binding.sidePanelInclude.getRoot().performClick();
        idle();
        pick(frameRateRow);
        ViewGroup done = (ViewGroup) ((Toolbar) create.findViewById(R.id.toolbar)).getMenu().findItem(R.id.done).getActionView();
        for (int i = 0; i < 500 && done.getChildAt(1).getVisibility() != View.VISIBLE; i++) {
            idleFor(40);
        }
        done.getChildAt(1).performClick();
        idle();
        // the screen starts the drawing screen, the categories and the media list on top
        Intent top = shadowOf(create).getNextStartedActivity();
        assertEquals(MediaListVm.class.getName(), top.getComponent().getClassName());
        MediaListVm list = Robolectric.buildActivity(MediaListVm.class, top).setup().get();
        idle();
        return list;
    }

    /** Starts the service the export asked for and runs it until it stops itself. */
    public static void runService() {
        Intent intent;
        do {
            // the Facebook SDK also asks Play services for the advertising id
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent.getComponent() == null);
        assertEquals(MediaService.class.getName(), intent.getComponent().getClassName());
        ServiceController<MediaService> service = Robolectric.buildService(MediaService.class, intent).create().startCommand(0, 1);
        for (int i = 0; i < 1500 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            idleFor(40);
        }
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** ffprobe's width, height, frame rate and frame count of the file's first stream. */
    public static String probe(File file) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v:0",
                "-show_entries", "stream=width,height,r_frame_rate,nb_read_frames", "-of", "csv=p=0", file.getPath())
                .redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes()).trim();
        process.waitFor();
        return out;
    }
}
