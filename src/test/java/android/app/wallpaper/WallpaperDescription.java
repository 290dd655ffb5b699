package android.app.wallpaper;

/**
 * Host gap: Robolectric 4.18.1's ShadowWallpaperManager refers to this SDK 36 class, which the SDK 35
 * android-all jar lacks; with the name present Robolectric's own shadow loads.
 */
public class WallpaperDescription {
}
