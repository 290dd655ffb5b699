/*
 * Fills a track row's views from a TrackEntity; both track holders call it on bind and again after
 * a matching like.
 */
package com.branerio.feature.gallery.item

import android.app.Activity
import android.view.View
import com.qualaza.R
import com.qualaza.databinding.TrackItemBaseBinding
import com.branerio.ui.utils.RoundedCornersTransformation
import com.dalbefen.TrackEntity
import com.dalbefen.misc.RequestManagers
import com.dalbefen.misc.Utils

class TrackBinder(private val activity: Activity, private val binding: TrackItemBaseBinding) {

    fun bindTrack(track: TrackEntity) {
        // Options are rebuilt on each call: center-crop first, then corners rounded with this
        // dimension's pixel radius, with no transition animation.
        val roundedCornersRadius = activity.resources.getDimensionPixelSize(R.dimen.imageloader_corner)
        val requestOptions = Utils.getPlaceholderOptions()
                .transforms(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransformation(activity, roundedCornersRadius, 0))
                .dontAnimate()

        val requestManager = RequestManagers.requestManagerFor(activity)
                .applyRequestOptions(requestOptions)
        track.loadImage(requestManager)
                .into(binding.imageTrack)
        binding.text.text = track.title
        // The heart icon is the same drawable whatever the favorite flag holds; only the count
        // beside it changes.
        binding.heartTrack.setImageResource(R.drawable.heart_for_like)
        binding.likeTrack.text = track.rating.toString()
        binding.downloadedIndicator.visibility = if (track.isDownloaded) View.VISIBLE else View.GONE
    }
}
