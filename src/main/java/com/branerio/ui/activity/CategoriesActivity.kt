/*
 * Shows the category gallery: on each resume it fetches categories from the network, or, when
 * offline, shows a fixed offline list with a retry button. The `online` flag records which of
 * these paths ran last and is passed to CategoryAdapter when the adapter is built. Picking an
 * effect set opens billing only if the network and a device email are both available at that
 * moment. The companion builds the launching intent, whose extra decides whether a rating dialog
 * may appear, and exposes an integer-to-drawable icon map.
 */
package com.branerio.ui.activity

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.qualaza.R
import com.qualaza.databinding.CategoriesActivityBinding
import com.branerio.manager.AdsHelper
import com.branerio.manager.Analytics
import com.branerio.ui.adapter.CategoryAdapter
import com.branerio.ui.utils.DividerItemDecoration
import com.dalbefen.dialog.RateAppDialog
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.RatingStore
import com.dalbefen.misc.Utils
import com.dalbefen.misc.ViewUtils2
import com.dalbefen.network.CategoryItem
import com.dalbefen.network.NetworkManipulator
import com.dalbefen.utility.BillingHelper

class CategoriesActivity : BaseActivity() {
    private lateinit var binding: CategoriesActivityBinding
    /**
     * Set at construction, then overwritten by loadCategories before any adapter is built, so the
     * adapter sees the latest connectivity check.
     */
    private var online: Boolean = Utils.isNetworkAvailable()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_categories)
        binding.activity = this
        setTitle(R.string.gallery_tracks)
        binding.categoriesList.addItemDecoration(DividerItemDecoration(this, 1))
        AdsHelper.loadBanner(binding.ad)
        Analytics.logGalleryOpen()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is rebuilt each time the screen returns to the
        // foreground.
        loadCategories()
        // The dialog appears on a resume only when the launch intent asked for it and no rating
        // has been awarded yet.
        val showRateDialog = intent.getBooleanExtra("show_rate_dialog", false)
                && !RatingStore.getInstance().isRatingAwarded
        if (showRateDialog)
            RateAppDialog().showIn(this)
    }

    private fun loadCategories() {
        // Hidden up front for both paths; the offline path shows it again through showNoInternet.
        binding.noInternetMessageContainer.visibility = View.GONE
        if (Utils.isNetworkAvailable()) {
            online = true
            ViewUtils2.showProgressOverlay(binding.rootLayout)
            // The progress overlay is hidden only inside this success callback.
            NetworkManipulator.getInstance().requestCategories(object : NetworkManipulator.CategoriesListener {
                override fun onCategoriesLoaded(collection: Collection<CategoryItem>) {
                    // Copied into an ArrayList because showCategories takes a MutableList.
                    showCategories(ArrayList(collection))
                    ViewUtils2.hideProgressOverlay(binding.rootLayout)
                }
            })
        } else {
            online = false
            showDefaultCategories()
        }
    }

    private fun showCategories(list: MutableList<CategoryItem>) {
        val items = mutableListOf<CategoryItem>()
        items.addAll(list)
        // Puts the permanent category second, e.g. [A, B] becomes [A, permanent, B]; an empty list
        // makes this add throw IndexOutOfBoundsException.
        items.add(1, CategoryItem.permanentCategory())

        setupAdapter(items)
        binding.noInternetMessageContainer.visibility = View.GONE
    }

    private fun showDefaultCategories() {
        // Offline list is fixed: two offline categories, then the permanent one last.
        setupAdapter(listOf(CategoryItem.firstOfflineCategory(), CategoryItem.secondOfflineCategory(), CategoryItem.permanentCategory()))
        showNoInternet()
    }

    private fun setupAdapter(list: List<CategoryItem>) {
        // A new adapter replaces the old one on each load, carrying the current `online` value.
        val adapter = CategoryAdapter(list, object : CategoryAdapter.EffectSetListener {
            override fun onEffectSetSelected(effectSet: EffectSet) {
                // Conditions are rechecked on selection, since connectivity may differ from when
                // the list was loaded.
                if (Utils.isNetworkAvailable()) {
                    if (Utils.isDeviceEmailSet()) {
                        applyEffect(effectSet)
                    } else {
                        showMessageRes(R.string.account_not_available)
                    }
                } else {
                    showMessageRes(R.string.internet_not_available)
                }
            }
        }, online)
        binding.categoriesList.adapter = adapter
    }

    private fun showNoInternet() {
        binding.noInternetMessageContainer.visibility = View.VISIBLE
        // The retry listener is set each time the message is shown; retrying when online reruns
        // the whole load.
        binding.actionButton.setOnClickListener {
            if (Utils.isNetworkAvailable()) {
                loadCategories()
            } else {
                showMessageRes(R.string.internet_not_available)
            }
        }
    }

    private fun applyEffect(set: EffectSet) {
        BillingHelper.startBillingActivity(this, set)
    }

    companion object IntentFactory {
        /**
         * Integer keys mapped to drawable resources; getIcons returns this same map.
         */
        private val galleryIcons = mapOf(
                4 to R.drawable.gallery1,
                75 to R.drawable.gallery2,
                999 to R.drawable.ic_live_gallery_category,
                15 to R.drawable.gallery3,
                44 to R.drawable.gallery4,
                6 to R.drawable.gallery5,
                14 to R.drawable.gallery6,
                10 to R.drawable.gallery7,
                19 to R.drawable.gallery8,
                11 to R.drawable.gallery9,
                16 to R.drawable.gallery10,
                12 to R.drawable.gallery11,
                17 to R.drawable.gallery12,
                13 to R.drawable.gallery13,
                20 to R.drawable.gallery15
        )

        fun getIcons() = galleryIcons

        /**
         * The rate-dialog extra defaults to false, so callers must opt in.
         */
        fun createIntent(ctx: Context, showRateDialog: Boolean = false): Intent {
            return Intent(ctx, CategoriesActivity::class.java)
                    .putExtra("show_rate_dialog", showRateDialog)
        }
    }
}
