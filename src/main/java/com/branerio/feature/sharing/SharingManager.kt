/*
 * Sends share requests for tracks, gifs and videos to a sharer for each social network, choosing
 * the sharer from a tag string. Each sharer is created lazily, on first use, and then kept for the
 * life of this manager. Every share call returns a Single of ShareResult, and an unmatched tag
 * produces a failed result. The host activity must pass its activity results into
 * onActivityResult, which sends each one to the matching sharer by request code.
 */
package com.branerio.feature.sharing

import android.app.Activity
import android.content.Intent
import com.qualaza.R
import com.branerio.feature.gif.util.GifMeta
import com.branerio.feature.gif.util.VideoMeta
import com.branerio.feature.sharing.shareresult.ShareResult
import com.branerio.feature.sharing.socials.FacebookSharer
import com.branerio.feature.sharing.socials.GooglePlusSharer
import com.branerio.feature.sharing.socials.InstagramSharer
import com.branerio.feature.sharing.socials.PenUpSharer
import com.branerio.feature.sharing.socials.TwitterShare
import com.branerio.feature.sharing.socials.VkShareProvider
import com.dalbefen.TrackEntity
import com.dalbefen.wallpaper.WallpaperSharer
import com.dalbefen.misc.Utils
import io.reactivex.Single

/**
 * The activity given here is passed into every share call and into the Google+ sharer's
 * constructor, so this manager should not outlive it.
 */
class SharingManager(private val activity: Activity) : SocialShareService {

    /**
     * Each lazy delegate creates its sharer only when the matching getter at the end of the class
     * is first read.
     */
    private val fbSocialLazy = lazy { FacebookSharer() }
    private val twSocialLazy = lazy { TwitterShare() }
    private val instSocialLazy = lazy { InstagramSharer() }
    private val vkSocialLazy = lazy { VkShareProvider() }
    private val penupSocialLazy = lazy { PenUpSharer() }
    private val gpSocialLazy = lazy { GooglePlusSharer(activity) }

    override fun shareTrack(track: TrackEntity, socialTag: String?): Single<ShareResult> {
        // findByTag never returns null. A null or unknown tag comes back as ONLY_SAVE, which has
        // no branch here and so falls to the failure result.
        val sharingType = SharingType.findByTag(socialTag)
        return when (sharingType) {
            SharingType.FACEBOOK -> fbSocial.shareTrackAfterLogin(activity, track)
            SharingType.VK -> vkSocial.shareTrackAfterLogin(activity, track)
            SharingType.TWITTER -> twSocial.shareTrackAfterLogin(activity, track)
            // PenUp signs in through its own client while posting.
            SharingType.PEN_UP -> penupSocial.shareTrack(activity, track)
            SharingType.GOOGLE_PLUS -> gpSocial.shareTrackAfterLogin(activity, track)
            SharingType.INSTAGRAM -> instSocial.shareTrackAfterLogin(activity, track)
            // The wallpaper branch calls WallpaperSharer directly, so no sharer instance from this
            // class is created for it.
            SharingType.WALLPAPER -> WallpaperSharer.shareTrack(activity, track)
            else -> Single.just(ShareResult.failure())
        }
    }

    /**
     * Gifs support fewer networks than tracks: PEN_UP and WALLPAPER are missing here, so their
     * tags produce a failed result.
     */
    override fun shareGif(gif: GifMeta, socialTag: String): Single<ShareResult> {
        val sharingType = SharingType.findByTag(socialTag)
        return when (sharingType) {
            SharingType.FACEBOOK -> fbSocial.shareGifAfterLogin(activity, gif)
            SharingType.VK -> vkSocial.shareGifAfterLogin(activity, gif)
            SharingType.TWITTER -> twSocial.shareGifAfterLogin(activity, gif)
            SharingType.GOOGLE_PLUS -> gpSocial.shareGifAfterLogin(activity, gif)
            SharingType.INSTAGRAM -> instSocial.shareGifAfterLogin(activity, gif)
            else -> Single.just(ShareResult.failure())
        }
    }

    /**
     * The video branches match the gif branches one for one, so the same tags are accepted and
     * rejected.
     */
    override fun shareVideo(video: VideoMeta, socialTag: String): Single<ShareResult> {
        val sharingType = SharingType.findByTag(socialTag)
        return when (sharingType) {
            SharingType.FACEBOOK -> fbSocial.shareVideoAfterLogin(activity, video)
            SharingType.VK -> vkSocial.shareVideoAfterLogin(activity, video)
            SharingType.TWITTER -> twSocial.shareVideoAfterLogin(activity, video)
            SharingType.GOOGLE_PLUS -> gpSocial.shareVideoAfterLogin(activity, video)
            SharingType.INSTAGRAM -> instSocial.shareVideoAfterLogin(activity, video)
            else -> Single.just(ShareResult.failure())
        }
    }

    // 140 goes to the Twitter sharer, 10485 is the permission request, 123 and 124 go to the Google+ sharer
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The branches are checked in order, and any request code not matched above goes to the
        // Facebook sharer. If that sharer was never used, this call creates it just to handle the
        // result.
        when {
            requestCode == 140 -> twSocial.onActivityResult(requestCode, resultCode, data)
            requestCode == 10485 -> {
                // Only a canceled permission request shows a toast. Any other result code for this
                // request does nothing here.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Utils.showShortToastById(R.string.application_requires_requested_permissions)
                }
            }
            requestCode == 123 || requestCode == 124 -> gpSocial.onActivityResult(requestCode, resultCode, data)
            else -> fbSocial.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Reading any of these getters forces the matching lazy sharer to be created.
     */
    private val fbSocial: FacebookSharer
        get() = fbSocialLazy.value

    private val twSocial: TwitterShare
        get() = twSocialLazy.value

    private val instSocial: InstagramSharer
        get() = instSocialLazy.value

    private val vkSocial: VkShareProvider
        get() = vkSocialLazy.value

    private val penupSocial: PenUpSharer
        get() = penupSocialLazy.value

    private val gpSocial: GooglePlusSharer
        get() = gpSocialLazy.value
}
