package com.dalbefen.exception;

/**
 * The device has no live wallpaper chooser.
 */
public class LiveWallpaperUnavailableException extends Exception {
}
