/*
 * Plain track list item sharing its layout with DeletableTrackItem but using a separate view type;
 * it is open for subclassing and exposes its track through TrackSource.
 */
package com.branerio.feature.gallery.item

import android.app.Activity
import android.databinding.ViewDataBinding
import com.qualaza.R
import com.qualaza.databinding.TrackItemBaseBinding
import com.branerio.adapter.BindableItem
import com.dalbefen.TrackEntity

open class TrackItem(model: TrackEntity) : BindableItem<TrackEntity, TrackItem, TrackItemHolder>(model), TrackSource {

    override fun getTrack() = model

    override fun getLayoutRes() = R.layout.master_pieces_list

    override fun getType() = R.id.master_pieces_list

    override fun createHolder(binding: ViewDataBinding, activity: Activity): TrackItemHolder = TrackItemHolder(binding as TrackItemBaseBinding, activity)
}
