/*
 * Binds a plain track row and, like the deletable holder, listens for likes posted anywhere to
 * refresh the matching row.
 */
package com.branerio.feature.gallery.item

import android.app.Activity
import timber.log.Timber
import com.qualaza.databinding.TrackItemBaseBinding
import com.branerio.adapter.BindingViewHolder
import com.branerio.util.track
import com.dalbefen.SilkApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class TrackItemHolder(binding: TrackItemBaseBinding, activity: Activity) :
        BindingViewHolder<TrackItem, TrackItemBaseBinding>(binding, activity) {

    private val trackBinder = TrackBinder(activity, binding)
    private val likeEvents = SilkApplication.component().likeEvents()

    init {
        // One subscription per holder at construction; the Disposable is handed to track with this
        // holder.
        subscribeToLikes().track(this)
    }

    private fun subscribeToLikes(): Disposable {
        return likeEvents.observeLikes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onTrackLiked, Timber::e)
    }

    override fun onBindModel(model: TrackItem) {
        super.onBindModel(model)
        trackBinder.bindTrack(model.model)
    }

    // Shows a like made elsewhere on the bound track.
    private fun onTrackLiked(id: Int) {
        // Every holder receives every id, so this guard keeps other rows untouched. The entity
        // itself is mutated, so the change survives rebinds: rating 4 becomes 5 and the row shows
        // 5.
        with(model.model) {
            if (id == this.id) {
                favorite = true
                rating++
                trackBinder.bindTrack(this)
            }
        }
    }
}
