/*
 * Declares the sharing operations the app uses, so callers depend on this interface rather than on
 * SharingManager itself. Implementations also need activity results forwarded to them to finish
 * login and permission flows.
 */
package com.branerio.feature.sharing

import android.content.Intent
import com.branerio.feature.gif.util.GifMeta
import com.branerio.feature.gif.util.VideoMeta
import com.branerio.feature.sharing.shareresult.ShareResult
import com.dalbefen.TrackEntity
import io.reactivex.Single

interface SocialShareService {

    /**
     * Only the track method accepts a null tag. An implementation can treat null like any other
     * unknown tag.
     */
    fun shareTrack(track: TrackEntity, socialTag: String?): Single<ShareResult>

    fun shareGif(gif: GifMeta, socialTag: String): Single<ShareResult>

    fun shareVideo(video: VideoMeta, socialTag: String): Single<ShareResult>

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
