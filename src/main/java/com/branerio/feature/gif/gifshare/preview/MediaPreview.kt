/*
 * Base type for previews that place a media item on the share screen; create picks the concrete
 * preview from the runtime type of the meta.
 */
package com.branerio.feature.gif.gifshare.preview

import com.branerio.feature.gif.gifshare.MediaShareVm
import com.branerio.feature.gif.util.GifMeta
import com.branerio.feature.gif.util.MediaMeta
import com.branerio.feature.gif.util.VideoMeta

internal abstract class MediaPreview {

    abstract fun show(mediaShareVm: MediaShareVm)

    companion object {

        fun create(mediaMeta: MediaMeta): MediaPreview {
            // Anything other than a GifMeta is cast to VideoMeta, so only these two subtypes are
            // expected here.
            return when (mediaMeta) {
                is GifMeta -> GifImagePreview(mediaMeta)
                else -> VideoPreview(mediaMeta as VideoMeta)
            }
        }

    }
}
