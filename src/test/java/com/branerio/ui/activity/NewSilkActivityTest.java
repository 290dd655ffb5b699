/*
 * Drives the drawing screen through its real widgets and reads back what the renderer drew. Each
 * test clears CanvasCache, taps through the greetings screen, and then feeds synthetic touch
 * events to the draw view. Colour is checked as channel sums over horizontal bands or vertical
 * columns of the renderer's bitmap, or of a freshly drawn 320 by 470 screen. The controller and
 * activity fields are shared by every helper, and greet and open replace them whenever a test
 * restarts the screen. Other screens are built from the intents the drawing screen starts, and
 * their results are handed back by hand.
 */
package com.branerio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.branerio.feature.billing.store.StoreVm;
import com.branerio.feature.gif.gifcreate.MediaCreateVm;
import com.branerio.feature.brushpanel.items.BrushItem;
import com.branerio.feature.brushpanel.items.BrushSetItem;
import com.branerio.ui.activity.sharing.ShareBitmapActivity;
import com.dalbefen.SilkApplication;
import com.dalbefen.brushes.Brush;
import com.dalbefen.brushes.BrushType;
import com.dalbefen.misc.music.SoundSwitcher;
import com.dalbefen.silkelements.Renderer;
import com.dalbefen.silkelements.element.TextureElement;
import com.dalbefen.silkelements.extramode.MirrorMode;
import com.dalbefen.trackgeneration.TapePlayer;
import com.mikepenz.fastadapter.FastAdapter;
import com.qualaza.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

