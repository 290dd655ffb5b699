/*
 * Renders the edited canvas and sets it as the device wallpaper. subscribeEffectSets draws a
 * screen-size bitmap, then applyWallpaper fits it into a square on the computation scheduler and
 * hands it to WallpaperManager. The result comes back on the main thread to onWallpaperSet, which
 * opens NewSilkActivity and shows a success or error message.
 */
package com.branerio.ui.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import com.qualaza.R;
import com.dalbefen.misc.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.io.IOException;

public class SetWallpaperActivity extends BitmapEditActivity {

    @Override
    protected void subscribeEffectSets() {
        final Point screen = Utils.getScreenSize();
        // The view is drawn here, on the main thread; scaling and setting run off it.
        final Bitmap bitmap = renderToBitmap(screen.x, screen.y);
        // Errors that escape applyWallpaper are only printed, so onWallpaperSet is not called for
        // them.
        Single.just(WallpaperManager.getInstance(this))
                .subscribeOn(Schedulers.computation())
                .map(wallpaperManager -> applyWallpaper(wallpaperManager, bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWallpaperSet, Throwable::printStackTrace);
    }

    private Boolean applyWallpaper(final WallpaperManager wallpaperManager, final Bitmap bitmap) throws Exception {
        final Point screen = Utils.getScreenSize();
        // The target is a square with the shorter screen edge, e.g. 1080x1920 gives 1080x1080.
        final int maxEdge = Math.min(screen.x, screen.y);
        boolean success;
        try {
            final Bitmap fitted = fitBitmapToScreen(bitmap, maxEdge, maxEdge);
            // Null means fitBitmapToScreen ran out of memory; the result is then false.
            if (fitted == null) {
                return false;
            }
            // The current wallpaper is cleared and its cached copy dropped before the new bitmap
            // is set with single offset steps.
            wallpaperManager.clear();
            wallpaperManager.forgetLoadedWallpaper();
            wallpaperManager.setWallpaperOffsetSteps(1, 1);
            wallpaperManager.setBitmap(fitted);
            success = true;
        } catch (IOException | OutOfMemoryError e) {
            Timber.e(e);
            success = false;
        }
        return success;
    }

    /**
     * Opens NewSilkActivity in both cases and shows a message chosen by the result.
     */
    void onWallpaperSet(Boolean success) throws Exception {
        startActivity(NewSilkActivity.createIntent(this));
        showMessageRes(success ? R.string.set_wallpaper_success : R.string.error_message);
    }

    /**
     * Convert bitmap to fit real screen size.
     * <p/>
     * Also we should consider screen orientation to correctly change bitmap
     *
     * @param bitmap original bitmap
     * @return converted bitmap
     */
    public Bitmap fitBitmapToScreen(Bitmap bitmap, int screenWidth, int screenHeight) {
        Bitmap bitmapForWallpaper = null;
        Matrix m = new Matrix();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        try {
            // The target is an RGB_565 bitmap filled with black, so areas the drawn bitmap does
            // not cover stay black.
            bitmapForWallpaper = Bitmap.createBitmap(
                    screenWidth, screenHeight, Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(bitmapForWallpaper);
            canvas.drawColor(Color.BLACK);

            int wallpaperOrientation = Utils.getDisplayOrientation(this);

            // The rotated path is taken when the activity's orientation differs from the display
            // orientation from Utils.
            if (getOrientation() != wallpaperOrientation) {
                // rotate by 90 degrees when the display orientation differs from the activity's
                m.setRotate(90);
                final Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                canvas.drawBitmap(
                        croppedBitmap,
                        (screenHeight - bitmap.getHeight()) / 2,
                        (screenWidth - bitmap.getWidth()) / 2,
                        paint
                );
            } else {
                final Bitmap croppedBitmap = bitmap;
                canvas.drawBitmap(
                        croppedBitmap,
                        (screenWidth - bitmap.getWidth()) / 2,
                        (screenHeight - bitmap.getHeight()) / 2,
                        paint
                );
            }
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the method returns whatever bitmapForWallpaper holds, which is
            // null if allocation failed.
            Timber.e(e);
        }

        return bitmapForWallpaper;
    }
}
