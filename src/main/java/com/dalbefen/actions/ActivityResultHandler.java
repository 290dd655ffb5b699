/*
 * Dispatches results returned to an activity by request code. Brush-set purchases unlock the set,
 * report it and refresh the brush panel. Crystal and ad-removal purchases are handed to their
 * managers, and a wallpaper request starts a background thread. That thread decodes a cropped
 * image file from the tracks directory, fits it onto a black canvas the size of the screen, sets
 * it as the wallpaper, and posts a success or error toast through the main handler. The three
 * static fields are read from the application component once, at class initialisation, and every
 * call shares them.
 */
package com.dalbefen.actions;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.v7.app.AppCompatActivity;

import com.qualaza.AppConstants;
import com.qualaza.R;
import com.branerio.component.AppComponent;
import com.branerio.feature.billing.store.StoreInteractor;
import com.branerio.feature.brushpanel.BrushPanelHelper;
import com.branerio.feature.trialbrushaccess.TrialAccess;
import com.branerio.manager.Analytics;
import com.dalbefen.SilkApplication;
import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.events.billing.PurchaseEvent;
import com.dalbefen.misc.AppPreferences;
import com.dalbefen.misc.EffectSet;
import com.dalbefen.misc.Utils;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.utility.TrackStorage;

import logging.errors.ErrorLogger;

import java.io.File;
import java.io.IOException;

/**
 * Handles activity results.
 */
@SuppressWarnings("WeakerAccess")
public class ActivityResultHandler {

    /**
     * Resolved when the class is first initialised, so SilkApplication must already have its
     * component ready by then.
     */
    private static AppComponent appComponent = SilkApplication.getAppComponent();
    private static TrialAccess trialBrushAccessManager = appComponent.getTrialAccess();
    private static StoreInteractor billingStore = appComponent.getStore();

    /**
     * A null Intent ends the call before the switch, for every request code including the
     * wallpaper one. Unknown request codes reach the empty default.
     */
    public static void handleActivityResult(AppCompatActivity activity, int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        NetworkManipulator networkManipulator = NetworkManipulator.getInstance();
        switch (requestCode) {
            // purchased brush set
            case 1003:
                // EffectSet.getSetBy maps the extra to a set. An unknown id gives null, which
                // skips all unlocking, but the restore toast below can still appear.
                String purchase = data.getStringExtra("purchase");
                if (purchase != null) {
                    EffectSet set = EffectSet.getSetBy(purchase);
                    if (set != null) {
                        ErrorLogger.log("User just bought " + set.getGoogleIDBrushSet() + " in "
                                + AppConstants.buildType + " store");
                        // restored purchases are not reported again
                        if (!data.getBooleanExtra("restore_purchased", false)) {
                            networkManipulator.sendPurchase(set.getGoogleIDBrushSet(),
                                    NetworkManipulator.PurchasedType.BRUSH);
                            // Buying FULL also removes ads, but only on a fresh purchase and not
                            // on a restore.
                            if (set == EffectSet.FULL) {
                                networkManipulator.removeAds();
                            }
                        }
                        Analytics.logBrushGotFromStore(set);
                        // The order matters: the trial ends, the set and its subsets unlock, and
                        // the panel refreshes so it shows the unlocked state. Only then does the
                        // dialog open and the PurchaseEvent reach store subscribers.
                        trialBrushAccessManager.endTrial();
                        PurchaseManager.unlockSetAndSubSets(set);
                        BrushPanelHelper.requestUpdate();
                        PurchaseManager.showPromoOrUnlockDialog(activity, set);
                        billingStore.publishPurchase(new PurchaseEvent());
                    }
                    // notify the user about a restored purchase
                    if (data.getBooleanExtra("restore_purchased", false)) {
                        // This check sits outside the set null check, so the toast shows even when
                        // the id matches no known set.
                        Utils.showLongToastById(R.string.restored_purchase);
                    }
                }
                break;
            case 1005:
                // a 'crystal purchased' event
                String product = data.getStringExtra("purchase");
                if (product != null) {
                    CrystalManipulator crystalManipulator = CrystalManipulator.getInstance();
                    CrystalManipulator.CrystalType crystalType = CrystalManipulator
                            .CrystalType.getCrystalTypeByBillingId(product);
                    // add purchase
                    crystalManipulator.addPurchase(crystalType);
                }
                break;
            // remove ads purchase
            case 1006:
                String id = data.getStringExtra("purchase");
                // Only the exact id "removeads" acts. Calling equals on the literal means a
                // missing extra simply fails to match.
                if ("removeads".equals(id)) {
                    networkManipulator.removeAds();
                }
                break;
            // set wallpaper
            case 1066:
                // Decoding, scaling and setting the wallpaper run on their own thread. All user
                // feedback returns through the main handler in setWallpaperAsync.
                Thread wallpaperThread = new Thread(()-> setWallpaperAsync(activity));
                wallpaperThread.start();
                break;
            default:
                break;
        }

    }

