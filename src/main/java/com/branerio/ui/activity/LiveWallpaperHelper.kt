/*
 * Keeps the wallpaper's track list in two JSON files: a current file that the loaders read, and a
 * pending file written before the system wallpaper picker opens. chooseLiveWallpaper writes the
 * pending file and starts the picker through RxActivityResult. If the result is OK, the same JSON
 * is copied into the current file and the pending file is deleted. Any other result code only
 * deletes the pending file. The entity variants convert between TrackEntity and AboutOneTrack
 * around these calls, and the loaders return null when their file is absent.
 */
package com.branerio.ui.activity

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.Gson
import com.telvirio.DalbeFen
import com.dalbefen.TrackEntity
import com.dalbefen.exception.LiveWallpaperUnavailableException
import com.dalbefen.misc.AboutOneTrack
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.Utils
import com.dalbefen.utility.TrackStorage
import io.reactivex.Single
import io.reactivex.functions.Consumer
import rx_activity_result2.Result
import rx_activity_result2.RxActivityResult

object LiveWallpaperHelper {
    private val tracksFile = TrackStorage.getCurrentWallpaperMetaFile()
    private val pendingTracksFile = TrackStorage.getTempWallpaperMetaFile()
    private val gson = Gson()

    @JvmStatic
    fun loadTracks(): List<AboutOneTrack>? {
        return if (tracksFile.exists()) {
            val trackListJson = Utils.readFileToString(tracksFile)
            // Reads the whole file and returns the tracks field of the parsed TrackList, in the
            // order written by chooseLiveWallpaper or commitTracks.
            gson.fromJson(trackListJson, TrackList::class.java).tracks
        } else {
            null
        }
    }

    @JvmStatic
    fun loadTrackEntities(): List<TrackEntity>? {
        // Returns null when no current file exists; otherwise it wraps each stored track in a
        // TrackEntity, keeping the file order.
        return loadTracks()?.map { TrackEntity(it) }
    }

    @JvmStatic
    fun loadPendingTracks(): List<AboutOneTrack>? {
        return if (pendingTracksFile.exists()) {
            val trackListJson = Utils.readFileToString(pendingTracksFile)
            gson.fromJson(trackListJson, TrackList::class.java).tracks
        } else {
            null
        }
    }

    @JvmStatic
    fun loadPendingTrackEntities(): List<TrackEntity>? {
        return loadPendingTracks()?.map { TrackEntity(it) }
    }

    @JvmStatic
    fun chooseLiveWallpaper(activity: Activity, tracks: List<AboutOneTrack>) : Single<Result<Activity>> {
        val intent = createWallpaperIntent(activity)
        // If no installed activity handles the intent, the Single fails before any file is
        // written.
        return if (intent.resolveActivity(activity.packageManager) == null) {
            Single.error(LiveWallpaperUnavailableException())
        } else {
            // The tracks stay in the pending file until the user confirms the wallpaper
            val json = gson.toJson(TrackList(tracks), TrackList::class.java)
            AppUtils.writeText(json, pendingTracksFile)
            // Only the first activity result is used; firstOrError turns a stream that ends with
            // no result into an error.
            RxActivityResult.on(activity)
                .startIntent(intent)
                .firstOrError()
                .doOnSuccess(Consumer<Result<Activity>> { result ->
                    when (result.resultCode()) {
                        // Writes the exact JSON that went to the pending file, so the committed
                        // list matches what was offered to the picker.
                        Activity.RESULT_OK -> commitTracks(json)
                        Activity.RESULT_CANCELED -> deletePendingTracks()
                        else -> deletePendingTracks()
                    }
                })
        }
    }

    @JvmStatic
    fun chooseLiveWallpaperEntities(activity: Activity, tracks: List<TrackEntity>) : Single<Result<Activity>> {
        // Converts each entity and reuses chooseLiveWallpaper, so file handling and result codes
        // behave the same.
        val aboutTracks = tracks.map { AboutOneTrack(it) }
        return chooseLiveWallpaper(activity, aboutTracks)
    }

    private fun commitTracks(json: String) {
        AppUtils.writeText(json, tracksFile)
        // The delete runs after the write, so if writeText throws, the pending file is left in
        // place.
        pendingTracksFile.delete()
    }

    private fun deletePendingTracks() {
        pendingTracksFile.delete()
    }

    private fun createWallpaperIntent(context: Context) : Intent {
        val intent = Intent()
        // From Jelly Bean on, the intent names this app's DalbeFen. Older versions only get
        // the generic live wallpaper chooser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.action = WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER
            // Pairs this app's package with DalbeFen's class name to name the component handed to
            // the picker.
            val componentName = ComponentName(context.packageName, DalbeFen::class.java.canonicalName ?: "")
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName)
        } else {
            intent.action = WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER
        }
        return intent
    }
}
