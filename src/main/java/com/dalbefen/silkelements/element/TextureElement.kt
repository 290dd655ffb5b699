/*
 * Element that draws a texture by tiling its named resource and stretching it to the renderer size
 * in prepare.
 */
package com.dalbefen.silkelements.element

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import com.branerio.feature.texturechooser.item.Texture
import com.branerio.ui.activity.CanvasCache
import com.dalbefen.misc.Utils
import com.dalbefen.silkelements.Renderer

class TextureElement(val texture: Texture): BaseElement() {
	private var scaledBitmap: Bitmap? = null

	/**
	 * Create a scaled bitmap of the texture
	 */
	override fun prepare(renderer: Renderer) {
		scaledBitmap = Bitmap.createScaledBitmap(
				Utils.tiledResourceBitmap(texture.bgName),
				renderer.size.width,
				renderer.size.height,
				false)
	}

	override fun draw(canvas: Canvas, matrix: Matrix) {
		// Until prepare has run, scaledBitmap is null, so draw falls back to the black background.
		scaledBitmap?.let {
			canvas.drawBitmap(it, matrix, null)
		} ?: drawBackground(canvas)
	}

	/**
	 * Set the selected texture
	 */
	override fun release() {
		// Hands the texture itself, not the scaled bitmap, to CanvasCache.
		CanvasCache.setTexture(texture)
	}
}
