package com.branerio.ui.activity.sharing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.qualaza.R
import com.dalbefen.TrackEntity
import com.dalbefen.misc.RequestManagers
import com.dalbefen.misc.Utils
import io.reactivex.Single
import timber.log.Timber

/**
 * Activity for user to create posts.
 * Activity handles saving, uploading and sharing of tracks.
 * <br></br><br></br>
 * Track should be set using [logTrackSaved] or extra with key [TRACK_EXTRA]
 */
open class ShareTrackActivity : BaseSharingActivity() {
    
    /**
     * Set only through logTrackSaved; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var track: TrackEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // TrackPagerActivity subclasses skip the extra and must call logTrackSaved themselves
        // before track is read.
        if (this !is TrackPagerActivity) {
            if (intent.hasExtra(TRACK_EXTRA)) {
                logTrackSaved(intent.getSerializableExtra(TRACK_EXTRA) as TrackEntity)
            } else {
                // Without the extra, the error is reported, a toast is shown and the activity
                // finishes.
                Timber.e(RuntimeException("ShareTrackActivity was launched without track"))
                Utils.showShortToastById(R.string.unknown_error)
                finish()
            }
        }
    }
    
    override fun subscribeToNotifications(): Single<TrackEntity> {
        // The track is already saved, so it is emitted unchanged.
        return Single.just(track)
    }
    
    override fun loadPreview() {
        track
            .load(RequestManagers.requestManagerFor(this))
            .into(binding.trackImage)
    }

    /**
     * Shows the track name in the description field.
     *
     * @param track
     */
    private fun bindTrackInfo(track: TrackEntity) {
        val name = track.name
        binding.description.setText(name)
        binding.description.isEnabled = track.isEditable
        // A blank name hides the field, and a non-editable track shows it read-only.
        binding.description.visibility = if (name.isBlank()) View.GONE else View.VISIBLE
    }
    
    private fun bindPublicSwitch(track: TrackEntity) {
        // The public switch is offered only for editable tracks.
        binding.publicSwitcher.visibility =
            if (track.isEditable) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Should be called when track is saved in cache and ready for sharing.
     *
     * @param track - never null
     */
    fun logTrackSaved(track: TrackEntity) {
        // Assigned first because loadPreview reads track.
        this.track = track
        bindTrackInfo(track)
        bindPublicSwitch(track)
        loadPreview()
    }
    
    override fun onShareDone() {
        super.onShareDone()
        finish()
    }
    
    companion object {
        
        private const val TRACK_EXTRA = "track_extra"
        
        @JvmStatic
        fun createIntent(ctx: Context, track: TrackEntity): Intent =
            Intent(ctx, ShareTrackActivity::class.java).putExtra(TRACK_EXTRA, track)
    }
}
