package com.dalbefen.utility;

import android.content.Context;

/**
 * Whether the device can print a drawing (the drawer's print entry).
 */
public class CanvasPopUtility {
	private static final CanvasPopUtility instance = new CanvasPopUtility();

	public static CanvasPopUtility getInstance() {
		return instance;
	}

	public boolean isAvailable(Context context) {
		return context.getSystemService(Context.PRINT_SERVICE) != null;
	}
}
