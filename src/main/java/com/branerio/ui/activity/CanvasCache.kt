/*
 * Keeps the current canvas state in three files plus a texture preference: the tape as JSON, a
 * background bitmap, a PNG preview, and the chosen texture's name through TexturePrefs. A
 * background is either a texture or a bitmap. Setting a non-null texture deletes the bitmap file,
 * and saving a bitmap clears the texture, so each of these calls leaves at most one of them.
 * getTextureUri then reads whichever one remains.
 */
package com.branerio.ui.activity

import android.graphics.Bitmap
import android.net.Uri
import com.branerio.feature.texturechooser.item.Texture
import com.branerio.util.decodeBitmap
import com.branerio.util.saveBitmap
import com.dalbefen.trackgeneration.Tape
import com.dalbefen.trackgeneration.TapeJsonStorage
import com.dalbefen.utility.TrackStorage
import java.io.File

object CanvasCache {

    private val tapeFile: File = TrackStorage.getCurrentTapeFile()
    private val bitmapFile: File = TrackStorage.getCurrentTapeBgFile()
    private val previewFile: File = TrackStorage.getCurrentTapePngFile()

    private val texturePrefs = TexturePrefs()

    @JvmStatic
    fun saveTape(tape: Tape?) {
        // Deleting first means a null tape simply clears the saved tape, and a new tape never
        // mixes with old file contents.
        tapeFile.delete()
        if (tape != null) {
            tapeFile.createNewFile()
            TapeJsonStorage.saveTape(tape, tapeFile)
        }
    }

    @JvmStatic
    fun loadTape(): Tape? =
        if (tapeFile.exists()) {
            TapeJsonStorage.loadTape(tapeFile)
        } else null

    @JvmStatic
    fun setTexture(texture: Texture?) {
        if (texture != null) bitmapFile.delete()
        texturePrefs.saveTexture(texture)
    }

    @JvmStatic
    fun getTexture(): Texture? = texturePrefs.loadTexture()

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            bitmapFile.delete()
        } else {
            setTexture(null)
            bitmap.saveBitmap(bitmapFile)
        }
    }

    @JvmStatic
    fun loadBitmap(): Bitmap? = bitmapFile.decodeBitmap()

    @JvmStatic
    fun savePreview(bitmap: Bitmap?) {
        if (bitmap == null) {
            previewFile.delete()
        } else {
            bitmap.saveBitmap(previewFile, Bitmap.CompressFormat.PNG)
        }
    }

    @JvmStatic
    fun loadPreview(): Bitmap? = previewFile.decodeBitmap()

    /**
     * The texture wins over the bitmap. If both somehow exist, the texture's imageUri is returned,
     * and the bitmap file's URI is used only when no texture is stored.
     */
    @JvmStatic
    fun getTextureUri(): Uri? = texturePrefs.loadTexture()?.imageUri
            ?: if (bitmapFile.exists()) Uri.fromFile(bitmapFile) else null

}
