/*
 * Helpers for bitmaps, files and the Silk editor's track saving. createTrack and updateTrack both
 * draw the current background with renderBitmap, ask getBackgroundName whether it is a named
 * texture, and save a background image only when there is a drawn bitmap but no texture name. They
 * then export the track preview image. The remaining functions are small extensions for lists,
 * points, URIs and VK errors.
 */
package com.branerio.util

import android.content.Context
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.branerio.feature.texturechooser.item.Texture
import com.dalbefen.SilkApplication
import com.dalbefen.TrackEntity
import com.dalbefen.misc.Utils
import com.dalbefen.network.TrackCandidate
import com.dalbefen.silkelements.Renderer
import com.dalbefen.silkelements.SilkController
import com.dalbefen.silkelements.element.BlackBackground
import com.dalbefen.silkelements.element.TextureElement
import com.dalbefen.silkelements.exportImage
import com.dalbefen.utility.TrackStorage
import com.vk.sdk.api.VKError
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import timber.log.Timber

/**
 * Math.random() is in [0, 1), so the index is always within 0..size-1. An empty list gives index 0
 * and throws.
 */
fun <T> List<T>.randomElement() = this[(Math.random() * this.size).toInt()]

fun ViewDataBinding.rootContext(): Context {
    return this.root.context
}

fun VKError.asThrowable(): Throwable {
    return RuntimeException("VKError: code = $errorCode, message = $errorMessage)")
}

/**
 * Euclidean length of the vector. For example, (3, 4) gives 5.
 */
fun PointF.length(): Float {
    return Math.sqrt(Math.pow(x.toDouble(), 2.0) + Math.pow(y.toDouble(), 2.0)).toFloat()
}

/**
 * Scales so that the shorter side equals side, then crops the centre. For example, 400x200 with
 * side 100 gives factor 0.5, so 200x100, then a 100x100 crop starting at x=50.
 */
fun Bitmap.scaleToSide(side: Int): Bitmap {
    val scaleFactor =
            if (width > height) {
                side.toFloat() / height
            } else {
                side.toFloat() / width
            }
    val scaledBitmap = Bitmap.createScaledBitmap(this, (width * scaleFactor).toInt(), (height * scaleFactor).toInt(), false)
    return scaledBitmap.cropToSquare()
}

fun Bitmap.cropToSquare(): Bitmap {
    val widthOrHeight: Int
    val width = this.width
    val height = this.height

    // Crops a centred square whose side is the shorter dimension. For example, 300x200 gives a
    // 200x200 square at x = 150 - 100 = 50.
    return if (width >= height) {
        widthOrHeight = height
        Bitmap.createBitmap(
                this,
                width / 2 - widthOrHeight / 2,
                0,
                widthOrHeight,
                widthOrHeight
        )
    } else {
        widthOrHeight = width
        Bitmap.createBitmap(
                this,
                0,
                height / 2 - widthOrHeight / 2,
                widthOrHeight,
                widthOrHeight
        )
    }
}

fun File.getMimeType(): String {
    // Unknown or missing extensions give an empty string instead of null.
    val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    return type ?: ""
}

/**
 * Writes at quality 70. Only a file that cannot be opened is caught, and it returns null.
 */
fun Bitmap.saveBitmap(file: File,
                      compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): File? {
    try {
        FileOutputStream(file).use { stream ->
            compress(compressFormat, 70, stream)
        }
    } catch (e: FileNotFoundException) {
        Timber.e(e, "Error updating track image %s", file.path)
        return null
    }

    return file
}

fun File.decodeBitmap(): Bitmap? {
    return BitmapFactory.decodeFile(this.path)
}

/**
 * Keeps the original extension in the same folder. For example, photo.jpg renamed to "abc" returns
 * abc.jpg.
 */
fun File.renameFile(newName: String): File {
    val ext = extension
    val renamedFile = File(parentFile, "$newName.$ext")
    this.renameTo(renamedFile)
    return renamedFile
}

/**
 * Each new track gets a fresh UUID name, which ties together its JSON file, preview image and
 * background file in storage.
 */
fun SilkController.createTrack(displayName: String): TrackCandidate {
    val trackName = Utils.generateUuid()
    val trackFile = renderer.trackFiles.getTrackJsonFile(trackName)

    val trackRenderBitmap = this.renderBitmap()
    val bgName = this.getBackgroundName()
    var backFile: File? = null
    // A texture background is stored only by its name. Only a custom background with a drawn
    // bitmap is saved as a file, and a black background saves nothing.
    if (trackRenderBitmap != null && bgName == null) {
        backFile = trackRenderBitmap.saveBitmap(TrackStorage.getBackgroundImageFile(trackName))
    }

    val trackImage = TrackStorage.getTrackImageFile(trackName)
    // The preview is exported even when the rendered bitmap is null, as with a black background.
    this.exportImage(trackImage, trackRenderBitmap)

    return TrackCandidate(trackName, displayName, trackFile, trackImage, bgName, backFile)
}

/**
 * Does the same as createTrack but keeps the entity's existing name and updates the entity in
 * place. bgLocal is reset to null whenever no background file is written.
 */
fun SilkController.updateTrack(trackEntity: TrackEntity): TrackEntity {
    val trackName = trackEntity.name
    trackEntity.trackLocal = renderer.trackFiles.getTrackJsonFile(trackName)
    trackEntity.imageLocal = TrackStorage.getTrackImageFile(trackName)

    val trackRenderBitmap = this.renderBitmap()
    val backfgroundImageName = this.getBackgroundName()
    val isNeedUpdateBackground = backfgroundImageName == null && trackRenderBitmap != null
    trackEntity.background = backfgroundImageName
    trackEntity.bgLocal = if (isNeedUpdateBackground) {
        trackRenderBitmap?.saveBitmap(TrackStorage.getBackgroundImageFile(trackName))
    } else {
        null
    }

    val trackImageFile = trackEntity.imageLocal
    this.exportImage(trackImageFile, trackRenderBitmap)

    return trackEntity
}

/**
 * A black background gives null instead of a bitmap. Otherwise the background is drawn with an
 * identity matrix onto an RGB_565 bitmap the size of the controller state.
 */
fun SilkController.renderBitmap(): Bitmap? {
    val element = renderer.getBackground()
    return if (element is BlackBackground) {
        null
    } else {
        val bitmap = Bitmap.createBitmap(state.width, state.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        element.draw(canvas, Matrix())
        bitmap
    }
}


fun SilkController.getBackgroundName(): String? {
    val element = renderer.getBackground()
    // Only texture backgrounds have a name. Any other element gives null, which tells the callers
    // to save a background file.
    return if (element is TextureElement) {
        element.texture.bgName
    } else {
        null
    }
}

/**
 * Sets the renderer background from either a bundled resource or a media image.
 */
fun Uri.setImageFromUri(renderer: Renderer) {
    val context = SilkApplication.getInstance()
    val builtInImageResourcePattern = "android.resource"
    // For resource URIs, the first path segment must be a numeric resource id, which is turned
    // into a texture by its entry name. For example, the segment "123" must parse as an Int.
    if (this.toString().startsWith(builtInImageResourcePattern)) {
        //load internal image
        val name = context.resources.getResourceEntryName(pathSegments[0].toInt())
        renderer.setBackgroundTexture(Texture(name))
    } else {
        //load external image
        val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, this)
        renderer.setBackgroundBitmap(bitmap)
    }
}
