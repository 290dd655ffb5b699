package com.dalbefen.misc;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.dalbefen.SilkApplication;

public class AppPreferences {
	// Runnables posted here run on the UI thread.
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static SharedPreferences getDefaultPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(SilkApplication.getInstance());
	}
}
