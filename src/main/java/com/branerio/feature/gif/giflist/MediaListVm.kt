/*
 * Activity that implements the list view and shows the merged entries in a grid. Its presenter
 * gets the interactor from the app component. The presenter's list updates arrive in showMedias,
 * which turns each entry into a row and diff-sets the rows into the adapter. A tap on a
 * ready-media row goes to presenter.shareMedia, which calls back into shareMedia here to open the
 * share screen. In the grid, process rows span the full width and other rows take one column.
 */
package com.branerio.feature.gif.giflist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.commons.utils.FastAdapterDiffUtil
import com.qualaza.R
import com.qualaza.databinding.MediaListBinding
import com.branerio.adapter.BindableItem
import com.branerio.base.BaseActivity
import com.branerio.binding.ObservableBool
import com.branerio.feature.brushpanel.BrushPanelItemCallback
import com.branerio.feature.gif.GifCreationProcess2
import com.branerio.feature.gif.gifshare.MediaShareVm
import com.branerio.feature.gif.giflist.listitem.item.GifListItem
import com.branerio.feature.gif.giflist.listitem.item.ProcessListItem
import com.branerio.feature.gif.giflist.model.GifListEntry
import com.branerio.feature.gif.giflist.model.MediaReady
import com.branerio.feature.gif.util.MediaMeta
import com.branerio.ui.activity.NewSilkActivity
import com.branerio.ui.utils.DividerItemDecoration
import com.dalbefen.SilkApplication
import com.dalbefen.misc.Utils

class MediaListVm : BaseActivity<MediaListBinding>(), MediaListView {
    override val layoutId = R.layout.view_media_list

    @InjectPresenter
    lateinit var presenter: MediaListPresenter

    @ProvidePresenter
    fun createPresenter() =
        MediaListPresenter(
            SilkApplication.appComponent().mediaListInteractor()
        )

    /**
     * Clicks on any row go to handleItemClick. FastAdapter.with registers the rows' adapter, so the
     * list shows them.
     */
    val adapter = ItemAdapter<BindableItem<*, *, *>>().apply {
        withFastAdapter(FastAdapter.with<BindableItem<*, *, *>, ItemAdapter<BindableItem<*, *, *>>>(this).withOnClickListener { v, adapter, item, position -> handleItemClick(item) })
    }

    /**
     * Set on every update, so an empty list (or no list yet) controls the empty state the layout
     * shows.
     */
    val emptyState = ObservableBool()

    override fun initBinding(state: Bundle?) {
        super.initBinding(state)

        setTitle(R.string.live)

        // This lets the layout bind directly to this activity's fields, such as emptyState and
        // adapter.
        binding.viewModel = this
        binding.list.run {
            layoutManager = createLayoutManager()
            addItemDecoration(DividerItemDecoration(this@MediaListVm, 1))
        }
    }

    override fun openNewSilk() {
        startActivity(NewSilkActivity.createIntent(this))
    }

    override fun showMedias(medias: List<GifListEntry>) {
        emptyState.value = medias.isEmpty()

        // Any entry that is neither a GifCreationProcess2 nor a MediaReady maps to null and is
        // dropped.
        val items = medias.mapNotNull { createItem(it) }
        // Diffs the new rows against the adapter's current ones using BrushPanelItemCallback, with
        // move detection turned off.
        FastAdapterDiffUtil.set(adapter, items, BrushPanelItemCallback(), false)
    }

    private fun createItem(gifListEntry: GifListEntry): BindableItem<*, *, *>? {
        return when (gifListEntry) {
            is GifCreationProcess2 -> ProcessListItem(gifListEntry, this)
            is MediaReady -> GifListItem(gifListEntry, this)
            else -> null
        }
    }

    /**
     * Returns true, meaning the click was handled, only for ready-media rows. Any other row, such
     * as a process row, returns false.
     */
    private fun handleItemClick(item: BindableItem<*, *, *>) = when (item) {
        is GifListItem -> {
            // The cast holds because createItem builds each GifListItem from a MediaReady.
            presenter.shareMedia((item.model as MediaReady).meta)
            true
        }
        else -> false
    }

    override fun shareMedia(mediaMeta: MediaMeta) {
        val intent = MediaShareVm.createIntent(this, mediaMeta)
        startActivity(intent)
    }

    private fun createLayoutManager(): RecyclerView.LayoutManager {
        // Landscape gives 4 columns and portrait gives 2.
        val columns = if (Utils.isLandscape()) {
            4
        } else {
            2
        }

        return GridLayoutManager(this, columns, RecyclerView.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Process items take the whole row, the rest take one column
                override fun getSpanSize(position: Int): Int = when (adapter.getAdapterItem(position).type) {
                    // spanCount equals the columns value chosen above, so a process row spans all
                    // 2 columns in portrait and all 4 in landscape.
                    R.layout.view_media_process_list_item -> spanCount
                    else -> 1
                }
            }
        }
    }

    companion object {
        /**
         * Builds the Intent that opens this list screen from any Context.
         */
        @JvmStatic
        fun createIntent(ctx: Context) = Intent(ctx, MediaListVm::class.java)
    }
}
