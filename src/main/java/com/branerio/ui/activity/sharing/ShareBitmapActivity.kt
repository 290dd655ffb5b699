/*
 * Shares a drawing read from the file cache under SHARE_BITMAP, closing at once with an error
 * toast when none is cached. When the share chain is subscribed, the description text and public
 * switch feed a TrackUploader, which uploads the track passed in the intent or, without one, the
 * current track. With no network selected any result counts as done; once done, the new-drawing
 * and categories screens open.
 */
package com.branerio.ui.activity.sharing

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.qualaza.R
import com.branerio.feature.sharing.shareresult.ShareResult
import com.branerio.manager.FileCache
import com.branerio.ui.activity.CategoriesActivity
import com.branerio.ui.activity.NewSilkActivity
import com.dalbefen.TrackEntity
import com.dalbefen.misc.Utils
import com.dalbefen.silkelements.ElementsHelper
import com.dalbefen.utility.TrackUploader
import io.reactivex.Single

/**
 * @see TrackUploader
 */
class ShareBitmapActivity : BaseSharingActivity() {
    
    private var bitmap: Bitmap? = null
    
    private var track: TrackEntity? = null

    override fun onDestroy() {
        super.onDestroy()
        // Drops the bitmap reference when the screen is destroyed.
        bitmap = null
        ElementsHelper.reset(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bitmap = FileCache.getBitmap("SHARE_BITMAP")
        if (bitmap == null) {
            Utils.showShortToastById(R.string.track_share_error)
            finish()
            return
        }
        loadPreview()
        // Null when the intent carried no track, which makes subscribeToNotifications upload the
        // current track instead.
        track = intent.getSerializableExtra(EXTRA_TRACK_TO_EDIT) as TrackEntity?
    }

    override fun subscribeToNotifications(): Single<TrackEntity> {
        val description = binding.description.editableText.toString()
        // Read at subscription time, so the description and switch values in place when sharing
        // starts are the ones uploaded.
        val public = binding.publicSwitcher.isChecked
        val uploader = TrackUploader(description, public)
        return track
            ?.let(uploader::uploadTrack)
            ?: uploader.uploadCurrentTrack()
    }

    override fun loadPreview() {
        binding.trackImage.setImageBitmap(bitmap)
    }

    /** Saving alone (no network picked) is done once the drawing is uploaded. */
    override fun onShareResult(result: ShareResult) =
        if (currentSocialTag.isEmpty()) onShareDone() else super.onShareResult(result)

    override fun onShareDone() {
        super.onShareDone()

        val newSilkIntent = NewSilkActivity.createClearIntent(this, true)
        val categoriesIntent = CategoriesActivity.createIntent(this, true)
        // startActivities shows the last intent, so the categories screen ends on top with the
        // new-drawing screen beneath it in the back stack.
        startActivities(arrayOf(newSilkIntent, categoriesIntent))
    }
    
    companion object {
        
        private const val EXTRA_TRACK_TO_EDIT = "EXTRA_TRACK_TO_EDIT"
        
        @JvmStatic
        fun createIntent(ctx: Context, track: TrackEntity?): Intent =
            Intent(ctx, ShareBitmapActivity::class.java)
                .putExtra(EXTRA_TRACK_TO_EDIT, track)
    }
}
