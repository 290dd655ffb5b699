/*
 * Glide bitmap transformation that paints the source, through a clamped bitmap shader, into a
 * rounded rectangle on a bitmap of the same size taken from Glide's pool. The radius and margin
 * fixed at construction feed the drawing, the disk cache key, equals and hashCode, so instances
 * with equal values are treated as the same transformation.
 */
package com.branerio.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the image's corners by radius, inset by margin on every side.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Prefix of the cache key, so these keys stay apart from those of other transformation
     * classes.
     */
    private static final String ID = "com.branerio.ui.utils.RoundedCornersTransformation";

    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output has the source's own size and is taken from the pool to reuse bitmap memory.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is switched on so the corners and the margin outside the rounded rectangle can
        // stay transparent.
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps source pixels one to one onto the canvas, since both bitmaps have the
        // same size; CLAMP repeats edge pixels should the shape reach past the source.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // With a 100x80 source and margin 4, the shape spans 4 to 96 across and 4 to 76 down;
        // pixels outside it are not drawn.
        new Canvas(bitmap).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Glide expects equal transformations to write equal keys; this key is built from the same
        // two fields that equals compares.
        messageDigest.update((ID + radius + margin).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin;
    }

    @Override
    public int hashCode() {
        // With radius 8 and margin 2, this adds 8020 to the ID's hash, and equal instances always
        // get equal values, as equals requires.
        return ID.hashCode() + radius * 1000 + margin * 10;
    }
}
