package com.dalbefen.wallpaper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.branerio.feature.sharing.shareresult.ShareResult
import com.branerio.manager.FileCache
import com.branerio.ui.activity.SetWallpaperActivity
import com.dalbefen.TrackEntity
import com.dalbefen.misc.RequestManagers
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Makes a picture the device wallpaper: the picture goes to the bitmap cache and
 * SetWallpaperActivity lets the user turn it and set it.
 */
object WallpaperSharer {

    @JvmStatic
    fun setWallpaper(activity: Activity, bitmap: Bitmap) {
        FileCache.save("EXTRA_BITMAP", bitmap)
                .save { activity.startActivity(Intent(activity, SetWallpaperActivity::class.java)) }
    }

    /**
     * The track's picture as the wallpaper; a picture that cannot be loaded is a failure. Nothing
     * is shared: the wallpaper screen opens and the user sets it there, so the result is undefined.
     */
    @JvmStatic
    fun shareTrack(activity: Activity, track: TrackEntity): Single<ShareResult> =
            Single.fromCallable { track.loadImage(RequestManagers.requestManagerFor(activity).asBitmap()).submit().get() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { bitmap ->
                        setWallpaper(activity, bitmap)
                        ShareResult.undefined()
                    }
                    .onErrorReturn { ShareResult.failure(it) }
}