	// Set a wallpaper
	private static void setWallpaperAsync(AppCompatActivity activity) {
		// Runs on the worker thread started in handleActivityResult.
		WallpaperManager manager = WallpaperManager
                .getInstance(activity.getApplicationContext());
        Point screenSize = Utils.getScreenSize();
        int displayHeight = screenSize.y;
        int displayWidth = screenSize.x;
        boolean result = false;
        try {
            manager.clear();
            manager.forgetLoadedWallpaper();
            manager.setWallpaperOffsetSteps(0.5f, 0.5f);
            File attachment = new File(TrackStorage.getTracksDirectory(), "crop_image");
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            try {
                String path = attachment.toString();
                Bitmap bitmap = BitmapFactory.decodeFile(path, bmOptions);
                // The file is deleted right after decoding, so a repeated request finds nothing.
                // decodeFile then returns null, fitBitmap throws NullPointerException on it, and
                // the catch below turns that into a failure result.
                attachment.delete();
                // The longer screen side is always passed as the canvas width. For example, a
                // 1080x1920 portrait screen and a 1920x1080 landscape screen both give a
                // 1920-wide, 1080-high canvas.
                if (displayWidth < displayHeight){
                    // the larger side is passed first
                    bitmap = fitBitmap(activity, bitmap, displayHeight, displayWidth);
                    manager.setBitmap(bitmap);
                } else {
                    bitmap = fitBitmap(activity, bitmap, displayWidth, displayHeight);
                    manager.setBitmap(bitmap);
                }
                // Reached only if decoding, fitting and setBitmap all succeeded; every caught
                // failure leaves result false.
                result = true;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError | IOException e) {
			// IOException can come from clear or setBitmap, and OutOfMemoryError from bitmap
			// allocation. Both are logged, and result stays false.
			ErrorLogger.logError(e);
        } finally {
            // notify about action result
            final boolean wallpaperSetResult = result;
            // Being in finally, the toast is posted on every outcome, including an uncaught
            // exception. The copy to a final local exists because the lambda can only capture
            // effectively final values.
            AppPreferences.mainHandler.post(()
                    -> showWallpaperResult(wallpaperSetResult, activity));
        }
	}

	/**
	 * Called on the main thread via the handler post.
	 */
	private static void showWallpaperResult(boolean result, AppCompatActivity activity) {
		if (result) {
			Utils.showShortToast(activity, R.string.set_wallpaper_success);
		} else {
			Utils.showShortToast(activity, R.string.error_message);
		}
	}

	/**
	 * Draws bitmap onto a new x-by-y RGB_565 canvas filled with black and returns that canvas
	 * bitmap. It returns null if allocating the canvas runs out of memory. Unrotated images are
	 * centred: a 1080x1080 image on a 1920x1080 canvas lands at (420, 0). A larger image gets
	 * negative offsets and is cropped equally on both sides.
	 */
	public static Bitmap fitBitmap(Context context, Bitmap bitmap, int x, int y) {
		Bitmap scaleImage = null;
		Matrix mtx = new Matrix();
		try {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			scaleImage = Bitmap.createBitmap(x, y, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(scaleImage);
			canvas.drawColor(Color.BLACK);
			// Rotation is needed only when the configuration orientation is defined and differs
			// from Utils.getDisplayOrientation.
			int mode = context.getResources().getConfiguration().orientation;
			boolean needRotation = mode != Utils.getDisplayOrientation(context)
                    && mode != Configuration.ORIENTATION_UNDEFINED;
			if (needRotation) {
				// The image is rotated 90 degrees into a filtered copy. That copy is drawn at the
				// top edge, a quarter of the width from the left, which is 480 for x=1920.
				mtx.setRotate(90);
				Bitmap rotatedImage = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), mtx, true);
				canvas.drawBitmap(rotatedImage, x/4, 0, paint);
			} else
				canvas.drawBitmap(bitmap, (x - bitmap.getWidth())/2,
                        (y - bitmap.getHeight())/2, paint);
		} catch (OutOfMemoryError e) {
            // Logged only; the caller receives whatever scaleImage held when memory ran out.
            ErrorLogger.logError(e);
		}

        return scaleImage;
	}
}
