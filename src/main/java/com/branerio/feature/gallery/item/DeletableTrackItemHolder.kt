/*
 * Shows a track row with a tap-to-select icon for deletion and keeps its like count current. Taps
 * flip the item's selected flag, report the new state to the delete interactor, then redraw the
 * icon.
 */
package com.branerio.feature.gallery.item

import android.app.Activity
import android.view.View
import timber.log.Timber
import com.qualaza.R
import com.qualaza.databinding.TrackItemBaseBinding
import com.branerio.adapter.BindingViewHolder
import com.branerio.feature.gallery.LikeEvents
import com.branerio.util.track
import com.dalbefen.SilkApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class DeletableTrackItemHolder(binding: TrackItemBaseBinding, activity: Activity)
    : BindingViewHolder<DeletableTrackItem, TrackItemBaseBinding>(binding, activity) {

    private val trackBinder = TrackBinder(activity, binding)
    private val galleryListener = SilkApplication.component().deleteInteractor()
    private val likeEvents: LikeEvents = SilkApplication.component().likeEvents()

    init {
        // Subscribed once per holder rather than on each bind, so rebinding does not stack
        // subscriptions; the Disposable is passed to track with this holder.
        subscribeToLikes().track(this)
    }

    private fun subscribeToLikes(): Disposable {
        // Delivered on the main thread because onTrackLiked redraws views; stream errors are only
        // logged.
        return likeEvents.observeLikes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onTrackLiked, Timber::e)
    }

    override fun onBindModel(model: DeletableTrackItem) {
        super.onBindModel(model)

        trackBinder.bindTrack(model.model)

        binding.chooseForDeletionIcon.apply {
            visibility = View.VISIBLE
            // The listener is set again on each bind and reads model at tap time, so a recycled
            // holder acts on its current item.
            setOnClickListener { toggleSelection() }
        }

        refreshSelectedIcon()
    }

    private fun toggleSelection() {
        model.selected = !model.selected
        galleryListener.setChecked(model, model.selected)
        refreshSelectedIcon()
    }

    // Shows a like made elsewhere on the bound track.
    private fun onTrackLiked(id: Int) {
        // Each holder hears every liked id; only the one whose bound track has that id updates its
        // entity and row.
        with(model.model) {
            if (id == this.id) {
                favorite = true
                rating++
                trackBinder.bindTrack(this)
            }
        }
    }

    private fun refreshSelectedIcon() {
        binding.chooseForDeletionIcon.setImageResource(
                if (model.selected) R.drawable.ok_pressed_for_livewallpaper else R.drawable.ok_for_livewallpaper
        )
    }
}