/** The drawing screen as Greetings' tap opens it: brush panel, colours, undo/redo, drawer, sound. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewSilkActivityTest {
    /**
     * Rows where strokes are drawn. band takes 15 rows either side, so the TOP band (105 to 134)
     * and the BOTTOM band (305 to 334) never overlap.
     */
    private static final int TOP = 120;
    private static final int BOTTOM = 320;

    /**
     * Kept so tests can move the screen through pause, resume, stop and destroy.
     */
    private ActivityController<NewSilkActivity> controller;
    private NewSilkActivity activity;

    @Before
    public void tapGreetings() throws Exception {
        // A fresh install: no canvas kept from an earlier test.
        CanvasCache.saveTape(null);
        CanvasCache.savePreview(null);
        CanvasCache.saveBitmap(null);
        greet();
    }

    private void greet() throws Exception {
        GreetingsActivity greetings = Robolectric.buildActivity(GreetingsActivity.class).setup().get();
        View clicker = greetings.findViewById(R.id.clicker);
        // The clicker is not clickable right after setup, so this waits up to 100 rounds of 100 ms
        // before clicking.
        for (int i = 0; i < 100 && !clicker.isClickable(); i++) idle(100);
        clicker.performClick();
        open(shadowOf(greetings).getNextStartedActivity());
    }

    private void open(Intent intent) throws Exception {
        // Fails early if greetings led anywhere but the drawing screen.
        assertEquals(NewSilkActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(NewSilkActivity.class, intent).setup();
        activity = controller.get();
        // Gives startup work time to post back before a test touches the screen.
        idle(300);
    }

    /** Runs the main looper with its clock for about ms, letting background work post back. */
    private static void idle(long ms) throws InterruptedException {
        // Runs in 50 ms steps: ms = 120 runs three steps (150 ms), and ms = 0 runs none. The real
        // sleep lets other threads make progress while the looper clock advances.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private Renderer renderer() {
        return activity.getDrawView().getRenderer();
    }

    /** A finger drawn across the canvas at height y, held for holdMs, then frames until its silks are done. */
    private void stroke(int y, long holdMs) throws Exception {
        View view = activity.getDrawView();
        // All events of the stroke share this down time; their event times are offsets from it.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, y, 0));
        // Twenty moves 12 px apart take x from 52 to 280, and i % 3 wobbles y by 0 to 2 px, so the
        // stroke stays inside its band.
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 40 + i * 12, y + i % 3, 0));
        }
        // Real time between the last move and the lift; the sound test passes 300 so that sound is
        // played.
        Thread.sleep(holdMs);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 280, y, 0));
        // A scratch canvas the size of the view. Frames are drawn until the renderer's silks list
        // empties, capped at 1000 frames so a stuck stroke cannot loop forever.
        Canvas screen = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 1000 && !renderer().silks.isEmpty(); i++) renderer().draw(screen);
        idle(100);
    }

    /** A tap on the canvas. */
    private void tap() throws Exception {
        View view = activity.getDrawView();
        long t = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at one point near the centre, with no moves between them.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 160, 200, 0));
        idle(300);
    }

    /** Two fingers spread apart on the canvas. */
    private void pinch() throws Exception {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // The second pointer needs its own id; the first keeps the default id 0.
        fingers[1].id = 1;
        View view = activity.getDrawView();
        long t = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            // The fingers start at 150 and 170 and end at 70 and 250 after ten steps, so their
            // distance grows from 20 to 180 and the view should zoom in.
            at[0].x = at[0].y = 150 - step * 8;
            at[1].x = at[1].y = 170 + step * 8;
            // Step 0 sends ACTION_DOWN for the first finger, then ACTION_POINTER_DOWN shifted to
            // pointer index 1 with both fingers; later steps are moves with both fingers.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
            if (step == 0) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // The second finger lifts first, then the first, mirroring the order in which they went
        // down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 310, MotionEvent.ACTION_UP, 1, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        idle(200);
    }

    /** Red, green and blue summed over the band of rows from top to bottom. */
    private static int[] band(Bitmap bitmap, int top, int bottom) {
        // Int sums are enough: a full-width band of 320 × 30 pixels at most reaches 2,448,000 per
        // channel.
        int[] sums = new int[3];
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int row = top; row < bottom; row++) {
                int pixel = bitmap.getPixel(x, row);
                sums[0] += Color.red(pixel);
                sums[1] += Color.green(pixel);
                sums[2] += Color.blue(pixel);
            }
        }
        return sums;
    }

    private static int[] band(Bitmap bitmap, int y) {
        // Thirty rows centred on y; for TOP these are rows 105 to 134.
        return band(bitmap, y - 15, y + 15);
    }

    private static boolean lit(int[] sums) {
        // Any nonzero colour in any channel counts as lit; alpha is not read.
        return sums[0] + sums[1] + sums[2] > 0;
    }

    /** Undo and redo render on a background thread; waits for them to hand back the picture. */
    private void awaitUndo() throws Exception {
        // Waits while both the erase and zoom-out buttons are disabled, for at most 100 rounds of
        // 50 ms, then idles a further 200 ms for the picture to arrive.
        for (int i = 0; i < 100 && !activity.getBinding().eraseButton.isEnabled() && !activity.getBinding().zoomOutButton.isEnabled(); i++) {
            idle(50);
        }
        idle(200);
    }

    private void drawerItem(int id) throws Exception {
        // Fires the drawer item as if it were tapped, then lets its posted work run.
        activity.getBinding().navigationView.getMenu().performIdentifierAction(id, 0);
        idle(200);
    }

    private static void layOut(View view) {
        // Exactly 320 wide and at most 470 high, then laid out, so the children have sizes and
        // positions before they are clicked or touched.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 320, view.getMeasuredHeight());
    }

    private RecyclerView.ViewHolder brushRow(Class<?> type, String name) {
        RecyclerView list = activity.getBinding().brushPanel.innerList;
        FastAdapter<?> adapter = (FastAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            // With a null name the first item of the given type matches. With a name, the item is
            // cast to BrushItem and Brush, so a name is only usable for brush rows.
            if (type.isInstance(item) && (name == null || ((Brush) ((BrushItem) item).getModel()).getName().equals(name))) {
                // Scrolls to the row and lays the list out so that its view holder is bound; an
                // unbound row would give no holder to click.
                list.scrollToPosition(i);
                layOut(list);
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        // Fails with the type and name searched for, so a missing row is reported directly.
        throw new AssertionError("no row " + type.getSimpleName() + " " + name);
    }

    private void pickBrush(String name) throws Exception {
        brushRow(BrushItem.class, name).itemView.performClick();
        idle(300);
    }

    /** Shows the customizer tab at index and lays its popup out; returns the popup's first view. */
    private View customizerTab(int index, ViewGroup popup) throws Exception {
        // The tab button at index opens its popup: index 1 is used for the mode picker and index 2
        // for the background chooser.
        activity.getBinding().brushPanel.customizerOptions.getChildAt(index).performClick();
        idle(300);
        layOut(popup);
        return ((ViewGroup) popup.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void brushPanelPicksABrushMirrorsAndATextureAndALockedSetOpensTheStore() throws Exception {
        // DARKNESS is picked by the name its enum reports, and the renderer's current brush must
        // then have that type.
        pickBrush(BrushType.DARKNESS.getName());
        assertEquals(BrushType.DARKNESS, renderer().getBrush().getBrushType());

        View arc = customizerTab(1, activity.getBinding().brushPanel.modePickerPopupWrapper);
        long t = SystemClock.uptimeMillis();
        // Touches the bottom centre of the arc view, one pixel above its edge; the mode is checked
        // only after a stroke, on the recorded tape.
        arc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, arc.getWidth() / 2f, arc.getHeight() - 1, 0));
        idle(300);
        stroke(TOP, 0);
        assertTrue(renderer().tapePlayer.tape.getModes().get(0) instanceof MirrorMode);

        pickTexture();
        assertTrue(renderer().getBackground() instanceof TextureElement);

        // A null name takes the first brush set row; the store must be the next screen started.
        brushRow(BrushSetItem.class, null).itemView.performClick();
        assertEquals(StoreVm.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDrawingIsSavedWhenTheScreenGoesAwayAndBackWhenTheDrawingScreenOpensAgain() throws Exception {
        stroke(TOP, 0);
        // The saved Bundle is not passed on, so the drawing that greet brings back has to come
        // from storage outside the destroyed activity.
        controller.pause().stop().saveInstanceState(new Bundle()).destroy();
        greet(); // a new drawing screen, as after the app is restarted
        assertFalse(renderer().tapePlayer.tape.isEmpty());
        // TOP lit and BOTTOM dark shows that the stroke came back where it was drawn and nothing
        // else was added.
        assertTrue(lit(band(renderer().getBitmap(), TOP)));
        assertFalse(lit(band(renderer().getBitmap(), BOTTOM)));
    }

    @Test
    public void twoStrokesWithTwoBrushesComeOutInTheirPickedColours() throws Exception {
        pickBrush(BrushType.NONE.getName()); // a fresh install's brush: a pick outlives the screen
        activity.getBinding().brushPanel.colorPickerPopup.secondSwatch.performClick(); // red
        stroke(TOP, 0);
        pickBrush(BrushType.DARKNESS.getName());
        activity.getBinding().brushPanel.colorPickerPopup.thirdSwatch.performClick(); // green
        stroke(BOTTOM, 0);

        int[] top = band(renderer().getBitmap(), TOP);
        int[] bottom = band(renderer().getBitmap(), BOTTOM);
        // In each band the picked colour's channel must exceed the other two: red at TOP, green at
        // BOTTOM.
        assertTrue(top[0] > top[1] && top[0] > top[2]);
        assertTrue(bottom[1] > bottom[0] && bottom[1] > bottom[2]);
    }

    @Test
    public void undoTakesTheLastStrokeAndRedoBringsItBack() throws Exception {
        stroke(TOP, 0);
        stroke(BOTTOM, 0);

        // eraseButton acts as undo here and zoomOutButton as redo; undo removes only the later
        // BOTTOM stroke.
        activity.getBinding().eraseButton.performClick();
        awaitUndo();
        assertTrue(lit(band(renderer().getBitmap(), TOP)));
        assertFalse(lit(band(renderer().getBitmap(), BOTTOM)));

        activity.getBinding().zoomOutButton.performClick();
        awaitUndo();
        assertTrue(lit(band(renderer().getBitmap(), TOP)));
        assertTrue(lit(band(renderer().getBitmap(), BOTTOM)));
    }

    /** Red, green and blue summed over the columns from left to right. */
    private static int columns(Bitmap bitmap, int left, int right) {
        // Int is enough even for the whole screen: 320 × 470 pixels × 765 is about 115 million.
        int sum = 0;
        for (int x = left; x < right; x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                sum += Color.red(pixel) + Color.green(pixel) + Color.blue(pixel);
            }
        }
        return sum;
    }

    @Test
    public void theEraserDarkensOnlyUnderTheFingerAndUndoBringsItBack() throws Exception {
        stroke(TOP, 0);
        stroke(BOTTOM, 0);
        // Taken before erasing; screen() includes the background, unlike the renderer's bitmap.
        Bitmap drawn = screen();

        Bitmap erased = eraseDownTheMiddle();
        // The middle 20 columns must lose more than half their brightness, while columns 0 to 119
        // and 200 to 319 must be unchanged exactly, so the eraser's mark stays within those
        // limits.
        assertTrue(columns(erased, 150, 170) < columns(drawn, 150, 170) / 2);
        assertEquals(columns(drawn, 0, 120), columns(erased, 0, 120));
        assertEquals(columns(drawn, 200, 320), columns(erased, 200, 320));

        activity.getBinding().eraseButton.performClick(); // undo: the strokes are drawn again
        awaitUndo();
        // Undo must restore more than four times the erased middle's brightness.
        assertTrue(columns(screen(), 150, 170) > 4 * columns(erased, 150, 170));
    }

    /** The eraser drawn down the middle of the canvas, a frame after each move; returns the screen after it. */
    private Bitmap eraseDownTheMiddle() throws Exception {
        pickBrush(BrushType.ERASER.getName());
        View view = activity.getDrawView();
        long t = SystemClock.uptimeMillis();
        // The eraser starts at y = TOP − 20 = 100. Forty-eight moves of 5 px reach y = 340 (BOTTOM
        // + 20), with x alternating between 160 and 161, and a frame is drawn after each move.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, TOP - 20, 0));
        for (int i = 1; i <= 48; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 160 + i % 2, TOP - 20 + i * 5, 0));
            screen();
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 160, BOTTOM + 20, 0));
        // Drains the eraser's silks, capped at 1000 frames as in stroke.
        for (int i = 0; i < 1000 && !renderer().silks.isEmpty(); i++) screen();
        idle(100);
        return screen();
    }

    /**
     * Many idle and frame loops run here; the timeout fails the test instead of hanging it.
     */
    @Test(timeout = 120_000)
    public void undoAfterTheEraserAndAnotherBrushGoesBackToTheErasedPictureAndTakesNewStrokes() throws Exception {
        pickBrush(BrushType.NONE.getName());
        stroke(TOP, 0);
        Bitmap erased = eraseDownTheMiddle();
        pickBrush(BrushType.NONE.getName());
        stroke(BOTTOM, 0);

        activity.getBinding().eraseButton.performClick(); // undo
        awaitUndo();
        Bitmap undone = screen();
        // After undo the later BOTTOM stroke is gone, the middle columns stay under half of
        // columns 100 to 119 so the erasure is kept, and the whole screen keeps over half of the
        // erased picture's brightness.
        assertFalse(lit(band(undone, BOTTOM)));
        assertTrue(columns(undone, 150, 170) < columns(undone, 100, 120) / 2);
        assertTrue(columns(undone, 0, 320) > columns(erased, 0, 320) / 2);

        stroke(BOTTOM, 0);
        // A stroke drawn after the undo must still reach the bitmap.
        assertTrue(lit(band(renderer().getBitmap(), BOTTOM)));
    }

    @Test
    public void rotateAsksOnlyWhenThereIsADrawing() throws Exception {
        // Kept to tell whether rotating shows a new dialog: on an empty canvas the latest dialog
        // must stay the same object.
        Dialog before = ShadowDialog.getLatestDialog();
        drawerItem(R.id.drawer_menu_rotate_canvas);
        assertSame(before, ShadowDialog.getLatestDialog());

        stroke(TOP, 0);
        drawerItem(R.id.drawer_menu_rotate_canvas);
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(before, asked);
        // Confirming the rotation leaves the renderer empty.
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(renderer().isEmpty());
    }

    @Test
    public void setWallpaperHandsWallpaperManagerTheDrawingAndTheCanvasKeepsIt() throws Exception {
        stroke(TOP, 0);
        drawerItem(R.id.drawer_menu_set_wp);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
        // The drawing must still be on the canvas after confirming the wallpaper dialog.
        assertTrue(lit(band(renderer().getBitmap(), TOP)));

        Intent next = shadowOf(activity).getNextStartedActivity();
        // Paused, saved and stopped but not destroyed, as a screen left in the back.
        controller.pause().saveInstanceState(new Bundle()).stop();
        SetWallpaperActivity setter = Robolectric.buildActivity(SetWallpaperActivity.class, next).setup().get();
        idle(300);
        ((ViewGroup) setter.findViewById(R.id.almost_toolbar)).getChildAt(1).performClick();
        idle(300);
        // Robolectric's WallpaperManager keeps the bitmap set for FLAG_SYSTEM; any lit row in its
        // full height passes.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(setter)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(lit(band(wallpaper, 0, wallpaper.getHeight())));

        // The setter starts the drawing screen again; open checks its class and rebuilds it.
        open(shadowOf(setter).getNextStartedActivity());
        assertTrue(lit(band(renderer().getBitmap(), TOP)));
    }

    @Test
    public void soundPlaysWhileDrawingAndTheToggleOutlivesARestart() throws Exception {
        // Reads the app sound player's SoundPool and the shadow's list of played sounds by
        // reflection. The list is the shadow's own object, so clearing it resets what later plays
        // are checked against.
        SoundPool pool = ReflectionHelpers.getField(SilkApplication.getAppComponent().getSoundPlayer(), "soundPool");
        List<?> played = ReflectionHelpers.getField(Shadow.extract(pool), "playedSounds");
        // Held for 300 ms of real time so that sound is played during the stroke.
        stroke(TOP, 300);
        assertFalse(played.isEmpty());

        // Toggles the sound off.
        drawerItem(R.id.drawer_menu_volume);
        played.clear();
        stroke(BOTTOM, 300);
        assertTrue(played.isEmpty());
        // A new SoundSwitcher reads the setting, which shows the toggle is stored beyond this
        // screen.
        assertFalse(new SoundSwitcher().isSoundEnabled());
    }

    /** The canvas as the screen shows it: background and strokes. */
    private Bitmap screen() {
        // The same 320 by 470 size that layOut gives, drawn by the renderer with its background.
        Bitmap shown = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        renderer().draw(new Canvas(shown));
        return shown;
    }

    /** The drawing screen goes to the back while the backgrounds screen is up. */
    private BackgroundChooserActivity openBackgrounds() throws Exception {
        drawerItem(R.id.drawer_menu_go_choose_bg);
        // Paused, not stopped, so controller.resume can bring the screen back once the chooser
        // finishes.
        controller.pause();
        return Robolectric.buildActivity(BackgroundChooserActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aTextureAndAPickedImageEachBecomeTheCanvasBackground() throws Exception {
        // A fresh canvas has no lit pixel anywhere.
        assertFalse(lit(band(screen(), 0, 470)));

        BackgroundChooserActivity chooser = openBackgrounds();
        ((ListView) chooser.findViewById(R.id.list_view)).performItemClick(null, 1, 1); // textures
        // The chooser, list and preview screens are chained by hand: each result code is handed
        // back to the screen that asked, first the list and then the chooser.
        Intent listIntent = shadowOf(chooser).getNextStartedActivity();
        ListBackgroundActivity list = Robolectric.buildActivity(ListBackgroundActivity.class, listIntent).setup().get();
        ((GridView) list.findViewById(R.id.track_preview)).performItemClick(null, 0, 0);
        Intent previewIntent = shadowOf(list).getNextStartedActivity();
        PreviewBackgroundActivity preview = Robolectric.buildActivity(PreviewBackgroundActivity.class, previewIntent).setup().get();
        preview.findViewById(R.id.text_image_layout).performClick();
        shadowOf(list).receiveResult(previewIntent, shadowOf(preview).getResultCode(), null);
        shadowOf(chooser).receiveResult(listIntent, shadowOf(list).getResultCode(), null);
        assertTrue(chooser.isFinishing());
        // Resuming lets the drawing screen pick up the background chosen while it was paused.
        controller.resume();
        assertTrue(lit(band(screen(), 0, 470)));

        // A 40 by 60 solid red PNG in the cache dir is the image the gallery returns.
        File picked = new File(activity.getCacheDir(), "picked.png");
        Bitmap red = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ComponentName gallery = new ComponentName("gallery.app", "gallery.app.Pick");
        IntentFilter pick = new IntentFilter(Intent.ACTION_GET_CONTENT);
        pick.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(gallery, pick);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chooser = openBackgrounds();
        ListView choices = chooser.findViewById(R.id.list_view);
        choices.performItemClick(null, choices.getCount() - 1, 0); // more: the apps that pick an image
        choices.performItemClick(null, choices.getCount() - 1, 0); // the gallery
        idle(200);
        // Returns the file's Uri as the picked image.
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle(300);
        // After the pick, the chooser starts the setter screen, whose result is then handed back
        // to the chooser.
        Intent setIntent = shadowOf(chooser).getNextStartedActivity();
        SetBackgroundActivity setter = Robolectric.buildActivity(SetBackgroundActivity.class, setIntent).setup().get();
        idle(300);
        ViewGroup toolbar = setter.findViewById(R.id.almost_toolbar);
        toolbar.getChildAt(0).performClick(); // rotate
        toolbar.getChildAt(1).performClick(); // set
        shadowOf(chooser).receiveResult(setIntent, shadowOf(setter).getResultCode(), null);
        assertTrue(chooser.isFinishing());
        controller.resume();
        int[] image = band(screen(), 0, 470);
        // Red dominates the whole screen once the picked image is the background.
        assertTrue(image[0] > image[1] && image[0] > image[2]);
    }

    @Test
    public void blackAfterATextureMakesTheCanvasBlackAgainKeepsItAfterARestartAndATextureShowsThen() throws Exception {
        pickTexture();
        assertTrue(lit(band(screen(), 0, 470)));
        stroke(TOP, 0);

        BackgroundChooserActivity chooser = openBackgrounds();
        ((ListView) chooser.findViewById(R.id.list_view)).performItemClick(null, 0, 0); // black
        // The black row finishes the chooser at once, without another screen.
        assertTrue(chooser.isFinishing());
        controller.resume();
        idle(300);
        // BOTTOM has no stroke, so it shows only the background.
        assertFalse(lit(band(screen(), BOTTOM)));

        controller.pause().stop().saveInstanceState(new Bundle()).destroy();
        greet();
        // Black is kept after the restart; a texture picked afterwards lights BOTTOM again, and
        // the TOP stroke is still in the bitmap.
        assertFalse(lit(band(screen(), BOTTOM)));
        pickTexture();
        assertTrue(lit(band(screen(), BOTTOM)));
        assertTrue(lit(band(renderer().getBitmap(), TOP)));
    }

    private void pickTexture() throws Exception {
        // Tab 2 opens the background chooser, whose first view is a RecyclerView of textures; the
        // third one is picked.
        RecyclerView textures = (RecyclerView) customizerTab(2, activity.getBinding().brushPanel.bgChooserWrapper);
        textures.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(300);
    }

    @Test
    public void aCameraPhotoBecomesTheCanvasBackground() throws Exception {
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        // Declares a camera feature and a capture app with the DEFAULT category, and grants the
        // camera permission, so the chooser's camera row can start a capture.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BackgroundChooserActivity chooser = openBackgrounds();
        ((ListView) chooser.findViewById(R.id.list_view)).performItemClick(null, 2, 2); // camera
        // The capture request carries the Uri to write in EXTRA_OUTPUT; the test writes a red JPEG
        // there, as a camera app would.
        idle(200);
        Intent capture = shadowOf(chooser).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (OutputStream out = chooser.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The photo is read from that Uri, so the result carries no data.
        shadowOf(chooser).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
        controller.resume();
        int[] image = band(screen(), 0, 470);
        assertTrue(image[0] > image[1] && image[0] > image[2]);
    }

    @Test
    public void pinchZoomsItsButtonUnzoomsAndTwoBackTapsClearTheCanvas() throws Exception {
        stroke(TOP, 0);
        pinch();
        // Pinching must raise the scale above 1, give the renderer a non-identity matrix and show
        // brushButton.
        assertTrue(activity.getDrawView().getScale() > 1f);
        assertFalse(renderer().getMatrix().isIdentity());
        assertEquals(View.VISIBLE, activity.getBinding().brushButton.getVisibility());

        // brushButton unzooms: scale 1, identity matrix, and the button hidden again, with the
        // drawing kept.
        activity.getBinding().brushButton.performClick();
        assertEquals(1f, activity.getDrawView().getScale(), 0f);
        assertTrue(renderer().getMatrix().isIdentity());
        assertEquals(View.GONE, activity.getBinding().brushButton.getVisibility());
        assertTrue(lit(band(renderer().getBitmap(), TOP)));

        activity.getBinding().redoButton.performClick(); // back: the first tap only hints
        // Waits past the hint toast; the next click clears the whole canvas and empties the
        // renderer.
        idle(1200);
        assertEquals(activity.getString(R.string.click_one_more_time), ShadowToast.getTextOfLatestToast());
        assertTrue(lit(band(renderer().getBitmap(), TOP)));
        activity.getBinding().redoButton.performClick();
        idle(100);
        assertFalse(lit(band(renderer().getBitmap(), 0, 470)));
        assertTrue(renderer().isEmpty());

        // after the clear, unzooming keeps what is drawn next
        stroke(TOP, 0);
        // Zooms and unzooms once more to check that the new stroke survives the unzoom.
        pinch();
        activity.getBinding().brushButton.performClick();
        assertTrue(lit(band(renderer().getBitmap(), TOP)));
    }

    @Test
    public void playReplaysTheDrawingWithTheMultibrushCountAndTheCoverStartsShareMediaAndReset() throws Exception {
        stroke(TOP, 0);
        stroke(BOTTOM, 0);
        activity.getBinding().zoomInButton.performClick(); // play, from the next tap on
        tap();
        // Playback starts with the progress bar shown and the bitmap blank.
        assertEquals(View.VISIBLE, activity.getBinding().trackProgressBar.getVisibility());
        assertFalse(lit(band(renderer().getBitmap(), 0, 470)));

        activity.getBinding().playButton.performClick(); // multibrush: 3 -> 5 strokes at a time
        TapePlayer player = renderer().tapePlayer;
        // After the multibrush click, the player runs 5 strokes at a time.
        assertEquals(5, player.maxActive);
        assertNotNull(activity.getBinding().playButton.getDrawable());
        Canvas screen = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // Draws the whole view until playback stops and the silks drain, capped at 1000 frames.
        for (int i = 0; i < 1000 && (renderer().isPlaying() || !renderer().silks.isEmpty()); i++) activity.getDrawView().draw(screen);
        assertTrue(lit(band(renderer().getBitmap(), TOP)));
        assertTrue(lit(band(renderer().getBitmap(), BOTTOM)));
        // At the end, progress equals the player's total points.
        assertEquals(player.getTotalPoints(), activity.getBinding().trackProgressBar.getProgress());

        tap(); // the cover: replay, share, reset, media
        // The cover's buttons sit in the first child of the cover layout's root: index 1 shares, 4
        // opens media, 3 resets.
        ViewGroup cover = (ViewGroup) ((ViewGroup) activity.getBinding().coverControls.getRoot()).getChildAt(0);
        assertTrue(cover.isShown());
        cover.getChildAt(1).performClick();
        idle(300);
        assertEquals(ShareBitmapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        cover.getChildAt(4).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The media dialog's first item starts MediaCreateVm.
        assertEquals(MediaCreateVm.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        cover.getChildAt(3).performClick();
        idle(300);
        // Reset hides the progress bar and shows the brush panel again.
        assertEquals(View.GONE, activity.getBinding().trackProgressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.getBinding().brushPanel.getRoot().getVisibility());
    }
}
