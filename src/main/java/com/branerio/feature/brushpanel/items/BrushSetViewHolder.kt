/*
 * Binds an effect-set row by showing the set's lockedDrawable and a background from BrushColors.
 * When openCustomizer is called, it passes the bound set to BrushPanelHelper.openEffectSet.
 */
package com.branerio.feature.brushpanel.items

import android.app.Activity
import com.qualaza.databinding.ItemBrushSetBinding
import com.branerio.adapter.BindingViewHolder
import com.branerio.feature.brushpanel.BrushPanelHelper

class BrushSetViewHolder(binding: ItemBrushSetBinding, activity: Activity) : BindingViewHolder<BrushSetItem, ItemBrushSetBinding>(binding, activity) {

    override fun onBindModel(model: BrushSetItem) {
        super.onBindModel(model)
        binding.icon.setImageResource(model.model.lockedDrawable)
        binding.root.setBackgroundColor(BrushColors.getEffectSetBackgroundColor(model.model))
    }

    fun openCustomizer() {
        BrushPanelHelper.openEffectSet(model.model)
    }
}
