/*
 * Binds a finished gif or video to a list row. onBindModel puts the name and a gif-or-video
 * indicator into observable fields that the layout reads through binding.viewHolder. It then loads
 * the item's file into the thumbnail with Glide, cropped and with rounded corners. share and
 * confirmDelete are reachable from the layout through that same binding. Both cast the bound model
 * to MediaReady, so they rely on onBindModel having run first. A deletion reaches the repository
 * only after the user presses OK in a confirmation dialog.
 */
package com.branerio.feature.gif.giflist.listitem.holder

import android.app.Activity
import android.content.DialogInterface
import android.databinding.ObservableInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.qualaza.R
import com.qualaza.databinding.GifListItemBinding
import com.branerio.adapter.BindingViewHolder
import com.branerio.binding.ObservableString
import com.branerio.feature.gif.giflist.listitem.item.GifListItem
import com.branerio.feature.gif.giflist.model.MediaReady
import com.branerio.feature.gif.gifshare.MediaShareVm
import com.branerio.feature.gif.util.GifMeta
import com.branerio.ui.utils.MaterialDialogs
import com.branerio.ui.utils.RoundedCornersTransformation
import com.dalbefen.SilkApplication
import com.dalbefen.misc.Utils

/**
 * Contains implementation of [BindingViewHolder]  that uses [GifListItemBinding] layout
 * to represent a view for particular [GifListItem].
 */
class GifItemVh(binding: GifListItemBinding, activity: Activity)
    : BindingViewHolder<GifListItem, GifListItemBinding>(binding, activity) {
    /**
     * Fetched from the application singleton once per holder; it is the only receiver of confirmed
     * deletions.
     */
    private val repository = SilkApplication.getInstance().mediaListInteractor

    val nameText = ObservableString()
    val iconRes = ObservableInt()

    override fun onBindModel(model: GifListItem) {
        super.onBindModel(model)
        // Corner radius in pixels, read from a dimension resource, for the rounded-corner
        // transformation below.
        val radius = activity.resources.getDimensionPixelSize(R.dimen.imageloader_corner)
        binding.viewHolder = this

        // Throws ClassCastException if the item's model is not MediaReady.
        val meta = (model.model as MediaReady).meta
        nameText.value = meta.name

        // Any meta that is not GifMeta gets the video indicator.
        val indicatorRes = if (meta is GifMeta) {
            R.drawable.ic_media_indicator_gif
        } else {
            R.drawable.ic_media_indicator_video
        }

        iconRes.set(indicatorRes)

        // The transforms run in order, so the corners are rounded on the already center-cropped
        // image.
        Glide.with(activity)
                .applyDefaultRequestOptions(Utils.getPlaceholderOptions().transforms(
                        CenterCrop(),
                        RoundedCornersTransformation(activity, radius, 0)).disallowHardwareConfig()
                )
                .asBitmap()
                .load(meta.findFile())
                .into(binding.thumbnail)
    }

    @Suppress("unused")
    fun share() {
        activity.startActivity(MediaShareVm.createIntent(activity, (model.model as MediaReady).meta))
    }

    @Suppress("unused")
    fun confirmDelete() {
        // Captured now so that OK deletes the item shown when the dialog opened, even if the
        // holder is rebound in the meantime.
        val item = model
        val message = activity.getString(R.string.gif_deletion_affirmation, (item.model as MediaReady).meta.name)

        MaterialDialogs.createDialogFromResTitle(
                activity,
                R.string.track_deletion_title,
                message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener {
                    // Only OK deletes; the cancel button has a null listener and just closes the
                    // dialog.
                    _, _ -> onDeleteConfirmed(item)
                })
                .show()
    }

    private fun onDeleteConfirmed(item: GifListItem) {
        repository.consumeMedia(item.model as MediaReady)
    }
}
