/*
 * Shows a bitmap handed over through FileCache under the key "EXTRA_BITMAP", lets the user rotate
 * it in quarter turns and passes confirmation on to the subclass through subscribeEffectSets.
 * onCreate starts the load and showBitmap builds the screen once the bitmap arrives, so binding
 * and the size fields stay unset until then.
 */
package com.branerio.ui.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.qualaza.R;
import com.qualaza.databinding.WallpaperBaseBinding;
import com.branerio.manager.FileCache;

public abstract class BitmapEditActivity extends BaseActivity
{
	private WallpaperBaseBinding binding;
	/**
	 * Cycles 0, 90, 180, 270 and back to 0; rotateBitmap always applies it to the stored original,
	 * so turns are never compounded onto an already rotated copy.
	 */
	private int rotationDegrees = 0;
	private int bitmapWidth;
	private int bitmapHeight;
	private Bitmap bitmap;

	@Override public void onCreate(Bundle instance)
	{
		super.onCreate(instance);
		FileCache.<Bitmap> load("EXTRA_BITMAP").load(this::showBitmap);
	}

	void showBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;

		binding = DataBindingUtil.setContentView(this, R.layout.activity_picture_handler);
		binding.setLeftClickListener(createRotateListener());
		binding.setRightClickListener(this::onConfirmClick);
		binding.touchImage.setImageBitmap(this.bitmap);

		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
	}

	protected abstract void subscribeEffectSets();

	private void onConfirmClick(View view)
	{
		subscribeEffectSets();
	}

	private View.OnClickListener createRotateListener()
	{
		return this::onNavigationClick;
	}

	void onNavigationClick(View view)
	{
		rotationDegrees = (rotationDegrees + 90) % 360;
		Bitmap rotatedBitmap = rotateBitmap();
		binding.touchImage.setImageBitmap(rotatedBitmap);
	}

	public Bitmap rotateBitmap()
	{
		Matrix matrix = new Matrix();
		matrix.postRotate(rotationDegrees);
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);
		return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
	}

	/**
	 * Draws the current touchImage view onto a black w by h RGB_565 bitmap; it needs showBitmap to
	 * have run first, since binding is read here.
	 */
	public Bitmap renderToBitmap(int w, int h)
	{
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);

		Canvas c = new Canvas(bitmap);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		c.drawColor(android.graphics.Color.BLACK);
		binding.touchImage.draw(c);

		return bitmap;
	}
}
