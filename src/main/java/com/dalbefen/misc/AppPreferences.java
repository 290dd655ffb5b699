package com.dalbefen.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public class AppPreferences {
	// Runnables posted here run on the UI thread.
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private static Context appContext;

	/**
	 * Must run at app start (SilkApplication.onCreate) before any preference or Utils call.
	 */
	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	static Context appContext() {
		return appContext;
	}

	public static SharedPreferences getDefaultPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(appContext);
	}
}
