/*
 * Decodes decoration drawables into scaled bitmaps and keeps them in memory. getBitmap first asks
 * lookup for an entry keyed by type and by decoration size times the caller's scale. On a miss it
 * decodes the drawable for the type, scales it through the shared matrix and saves the result with
 * store, which also returns it.
 */
package com.dalbefen.silkelements.decoration

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.qualaza.R
import com.dalbefen.silkelements.decoration.Decoration.Type.*

class DecorationBitmapCache(private val resources: Resources) {

    // Keyed by DecorationCacheHash, so decorations of one type whose size times scale match share
    // a bitmap, e.g. size 2 at scale 0.5 and size 1 at scale 1.0 both key as 1.0.
    private val cache = HashMap<DecorationCacheHash, Bitmap>()
    // Reused across calls; getBitmap resets it after each use so the next scale starts from
    // identity.
    private val matrix = Matrix()

    fun getBitmap(decoration: Decoration, scale: Float): Bitmap {
        var bitmap= lookup(decoration, scale)
        if (bitmap == null) {
            var rawSource: Bitmap =
                    when(decoration.type) {
                        GARLAND1 -> BitmapFactory.decodeResource(resources, R.drawable.garland_decoration_1)
                        GARLAND2 -> BitmapFactory.decodeResource(resources, R.drawable.garland_decoration_2)
                        GARLAND3 -> BitmapFactory.decodeResource(resources, R.drawable.garland_decoration_3)
                        GARLAND4 -> BitmapFactory.decodeResource(resources, R.drawable.garland_decoration_4)
                        GARLAND5 -> BitmapFactory.decodeResource(resources, R.drawable.garland_decoration_5)

                        STAR1    -> BitmapFactory.decodeResource(resources, R.drawable.star_1)
                        STAR2    -> BitmapFactory.decodeResource(resources, R.drawable.star_3)
                        STAR3    -> BitmapFactory.decodeResource(resources, R.drawable.star_9)

                        HEART1    -> BitmapFactory.decodeResource(resources, R.drawable.heart_1)
                        HEART2    -> BitmapFactory.decodeResource(resources, R.drawable.heart_2)
                        HEART3    -> BitmapFactory.decodeResource(resources, R.drawable.heart_3)
                        HEART4    -> BitmapFactory.decodeResource(resources, R.drawable.heart_4)
                        HEART5    -> BitmapFactory.decodeResource(resources, R.drawable.heart_5)
                        HEART6    -> BitmapFactory.decodeResource(resources, R.drawable.heart_6)

                        SNOWFLAKE -> BitmapFactory.decodeResource(resources, R.drawable.snowflake)
                        DEFAULT   -> BitmapFactory.decodeResource(resources, R.drawable.snowflake)
                    }

            val finalScale = decoration.size * scale
            // With a zero product the matrix stays identity, so the bitmap is copied at its
            // decoded size rather than scaled to nothing.
            if (finalScale != 0f) matrix.setScale(finalScale, finalScale);
            // Passing false for filter skips bilinear filtering while scaling.
            bitmap = Bitmap.createBitmap(rawSource, 0, 0, rawSource.width, rawSource.height, matrix, false);
            matrix.reset();
            return store(bitmap, decoration, scale)
        }
        return bitmap
    }


    private fun store(bitmap: Bitmap, decoration: Decoration, scale: Float): Bitmap {
        val key = DecorationCacheHash(decoration, scale)
        cache[key] = bitmap
        return bitmap
    }



    private fun lookup(decoration: Decoration, scale: Float): Bitmap? {
        return cache[DecorationCacheHash(decoration, scale)]
    }
}
