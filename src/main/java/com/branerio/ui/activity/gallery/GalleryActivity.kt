/*
 * Shows one category's tracks in a paged grid that loads more as the user scrolls. onCreate
 * injects a TrackPageSource for the category id from the intent, sets the layout and title, loads
 * page 0 and attaches an endless scroll listener. Each load calls loadPage(currentPage) and
 * increments currentPage on success. On the main thread it then appends the tracks as items to
 * fastAdapter. A footer ItemAdapter holds a progress item while a page is loading and is cleared
 * when the page arrives. Tapping a track item opens TrackActivity, and subclasses choose the item
 * type through createItem.
 */
package com.branerio.ui.activity.gallery

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.qualaza.R
import com.qualaza.databinding.GalleryBaseBinding
import com.branerio.adapter.BindableItem
import com.branerio.di.GalleryModule
import com.branerio.feature.gallery.item.ProgressItem
import com.branerio.feature.gallery.item.TrackItem
import com.branerio.feature.gallery.item.TrackSource
import com.branerio.manager.Analytics
import com.branerio.ui.activity.BaseGridActivity
import com.branerio.ui.activity.TrackActivity
import com.dalbefen.SilkApplication
import com.dalbefen.TrackEntity
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import timber.log.Timber

open class GalleryActivity : BaseGridActivity() {
    private lateinit var binding: GalleryBaseBinding

    /**
     * Holds every grid item; clicks on any of them go to onItemClick.
     */
    private val fastAdapter = FastItemAdapter<BindableItem<*, *, *>>().withOnClickListener(::onItemClick) as FastItemAdapter<BindableItem<*, *, *>>
    /**
     * Footer adapter that holds the progress item during a load; it is also the adapter passed to
     * the scroll listener.
     */
    private val itemAdapter = ItemAdapter<ProgressItem>()

    protected val adapter: FastItemAdapter<BindableItem<*, *, *>>
        get() = fastAdapter

    /**
     * Items that are TrackSource open TrackActivity for their track and return false; every other
     * item returns true.
     */
    private fun onItemClick(v: View?, adapter: IAdapter<*>, item: IItem<*, *>, position: Int): Boolean {
        return if (item is TrackSource) {
            val track = item.getTrack()
            startActivity(TrackActivity.createIntent(this, track))
            false
        } else true
    }

    /**
     * Index of the next page to request. It starts at 0 and rises by one only after a successful
     * load, so a failed load asks for the same page again.
     */
    private var currentPage = 0

    @Inject
    lateinit var galleryInteractor: TrackPageSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // A missing extra gives category 0, which is also what GalleryModule receives.
        val categoryId = intent.getIntExtra(categoryIdExtra, 0)
        val galleryModule = GalleryModule(categoryId)
        // Injection has to come before setupList, because loadNextPage uses galleryInteractor.
        SilkApplication.appComponent().plus(galleryModule).inject(this)
        Analytics.logCategoryOpen(categoryId)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery)
        // --- Title ---
        val title = intent.getStringExtra(categoryNameExtra)
        setTitle(title)
        setupList()
        // Endless scrolling
        val list = binding.list
        // The footer adapter is added behind fastAdapter's items, and fastAdapter is set again.
        @Suppress("UNCHECKED_CAST")
        list.adapter = fastAdapter.addAdapter(1, itemAdapter as IAdapter<BindableItem<*, *, *>>)
        // Each time the listener asks for more, the footer is reset to one disabled progress item
        // and then the next page is requested.
        list.addOnScrollListener(object : EndlessRecyclerOnScrollListener(itemAdapter) {
            override fun onLoadMore(currentPage: Int) {
                // Show a progress item in the footer while the next page loads
                itemAdapter.clear()
                val progressItem = ProgressItem().withEnabled(false)
                progressItem.activity = this@GalleryActivity
                itemAdapter.add(progressItem)
                // The listener's own page number is ignored; the activity's currentPage decides
                // which page loads.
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
        // Requests page 0 before any scrolling, since currentPage starts at 0.
        loadNextPage()
    }

    private fun loadNextPage() {
        addDisposable(subscribeToNextPage())
    }

    /**
     * currentPage is incremented in doOnSuccess, before observeOn, so it changes on whatever
     * thread loadPage emits on. Errors are only logged and leave both currentPage and the progress
     * footer unchanged.
     */
    private fun subscribeToNextPage(): Disposable =
        galleryInteractor.loadPage(currentPage)
                .doOnSuccess(Consumer<List<TrackEntity>> { ++currentPage })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onTrackListReturned, Timber::e)

    private fun onTrackListReturned(tracks: List<TrackEntity>) {
        // Each new item gets this activity set before it is added, just as the progress item does.
        val entries = tracks.map { track -> createItem(track) }.onEach { it.activity = this@GalleryActivity }
        fastAdapter.add(entries)
        fastAdapter.notifyAdapterDataSetChanged()
        recyclerView.invalidate()
        // Removes the progress footer once the page's items are in the list.
        itemAdapter.clear()
    }

    /**
     * Override this to show a different item type per track; the base class uses TrackItem.
     */
    protected open fun createItem(track: TrackEntity) : BindableItem<*, *, *>  = TrackItem(track)

    companion object {
        // onCreate reads these extra keys, and createIntent writes them through the public
        // getters.
        private var categoryIdExtra = "category_id"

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
            // For example, category 12 opens a plain GalleryActivity, while 4 or 75 opens
            // GalleryDeleteTrackActivity; both get the same two extras.
            return Intent(ctx, targetActivity)
                .putExtra(categoryIdKey, categoryId)
                .putExtra(categoryNameKey, categoryName)
        }
    }
}
