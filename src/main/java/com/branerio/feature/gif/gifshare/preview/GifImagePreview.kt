/*
 * Shows a gif on the share screen by adding a full-size, centred ImageView to the view model's
 * media container and loading the gif file into it through the request manager for that view
 * model.
 */
package com.branerio.feature.gif.gifshare.preview

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.branerio.feature.gif.gifshare.MediaShareVm
import com.branerio.feature.gif.util.GifMeta
import com.dalbefen.misc.RequestManagers

internal class GifImagePreview(private val gifMeta: GifMeta) : MediaPreview() {

    override fun show(mediaShareVm: MediaShareVm) {
        ImageView(mediaShareVm).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                .apply { gravity = Gravity.CENTER }

            // The view goes into the container before loading starts, and the file is looked up
            // with findFile at the moment show is called.
            mediaShareVm.binding.mediaContainer.addView(this)
            // With the disk cache strategy set to NONE, nothing from this load is written to the
            // disk cache.
            RequestManagers.requestManagerFor(mediaShareVm)
                    .applyRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .asGif()
                    .load(gifMeta.findFile())
                    .into(this)
        }
    }

}
