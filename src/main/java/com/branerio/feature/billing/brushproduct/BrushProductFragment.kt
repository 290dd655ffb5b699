/*
 * Shows a brush set for sale with its cost text and trial offer, and serves as the view of
 * BrushProductPresenter. The presenter's calls write observable fields, and the data-bound layout
 * reads those fields once initBinding makes this fragment its viewModel. The set travels in the
 * fragment arguments: newInstance writes it and createPresenter reads it back.
 */
package com.branerio.feature.billing.brushproduct

import android.os.Bundle
import com.qualaza.R
import com.qualaza.databinding.BrushProductBindingBase
import com.branerio.binding.ObservableBool
import com.branerio.binding.ObservableString
import com.branerio.feature.billing.product.ProductFragment
import com.branerio.ui.activity.BaseActivity
import com.branerio.ui.activity.sharing.ShareTrackToGetBasicBrushActivity
import com.branerio.ui.utils.MaterialDialogs
import com.branerio.util.rootContext
import com.dalbefen.misc.EffectSet
import com.dalbefen.utility.BillingHelper

class BrushProductFragment :
    ProductFragment(), BrushProductView {
    lateinit var presenter: BrushProductPresenter
    override val layoutId = R.layout.view_brush_product
    val titleText = ObservableString()
    val infoText = ObservableString()
    val costText = ObservableString()
    val trialEnabled = ObservableBool()
    val loading = ObservableBool()

    companion object Factory {
        fun newInstance(set: EffectSet): BrushProductFragment {
            val fragment = BrushProductFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_BRUSH_SET", set)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reads the set that newInstance stored. A fragment not built through newInstance has null
     * here, so the cast throws.
     */
    fun createPresenter() =
        BrushProductPresenter(arguments?.getSerializable("EXTRA_BRUSH_SET") as EffectSet)

    override fun bindProduct(product: EffectSet) {
        titleText.value = getString(product.nameOfPack)
        infoText.value = getString(product.infoAboutNotAvailableSet)
        // This cast assumes that the binding built from layoutId is a BrushProductBindingBase,
        // which holds the preview view.
        loadImage(product.brushStorePreview, (binding as BrushProductBindingBase).preview)
    }

    override fun setTrialEnabled(isEnable: Boolean) {
        loading.value = isEnable
    }

    override fun showInternetUnavailable() {
        // Loading is cleared after the base handling, so it does not stay set while offline.
        super.showInternetUnavailable()
        loading.value = false
    }

    /**
     * Until this runs, values set on the observable fields do not reach the layout.
     */
    override fun initBinding(savedInstanceState: Bundle?) {
        (binding as BrushProductBindingBase).viewModel = this
    }

    override fun openShareScreen() {
        BaseActivity.launch(activity!!, ShareTrackToGetBasicBrushActivity::class.java)
    }

    override fun showProductDetails(set: EffectSet) {
        BillingHelper.startBillingActivity(activity!!, set)
    }

    /**
     * Confirming calls presenter.activateTrial, which closes the screen and starts the trial.
     * Cancel only closes the dialog.
     */
    override fun showTrialConfirmation() {
        MaterialDialogs.createDialogFromResIds(
            binding.rootContext(),
            R.string.trial_confirmation_dialog_title,
            R.string.trial_confirmation_dialog_message
        )
            .setPositiveButton(R.string.trial_confirmation_dialog_positive_action) { _, _ -> presenter.activateTrial() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun setTrialLoading(isLoading: Boolean) {
        trialEnabled.value = isLoading
    }

    override fun setCostText(text: String) {
        costText.value = text
    }
}
