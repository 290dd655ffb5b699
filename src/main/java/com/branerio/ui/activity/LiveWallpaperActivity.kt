/*
 * Lists the user's own and saved tracks whose track file exists on the device, lets the user
 * select some of them, and passes the selected ones to LiveWallpaperHelper for the wallpaper
 * chooser. The adapter holds the selection: it starts from what LiveWallpaperHelper loads, each
 * tap toggles one row, and the apply button reads the selected rows back.
 */
package com.branerio.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.qualaza.R
import com.branerio.ui.adapter.SelectableTrackAdapter
import com.branerio.util.track
import com.dalbefen.TrackEntity
import com.dalbefen.misc.InfoAboutTracks

/**
 * Picks up to five of the user's downloaded tracks (own and saved) for the live wallpaper and
 * hands them to the system's wallpaper chooser.
 */
class LiveWallpaperActivity : BaseGridActivity() {
    private lateinit var adapter: SelectableTrackAdapter

    override fun onCreate(instance: Bundle?) {
        super.onCreate(instance)
        setContentView(R.layout.activity_live_wallpaper)
        setTitle(R.string.drawer_live_wallpaper)
        val infoAboutTracks = InfoAboutTracks.getInstance()
        adapter = SelectableTrackAdapter(this)
        // Own tracks come before saved ones, and entries whose trackLocal file does not exist are
        // dropped, so every row points at a file that existed when the list was built.
        adapter.setTracks((infoAboutTracks.getMyTracks() + infoAboutTracks.getSavedTracks())
                .map(::TrackEntity)
                .filter { it.trackLocal.exists() })
        adapter.setSelectedTracks(LiveWallpaperHelper.loadTrackEntities())
        // When toggleSelection returns false, the tap was refused: the list is not redrawn and the
        // limit message is shown instead.
        adapter.setItemClickListener { position ->
            if (adapter.toggleSelection(position)) adapter.notifyDataSetChanged()
            else showMessageRes(R.string.live_wallpaper_limit)
        }
        setupList(adapter).adapter = adapter
        findViewById<View>(R.id.apply)!!.setOnClickListener { applyTracks() }
    }

    private fun applyTracks() {
        // Walks every row index and keeps the tracks whose row is selected, so the result follows
        // list order rather than the order of the taps.
        val selected = (0 until adapter.getTrackCount()).filter(adapter::isSelected).map(adapter::getTrack)
        // With nothing selected, no chooser is opened and the user is asked to pick a track.
        if (selected.isEmpty()) {
            showMessageRes(R.string.live_wallpaper_choose)
            return
        }
        // The screen closes only when the chooser reports RESULT_OK; a cancel leaves it open, and
        // an error shows the unavailable message.
        LiveWallpaperHelper.chooseLiveWallpaperEntities(this, selected)
                .subscribe({ if (it.resultCode() == Activity.RESULT_OK) finish() },
                        { showMessageRes(R.string.live_wallpaper_unavailable) })
                .track(this)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, LiveWallpaperActivity::class.java)
    }
}
