/*
 * Measures each stay in draw mode with the elapsed-realtime clock: switching on records the start
 * and switching off logs the span at debug level. Repeating the current value returns early, so a
 * second true keeps the first start time, and false before any true logs nothing.
 */
package com.dalbefen.utility;

import android.os.SystemClock;

import timber.log.Timber;

/**
 * Logs how long each stay in draw mode lasted.
 */
public class DrawModeTracker {
	private static final DrawModeTracker instance = new DrawModeTracker();

	private boolean drawMode;
	private long drawModeStart;

	public static DrawModeTracker getInstance() {
		return instance;
	}

	public void setDrawMode(boolean drawMode) {
		if (drawMode == this.drawMode) return;
		this.drawMode = drawMode;
		if (drawMode) {
			drawModeStart = SystemClock.elapsedRealtime();
		} else {
			Timber.d("Draw mode lasted %d ms", SystemClock.elapsedRealtime() - drawModeStart);
		}
	}
}
