/*
 * Binds a brush row: the brush icon, the effect-set background from BrushColors, and a lockState
 * observable that mirrors the item's selected flag. A payload rebind refreshes only lockState and
 * leaves the icon and background as they were.
 */
package com.branerio.feature.brushpanel.items

import android.app.Activity
import android.os.Bundle
import com.qualaza.databinding.ItemBrushBinding
import com.branerio.adapter.BindingViewHolder
import com.branerio.binding.ObservableBool
import com.branerio.feature.brushpanel.BrushPanelHelper

class BrushViewHolder(binding: ItemBrushBinding, activity: Activity) : BindingViewHolder<BrushItem, ItemBrushBinding>(binding, activity) {
    private val lockState = ObservableBool()

    fun getLockState() = lockState

    override fun onBindModel(model: BrushItem) {
        super.onBindModel(model)
        lockState.value = model.isSelected()
        binding.icon.setImageResource(model.model.iconRes)
        val color = BrushColors.getBrushBackgroundColor(model.model)
        binding.root.setBackgroundColor(color)
    }

    override fun onBindPayloads(payloads: Bundle) {
        super.onBindPayloads(payloads)
        lockState.value = model.isSelected()
    }

    fun openCustomizer() {
        // Passes the whole item to BrushPanelHelper, not only its Brush.
        BrushPanelHelper.selectBrush(model)
    }
}
