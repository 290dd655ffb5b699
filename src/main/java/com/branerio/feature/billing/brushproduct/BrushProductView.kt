/*
 * View contract for the brush product screen, adding share, trial and cost-text calls to the
 * generic product view.
 */
package com.branerio.feature.billing.brushproduct

import com.branerio.feature.billing.product.ProductView
import com.dalbefen.misc.EffectSet

interface BrushProductView : ProductView<EffectSet> {
    fun openShareScreen()
    fun showTrialConfirmation()
    fun setCostText(text: String)
    fun setTrialEnabled(isEnable: Boolean)
    fun setTrialLoading(isLoading: Boolean)
}
