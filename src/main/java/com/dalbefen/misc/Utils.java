package com.dalbefen.misc;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.MultimapBuilder;
import com.google.common.collect.Ordering;
import com.google.gson.Gson;
import com.qualaza.R;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.solovyev.android.checkout.Sku;
import org.solovyev.android.checkout.Skus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipInputStream;

import io.reactivex.disposables.Disposable;

/**
 * Static helpers; those without a Context argument use the application context given to
 * AppPreferences.init.
 */
public class Utils {
	public static final Gson GSON = new Gson();

	private static Context app() {
		return AppPreferences.appContext();
	}

	// Toasts: shown on the main thread, also when asked from another (the trial countdown)

	private static void onMainThread(Runnable show) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show.run();
		} else {
			AppPreferences.mainHandler.post(show);
		}
	}

	public static void showShortToast(Context context, int resId) {
		onMainThread(() -> Toast.makeText(context, resId, Toast.LENGTH_SHORT).show());
	}

	public static void showShortToastById(int resId) {
		showShortToast(app(), resId);
	}

	public static void shortToastById(int resId) {
		showShortToastById(resId);
	}

	public static void showMessage(int resId) {
		showShortToastById(resId);
	}

	public static void showLongToastById(int resId) {
		onMainThread(() -> Toast.makeText(app(), resId, Toast.LENGTH_LONG).show());
	}

	public static void showShortToastText(String text) {
		onMainThread(() -> Toast.makeText(app(), text, Toast.LENGTH_SHORT).show());
	}

	public static String getStringById(int resId) {
		return app().getString(resId);
	}

	// Device state

	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * True when one of the device accounts is named by an e-mail address.
	 */
	public static boolean isDeviceEmailSet() {
		for (Account account : AccountManager.get(app()).getAccounts()) {
			if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) return true;
		}
		return false;
	}

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static boolean isApplicationType(Meta.ApplicationType type) {
		return Meta.applicationType == type;
	}

	// Screen

	/**
	 * Full size of the default display in its current rotation.
	 */
	public static Point getScreenSize() {
		Point size = new Point();
		display(app()).getRealSize(size);
		return size;
	}

	private static Display display(Context context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}

	/**
	 * The natural orientation of the display (the one at rotation 0), as a Configuration
	 * ORIENTATION_ value: a phone gives PORTRAIT in either rotation, a tablet LANDSCAPE.
	 */
	public static int getDisplayOrientation(Context context) {
		Display display = display(context);
		Point size = new Point();
		display.getRealSize(size);
		boolean rotated = display.getRotation() % 2 == 1;
		return (size.y >= size.x) != rotated ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
	}

	public static boolean isPortrait() {
		Point size = getScreenSize();
		return size.y >= size.x;
	}

	public static boolean isVertical() {
		return isPortrait();
	}

	public static boolean isLandscape() {
		return !isPortrait();
	}

	/**
	 * Long side over short side, e.g. 1.5 for 1280x1920.
	 */
	public static double getScreenRatio() {
		Point size = getScreenSize();
		return (double) Math.max(size.x, size.y) / Math.min(size.x, size.y);
	}

	public static int dpToPixels(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	// Resources

	public static int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getDrawableResId(Context context, String name) {
		return getResourceId(context, "drawable", name);
	}

	public static int getDrawableId(Context context, String name) {
		return getDrawableResId(context, name);
	}

	public static int getStringResId(Context context, String name) {
		return getResourceId(context, "string", name);
	}

	public static int getNotificationIcon() {
		return R.drawable.ic_notification;
	}

	public static RequestOptions getPlaceholderOptions() {
		return new RequestOptions().placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder);
	}

	// Colors

	/**
	 * A positive factor moves each channel that share towards 255, a negative one towards 0; alpha
	 * is kept.
	 */
	public static int adjustColorBrightness(int color, double factor) {
		return Color.argb(Color.alpha(color), adjust(Color.red(color), factor),
				adjust(Color.green(color), factor), adjust(Color.blue(color), factor));
	}

	private static int adjust(int channel, double factor) {
		double value = factor >= 0 ? channel + (255 - channel) * factor : channel * (1 + factor);
		return (int) Math.max(0, Math.min(255, Math.round(value)));
	}

	public static int invertColor(int color) {
		return color ^ 0x00FFFFFF;
	}

	// Bitmaps and views

	public static Bitmap viewToBitmap(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static Bitmap makeMutable(Bitmap bitmap) {
		return bitmap.isMutable() ? bitmap : bitmap.copy(bitmap.getConfig(), true);
	}

	public static float[] mapPoints(Matrix matrix, float[] points) {
		float[] mapped = new float[points.length];
		matrix.mapPoints(mapped, points);
		return mapped;
	}

	public static List<View> getChildren(ViewGroup group) {
		List<View> children = new ArrayList<>();
		for (int i = 0; i < group.getChildCount(); i++) children.add(group.getChildAt(i));
		return children;
	}

	public static Drawable createTiledDrawable(Context context, Bitmap bitmap) {
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		return drawable;
	}

	/**
	 * The background texture is a drawable named by fileName.
	 */
	public static Bitmap loadBackgroundBitmap(Context context, String fileName) {
		return BitmapFactory.decodeResource(context.getResources(), getDrawableResId(context, fileName));
	}

	/**
	 * A screen-sized bitmap filled with the named texture drawable, repeated from the top left.
	 */
	public static Bitmap tiledResourceBitmap(String name) {
		Context context = app();
		Point size = getScreenSize();
		Bitmap result = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
		Drawable tiled = createTiledDrawable(context, loadBackgroundBitmap(context, name));
		tiled.setBounds(0, 0, size.x, size.y);
		tiled.draw(new Canvas(result));
		return result;
	}

	/**
	 * Decodes the image subsampled by a power of two so that it is not much larger than the
	 * screen; null when the file cannot be decoded.
	 */
	public static Bitmap decodeScreenSizedBitmap(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		Point screen = getScreenSize();
		int sample = 1;
		while (options.outWidth / (sample * 2) >= screen.x && options.outHeight / (sample * 2) >= screen.y) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	/**
	 * Null when the asset is missing or not an image.
	 */
	public static Bitmap loadBitmapFromAssets(Context context, String path) {
		try (InputStream stream = context.getAssets().open(path)) {
			return BitmapFactory.decodeStream(stream);
		} catch (IOException e) {
			return null;
		}
	}

	public static void saveBitmapToFile(Bitmap bitmap, File file) throws IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out))
				throw new IOException("Unable to write image " + file);
		}
	}

	// Files and streams

	public static String readStreamToString(InputStream stream) throws IOException {
		try (InputStream in = stream) {
			return IOUtils.toString(in, StandardCharsets.UTF_8);
		}
	}

	public static String readFileToString(File file) throws IOException {
		return FileUtils.readFileToString(file, StandardCharsets.UTF_8);
	}

	public static String readStringFromAssets(Context context, String path) throws IOException {
		return readStreamToString(context.getAssets().open(path));
	}

	/**
	 * Copies the stream into the file (created or replaced) and closes the stream.
	 */
	public static void copyStreamToFile(InputStream stream, File file) throws IOException {
		FileUtils.copyInputStreamToFile(stream, file);
	}

	/**
	 * The returned stream reads the first entry of the zip archive in the given stream.
	 */
	public static InputStream unzipFirstEntry(InputStream stream) throws IOException {
		ZipInputStream zip = new ZipInputStream(stream);
		zip.getNextEntry();
		return zip;
	}

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	/** Null for a missing link. */
	public static Uri parseUri(String uri) {
		return uri == null ? null : Uri.parse(uri);
	}

	public static Uri pathToUri(Context context, String path) {
		return Uri.fromFile(new File(path));
	}

	public static String generateUuid() {
		return UUID.randomUUID().toString();
	}

	// Tapes

	/**
	 * Serializable, keys (times) in descending order and each key's values in insertion order:
	 * keySet() starts with the last time and ends with the first.
	 */
	public static <V> ListMultimap<Integer, V> createMultiMap() {
		return MultimapBuilder.treeKeys(Ordering.<Integer>natural().reverse()).arrayListValues().build();
	}

	// Threads

	public static void runAsync(Runnable runnable) {
		AppPreferences.mainHandler.post(runnable);
	}

	public static void disposeSafely(Disposable disposable) {
		if (disposable != null && !disposable.isDisposed()) disposable.dispose();
	}

	// Store and sharing

	public static String getPlayStoreUrl() {
		return "https://play.google.com/store/apps/details?id=" + app().getPackageName();
	}

	public static void openPlayStoreListing(Context context, String packageName) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	public static void openPlayStoreForApp(Context context) {
		openPlayStoreListing(context, context.getPackageName());
	}

	public static String getShareText() {
		return app().getString(R.string.share_text, getPlayStoreUrl());
	}

	public static void sendInfoEmail(Context context) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.info_email)))
				.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + getAppVersionName(context));
		context.startActivity(Intent.createChooser(intent, null));
	}

	/**
	 * The store price text of the SKU, "N/A" when the list does not hold it.
	 */
	public static String getPrice(Skus skus, String sku) {
		Sku item = skus == null ? null : skus.getSku(sku);
		return item == null ? "N/A" : item.price;
	}
}
