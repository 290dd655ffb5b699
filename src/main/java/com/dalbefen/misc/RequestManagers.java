/*
 * Returns Glide's request manager for a context, activity, fragment activity or fragment, cast to
 * GlideRequestManager. The cast holds only when the Glide setup in use creates GlideRequestManager
 * instances; otherwise each call throws ClassCastException.
 */
package com.dalbefen.misc;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class RequestManagers {
	public static GlideRequestManager requestManagerFor(Context context) {
		return (GlideRequestManager) Glide.with(context);
	}

	public static GlideRequestManager requestManagerFor(Activity activity) {
		return (GlideRequestManager) Glide.with(activity);
	}

	public static GlideRequestManager requestManagerFor(FragmentActivity fragmentActivity) {
		return (GlideRequestManager) Glide.with(fragmentActivity);
	}

	public static GlideRequestManager requestManagerFor(Fragment fragment) {
		return (GlideRequestManager) Glide.with(fragment);
	}
}
