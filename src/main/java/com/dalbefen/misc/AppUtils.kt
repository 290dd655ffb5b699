/*
 * Static helpers for resource URIs, color arrays, JSON metadata files, bitmap merging, angle math,
 * installed-package checks, zipping a file into a .silk archive and reading display rotation.
 * Several methods fetch the application from SilkApplication.getInstance() on every call instead
 * of keeping a context, so that singleton must exist before they run. The helpers do not share
 * state: the two metadata writers go through writeText, and the four fixed-package checks go
 * through isPackageInstalled.
 */
package com.dalbefen.misc

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.WindowManager
import com.branerio.feature.gif.util.GifStore
import com.branerio.feature.gif.util.VideoStore
import com.dalbefen.SilkApplication
import logging.errors.ErrorLogger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.atan2

object AppUtils {


    @JvmStatic
    fun getResourceUri(resID: Int): Uri {
        val resources = SilkApplication.getInstance()
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.packageName + '/'.toString() + resID)
    }

    fun writeText(text: String, file: File) {
        // FileWriter replaces any earlier file content and uses the platform default charset; use
        // closes the writer even if write throws.
        FileWriter(file).use { writer ->
            writer.write(text)
            writer.flush()
        }
    }

    /**
     * Kotlin picks the overload by the static type of metaData; both overloads serialize with
     * Utils.toJson and then overwrite the file.
     */
    fun writeMetaData(metaData: GifStore, file: File) = writeText(Utils.toJson(metaData), file)

    fun writeMetaData(metaData: VideoStore, file: File) = writeText(Utils.toJson(metaData), file)

    fun getColorArray(resID: Int): List<Int> {
        val res = SilkApplication.getInstance().resources
        val array = res.obtainTypedArray(resID)
        // Entries that are not colors fall back to 0, which is transparent; the list is built
        // before recycle, because the TypedArray must not be read after it is recycled.
        val result = (0 until array.length()).map { array.getColor(it, 0) }
        array.recycle()
        return result
    }

    // Angle in degrees, normalized to [0, 360)
    fun getAngle(y: Double, x: Double): Double {
        // Negating x mirrors the angle horizontally: y=0, x=1 gives 180, and y=-1, x=-1 gives
        // atan2(-1, 1) = -45.
        var angle = Math.toDegrees(atan2(y, -x))

        // atan2 returns values in (-180, 180], so adding 360 once is enough; -45 becomes 315.
        if (angle < 0)
            angle += 360

        return angle
    }

    // Draws all bitmaps centered on a canvas as large as the widest and tallest of them
    fun mergeBitmaps(vararg bitmaps: Bitmap): Bitmap {
        // Width and height are maximized separately, so they may come from different bitmaps. At
        // least one non-empty bitmap is needed, because createBitmap rejects a size of 0.
        var width = 0
        bitmaps.forEach {
            if (it.width > width) {
                width = it.width
            }
        }

        var height = 0
        bitmaps.forEach {
            if (it.height > height) {
                height = it.height
            }
        }

        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(result)
        bitmaps.forEach {
            // Offsets center each bitmap, so a 100x50 bitmap on a 200x100 canvas goes at (50, 25);
            // later arguments draw on top of earlier ones.
            canvas.drawBitmap(it, (width - it.width) / 2f, (height - it.height) / 2f, null)
        }

        return result
    }

    /**
     * Each checks one fixed package id, using the application context unless a caller passes one.
     */
    fun isTwitterInstalled(ctx : Context = SilkApplication.getInstance()): Boolean = isPackageInstalled(ctx,"com.twitter.android")
    fun isInstagramInstalled(ctx : Context = SilkApplication.getInstance()): Boolean = isPackageInstalled(ctx, "com.instagram.android")
    fun isFacebookInstalled(ctx : Context = SilkApplication.getInstance()): Boolean = isPackageInstalled(ctx,"com.facebook.katana")
    fun isGooglePlusInstalled(ctx : Context = SilkApplication.getInstance()): Boolean = isPackageInstalled(ctx,"com.google.android.apps.plus")

    // Unexpected lookup errors are retried up to 5 times before giving up
    fun isPackageInstalled(ctx: Context, uri: String, attempt: Int = 0): Boolean {
        // Stays true unless the lookup throws; getPackageInfo succeeding means the package is
        // present.
        var isInstalled = true

        try {
            ctx.packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
        } catch (e: Exception) {
            // NameNotFoundException means the package is not installed, so it is not retried.
            // Other errors are logged and retried recursively with attempt+1, which allows six
            // lookups in all, attempts 0 to 5.
            if (e !is PackageManager.NameNotFoundException) {
                ErrorLogger.log(e)

                if (attempt < 5) {
                    return isPackageInstalled(ctx, uri, attempt + 1)
                } else {
                    ErrorLogger.report(e, "It's impossible to define $uri app installation for 5 times")
                }
            }
            // Reached when the package is missing, or when the last retry fails after reporting.
            isInstalled = false
        }

        return isInstalled
    }

    // Zips the file into "<name>.silk" next to it
    @JvmStatic
    fun compressToSilk(file: File): File {
        val folder = file.parentFile
        // For /a/clip.gif the result is /a/clip.silk, and an existing file of that name is
        // overwritten.
        val resultFile = File(folder, file.nameWithoutExtension + ".silk")

        // The inner input stream closes first; closing the ZipOutputStream then ends the open
        // entry and writes the archive directory.
        ZipOutputStream(BufferedOutputStream(FileOutputStream(resultFile))).use { out ->
            val data = ByteArray(8192)
            BufferedInputStream(FileInputStream(file), 8192).use { origin ->
                val entry = ZipEntry(file.path.substringAfterLast("/"))
                out.putNextEntry(entry)
                // Copies in blocks of up to 8192 bytes until read returns -1 at end of stream.
                var count: Int = origin.read(data, 0, data.size)
                while (count != -1) {
                    out.write(data, 0, count)
                    count = origin.read(data, 0, data.size)
                }
            }
        }

        return resultFile

    }

    fun getWindowManager(): WindowManager {
        val application = SilkApplication.getInstance()
        return application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    @JvmStatic
    fun getDisplayRotation() = getWindowManager().defaultDisplay.rotation

    @JvmStatic
    fun getFileProviderAuthority() = "com.qualaza.file_provider"

}
