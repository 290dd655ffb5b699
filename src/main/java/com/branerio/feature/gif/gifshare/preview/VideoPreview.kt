/*
 * Plays a video on the share screen by adding a full-size, centred VideoView to the media
 * container, pointing it at the video file's URI and starting playback at once.
 */
package com.branerio.feature.gif.gifshare.preview

import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.VideoView
import com.branerio.feature.gif.gifshare.MediaShareVm
import com.branerio.feature.gif.util.VideoMeta

internal class VideoPreview(private val videoMeta: VideoMeta) : MediaPreview() {

    override fun show(mediaShareVm: MediaShareVm) {
        VideoView(mediaShareVm).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    .apply { gravity = Gravity.CENTER }

            mediaShareVm.binding.mediaContainer.addView(this)

            // findFile returns the first file in the video directory whose name contains
            // systemName, so that file is the one that plays.
            setVideoURI(Uri.fromFile(videoMeta.findFile()))
            start()
        }
    }

}
