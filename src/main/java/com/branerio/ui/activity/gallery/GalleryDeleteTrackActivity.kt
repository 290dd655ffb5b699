/*
 * Gallery screen that lets the user check tracks and delete them. The checked count from the
 * interactor sets whether the delete button shows and fills the confirmation text. Deleted items
 * come back through a stream and are removed from the adapter on the main thread.
 */
package com.branerio.ui.activity.gallery

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.Menu
import android.view.MenuItem
import com.qualaza.R
import com.branerio.adapter.BindableItem
import com.branerio.feature.gallery.item.DeletableTrackItem
import com.dalbefen.SilkApplication
import com.dalbefen.TrackEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class GalleryDeleteTrackActivity : GalleryActivity() {

    private val deleteInteractor = SilkApplication.getComponent().deleteInteractor()
    private var checkedCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addDisposable(subscribeToCheckedItemsSize())
        addDisposable(subscribeToDeletedItems())
    }

    /**
     * checkedCount is stored before the switch to the main thread, so onPrepareOptionsMenu reads
     * the new count after invalidateOptionsMenu.
     */
    private fun subscribeToCheckedItemsSize() = deleteInteractor.onCheckedSizeChanged()
            .doOnNext { v -> checkedCount = v }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ invalidateOptionsMenu() }, Timber::e)

    private fun subscribeToDeletedItems() = deleteInteractor.onTracksDeleted()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onItemsDeleted, Timber::e)

    /**
     * Each item's position is looked up just before it is removed, because earlier removals shift
     * later positions; an empty list, as clearChecked emits, removes nothing.
     */
    private fun onItemsDeleted(tracks: List<DeletableTrackItem>) {
        tracks.forEach {
            @Suppress("UNCHECKED_CAST")
            val position = (adapter as com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<DeletableTrackItem>)
                    .getAdapterPosition(it)
            adapter.remove(position)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_gallery_delete_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val deleteBtn = menu.findItem(R.id.delete_btn)
        // The delete button shows only while at least one track is checked.
        deleteBtn.isVisible = checkedCount > 0

        return super.onPrepareOptionsMenu(menu)
    }

    override fun createItem(track: TrackEntity) = DeletableTrackItem(track, false) as BindableItem<*, *, *>

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.delete_btn) {
            AlertDialog.Builder(this)
                    .setTitle(R.string.track_deletion_title)
                    .setMessage(getString(R.string.track_deletion_affirmation).format(checkedCount))
                    .setPositiveButton(android.R.string.ok, { _, _ -> deleteInteractor.deleteChecked() })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the interactor's selection so it keeps no checks from this screen after it is
        // destroyed.
        deleteInteractor.clearChecked()
    }
}
