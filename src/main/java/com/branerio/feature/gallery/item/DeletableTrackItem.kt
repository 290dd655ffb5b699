/*
 * List item wrapping a track for a deletion screen, built on the same layout as TrackItem but with
 * its own view type, and carrying a mutable selected flag that its holder flips.
 */
package com.branerio.feature.gallery.item

import android.app.Activity
import android.databinding.ViewDataBinding
import com.qualaza.R
import com.qualaza.databinding.TrackItemBaseBinding
import com.branerio.adapter.BindableItem
import com.dalbefen.TrackEntity

class DeletableTrackItem(model: TrackEntity, var selected: Boolean) : BindableItem<TrackEntity, DeletableTrackItem, DeletableTrackItemHolder>(model), TrackSource {

    override fun getTrack() = model

    override fun getLayoutRes() = R.layout.master_pieces_list

    override fun getType() = R.id.master_pieces_list_delete

    override fun createHolder(binding: ViewDataBinding, activity: Activity): DeletableTrackItemHolder = DeletableTrackItemHolder(binding as TrackItemBaseBinding, activity)
}
