package com.branerio.ui.activity.gallery

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.qualaza.R
import com.qualaza.databinding.GalleryBaseBinding
import com.branerio.adapter.BaseItem
import com.branerio.di.GalleryModule
import com.branerio.feature.gallery.item.ProgressItem
import com.branerio.feature.gallery.item.TrackItem
import com.branerio.feature.gallery.item.TrackSource
import com.branerio.manager.Analytics
import com.branerio.ui.activity.BaseGridActivity
import com.branerio.ui.activity.TrackActivity
import com.dalbefen.SilkApplication
import com.dalbefen.TrackEntity
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

open class GalleryActivity : BaseGridActivity() {
    private lateinit var binding: GalleryBaseBinding

    /**
     * The click handler is attached when the adapter is built, so every item click goes through
     * onItemClick.
     */
    private val fastAdapter = FastItemAdapter<BaseItem<*, *, *>>().a(::onItemClick) as FastItemAdapter<BaseItem<*, *, *>>
    private val itemAdapter = com.mikepenz.a.a.a_2<ProgressItem>()

    protected val subscribeEffectSets: FastItemAdapter<BaseItem<*, *, *>>
        get() = fastAdapter

    /**
     * Opens TrackActivity for track items and returns false. Every other item returns true.
     */
    private fun onItemClick(v: View, adapter: IAdapter<*>, item: IItem<*, *>, position: Int): Boolean {
        return if (item is TrackSource) {
            val track = item.track
            startActivity(TrackActivity.createIntent(this, track))
            false
        } else true
    }

    /**
     * Zero-based index of the next page to request. It only advances inside the load stream.
     */
    private var currentPage = 0

    @Inject
    lateinit var galleryInteractor: TrackPageSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // A missing extra gives category 0. The module depends on the category, so it is built
        // before injection.
        val categoryId = intent.getIntExtra(categoryIdExtra, 0)
        val galleryModule = GalleryModule(categoryId)
        // Injection has to happen before setupList, which loads the first page through
        // galleryInteractor.
        SilkApplication.appComponent().plus(galleryModule).inject(this)
        Analytics.logCategoryOpen(categoryId)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery)
        // --- Title ---
        val title = intent.getStringExtra(categoryNameExtra)
        setTitle(title)
        setupList()
        // Endless scrolling
        val list = binding.list
        // The footer adapter wraps fastAdapter and replaces the adapter that setupList set.
        list.adapter = itemAdapter.a(fastAdapter)
        list.a(object : com.mikepenz.b.a.a_2(itemAdapter) {
            override fun a(currentPage: Int) {
                // Show a progress item in the footer while the next page loads
                itemAdapter.l()
                val progressItem = ProgressItem().b(false)
                progressItem.withActivity(this@GalleryActivity)
                itemAdapter.a(progressItem)
                // The listener's page argument is ignored. Paging follows currentPage.
                refreshPage()
            }
        })
    }

    private fun refreshPage() = loadNextPage()

    private fun setupList() {
        recyclerView = track(fastAdapter)
        with (binding.list) {
            adapter = fastAdapter
        }
        loadNextPage()
    }

    private fun loadNextPage() {
        addDisposable(subscribeToNextPage())
    }

    private fun subscribeToNextPage(): Disposable =
        galleryInteractor.loadPage(currentPage)
                .a(io.reactivex.b.f<List<TrackEntity>> { ++currentPage })
                .a(io.reactivex.a.b.a_2.a())
                .a(::onTrackListReturned, Timber::e)

    private fun onTrackListReturned(tracks: List<TrackEntity>) {
        // Each item gets the activity before it is added to the list.
        val entries = tracks.map { track -> createItem(track) }.onEach { it.withActivity(this@GalleryActivity) }
        fastAdapter.a(entries)
        fastAdapter.g()
        recyclerView.invalidate()
        // Removes the progress footer once the page's items are shown.
        itemAdapter.l()
    }

    /**
     * Subclasses override this to show a different item type for each track.
     */
    protected open fun createItem(track: TrackEntity) : BaseItem<*, *, *>  = TrackItem(track)

    companion object {
        private var categoryIdExtra = "category_id"

        // onCreate and createIntent read the same keys, so the extras always match.
        val categoryIdKey: String
            get() = categoryIdExtra

        private var categoryNameExtra = "category_name"

        val categoryNameKey: String
            get() = categoryNameExtra

        @JvmStatic
        fun createIntent(ctx: Context, categoryId: Int, categoryName: String): Intent {
            // Categories 4 and 75 open the gallery that can delete tracks
            val targetActivity = when (categoryId) {
                4, 75 -> GalleryDeleteTrackActivity::class.java
                else -> GalleryActivity::class.java
            }
            return Intent(ctx, targetActivity)
                .putExtra(categoryIdKey, categoryId)
                .putExtra(categoryNameKey, categoryName)
        }
    }
}
