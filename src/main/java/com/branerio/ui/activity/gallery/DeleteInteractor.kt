/*
 * Declares the contract for checking tracks for deletion, deleting them, and streaming deleted
 * tracks and the checked count.
 */
package com.branerio.ui.activity.gallery

import com.branerio.feature.gallery.item.DeletableTrackItem
import io.reactivex.Observable

interface DeleteInteractor {

    fun setChecked(track: DeletableTrackItem, isChecked: Boolean)
    fun deleteChecked()
    fun onTracksDeleted(): Observable<List<DeletableTrackItem>>
    fun onCheckedSizeChanged(): Observable<Int>
    fun clearChecked()
}
