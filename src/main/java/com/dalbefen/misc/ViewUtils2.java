/*
 * View helpers for a tagged progress overlay, fade and scale animations, recursive traversal,
 * circular bitmap cropping and binding adapters. The overlay is inflated once per container, found
 * again by its tag on later calls, and shown or hidden through its visibility. Both the show and
 * hide steps are posted to AppPreferences.mainHandler.
 */
package com.dalbefen.misc;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.ImageViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualaza.R;

public class ViewUtils2 {
	public static void showProgressOverlay(View v) {
		// Views that are not ViewGroups are ignored, because the overlay has to be added as a
		// child.
		if (v instanceof ViewGroup) {
			showProgressOverlay((ViewGroup) v, 0);
		}
	}

	public static void showProgressOverlay(Activity activity) {
		showProgressOverlay((View) activity.findViewById(android.R.id.content));
	}

	private static void showProgressOverlay(ViewGroup v, int bkgColor) {
		// Posting defers the work to the handler's thread, so the overlay appears only once the
		// handler runs the task.
		AppPreferences.mainHandler.post(() -> showOverlayIn(v, bkgColor));
	}

	private static void showOverlayIn(ViewGroup container, int bkgColor) {
		View progressBar = findOverlayView(container);
		if (progressBar == null) {
			progressBar = createOverlayView(container);
			// A bkgColor of 0 keeps the inflated layout's background, and both public entry points
			// pass 0.
			if (bkgColor != 0)
				progressBar.setBackgroundColor(bkgColor);
			container.addView(progressBar);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public static void hideProgressOverlay(View container) {
		if (container instanceof ViewGroup) {
			AppPreferences.mainHandler.post(() -> hideOverlayIn(container));
		}
	}

	private static void hideOverlayIn(View v) {
		// Hiding only sets GONE. The view stays a child, and the next show call makes it visible
		// again.
		View progressBar = findOverlayView((ViewGroup) v);
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	private static View createOverlayView(ViewGroup container) {
		ViewGroup.MarginLayoutParams params;
		LayoutInflater inflater = LayoutInflater.from(container.getContext());
		// attachToRoot is false, so the view is added only once, by showOverlayIn, with the params
		// set below.
		View progressBar = inflater.inflate(R.layout.view_progress_overlay, container, false);
		if (container instanceof RelativeLayout) {
			params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_IN_PARENT);
		} else if (container instanceof FrameLayout) {
			params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		} else if (container instanceof ConstraintLayout) {
			// A size of 0 with all four edges tied to the parent makes the overlay fill a
			// ConstraintLayout, matching MATCH_PARENT in the other branches.
			params = new ConstraintLayout.LayoutParams(0, 0);
			((ConstraintLayout.LayoutParams) params).leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
			((ConstraintLayout.LayoutParams) params).rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
			((ConstraintLayout.LayoutParams) params).topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
			((ConstraintLayout.LayoutParams) params).bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
		} else {
			throw new RuntimeException("only FrameLayout, ConstraintLayout and RelativeLayout may contain a view in center");
		}
		progressBar.setLayoutParams(params);
		// findOverlayView recognises the overlay by this tag, so both places must use the same
		// string.
		progressBar.setTag("progress_bar_tag");
		return progressBar;
	}

	private static View findOverlayView(ViewGroup container) {
		final int childCount = container.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = container.getChildAt(i);
			// String.valueOf turns a null tag into the text "null", so untagged children need no
			// separate null check.
			if (String.valueOf(child.getTag()).equals("progress_bar_tag")) {
				return child;
			}
		}
		return null;
	}

	public static void fadeView(View view, float startAlpha, float endAlpha, AnimationEndListener animationEndListener) {
		fadeView(view, startAlpha, endAlpha, 395, animationEndListener);
	}

	public static void fadeView(View view, float startAlpha, float endAlpha, long duration, AnimationEndListener animationEndListener) {
		AlphaAnimation animation = new AlphaAnimation(startAlpha, endAlpha);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		view.startAnimation(animation);
		// Visibility is set when the fade starts, not when it ends. An end alpha of exactly 0
		// gives GONE, and any other value gives VISIBLE.
		view.setVisibility(endAlpha == 0 ? View.GONE : View.VISIBLE);

		if (animationEndListener != null) {
			// The listener is posted with a delay equal to the duration, so it runs about when the
			// fade ends. It is not tied to the animation itself.
			view.postDelayed(animationEndListener::onAnimationEnd, duration);
		}
	}

	public interface AnimationEndListener {
		void onAnimationEnd();
	}

	public static void scaleOutView(View view, long duration) {
		// Scales from full size to zero on both axes around the view's centre. Pivot type 1 is
		// RELATIVE_TO_SELF, and 0.5 is the middle.
		ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 0, 1, 0.5f, 1, 0.5f);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setFillAfter(true);
		animation.setDuration(duration);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.requestLayout();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		view.startAnimation(animation);
	}

	public static void forEachView(View view, com.annimon.stream.function.Consumer<View> function) {
		// Visits each view before its children, depth first, in child index order.
		function.accept(view);

		if (view instanceof ViewGroup) {
			final ViewGroup vg = (ViewGroup) view;
			com.annimon.stream.Stream.range(0, vg.getChildCount()).forEach(integer -> {
				forEachView(vg.getChildAt(integer), function);
			});
		}
	}

	public static Bitmap circleCropBitmap(Bitmap sourceBitmap) {
		// Cuts out the largest centred square. For a 200x100 bitmap, dimension is 100 and src runs
		// from (50,0) to (150,100).
		int dimension = Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect src = new Rect((sourceBitmap.getWidth() - dimension) / 2, (sourceBitmap.getHeight() - dimension) / 2,
				(sourceBitmap.getWidth() + dimension) / 2, (sourceBitmap.getHeight() + dimension) / 2);
		float r = dimension / 2;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);

		// The opaque circle works as a mask. With SRC_IN, the bitmap is then drawn only where the
		// circle has alpha, so the corners stay transparent and the circle's own color never
		// shows.
		canvas.drawCircle(r, r, r, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(sourceBitmap, src, new Rect(0, 0, dimension, dimension), paint);

		return output;
	}

	// Binding adapters used by the generated bindings.

	public static void setVisibleOrGone(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public static void setImageTint(ImageView view, int color) {
		ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
	}

	/**
	 * Sets the drawable, tinted with color, as the view's start compound drawable.
	 */
	public static void setDrawableTint(TextView view, Drawable drawable, int color) {
		// mutate keeps the tint from reaching other drawables that share the same constant state.
		Drawable tinted = DrawableCompat.wrap(drawable).mutate();
		DrawableCompat.setTint(tinted, color);
		view.setCompoundDrawablesRelativeWithIntrinsicBounds(tinted, null, null, null);
	}
}
