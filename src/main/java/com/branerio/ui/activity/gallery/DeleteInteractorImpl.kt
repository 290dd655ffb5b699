/*
 * Keeps a set of checked track items and publishes its size after each change. On deleteChecked it
 * asks the network layer and the local track store to delete each checked track, emits the deleted
 * items and resets the selection. Both streams are BehaviorSubjects, so a new subscriber first
 * gets the latest value.
 */
package com.branerio.ui.activity.gallery

import com.branerio.feature.gallery.item.DeletableTrackItem
import com.dalbefen.TrackEntity
import com.dalbefen.misc.InfoAboutTracks
import com.dalbefen.network.NetworkManipulator
import io.reactivex.subjects.BehaviorSubject

internal class DeleteInteractorImpl : DeleteInteractor {

    private val onTracksDeleted = BehaviorSubject.create<List<DeletableTrackItem>>()
    private val networkManipulator = NetworkManipulator.getInstance()
    private val infoAboutTracks = InfoAboutTracks.getInstance()
    /**
     * Set semantics mean checking an item twice, or unchecking one that is not checked, leaves the
     * count unchanged.
     */
    private val checkedItems = hashSetOf<DeletableTrackItem>()
    private val onCheckedSizeChanged = BehaviorSubject.createDefault(0)

    override fun setChecked(track: DeletableTrackItem, isChecked: Boolean) {
        if (isChecked) {
            checkedItems.add(track)
        } else {
            checkedItems.remove(track)
        }

        onCheckedSizeChanged.onNext(checkedItems.size)
    }

    override fun deleteChecked() {
        checkedItems.map { it.getTrack() }
                .forEach(this::deleteTrack)

        // Emitted before clearChecked so subscribers get the real list; clearChecked then emits an
        // empty list.
        onTracksDeleted.onNext(checkedItems.toList())

        clearChecked()
    }

    override fun onTracksDeleted() = onTracksDeleted.hide()
    override fun onCheckedSizeChanged() = onCheckedSizeChanged.hide()

    private fun deleteTrack(track: TrackEntity) {
        val isMine = track.isMine()
        // The server response is ignored
        networkManipulator.deleteTrack(isMine, track.id) { }
        infoAboutTracks.removeTrack(track)
    }

    override fun clearChecked() {
        checkedItems.clear()
        onCheckedSizeChanged.onNext(0)
        onTracksDeleted.onNext(arrayListOf())
    }
}
