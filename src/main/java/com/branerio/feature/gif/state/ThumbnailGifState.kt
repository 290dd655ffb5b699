/*
 * Ready preview state carrying the merged thumbnail bitmap.
 */
package com.branerio.feature.gif.state

import android.graphics.Bitmap

class ThumbnailGifState(val thumbnail: Bitmap) : GifState(true)
