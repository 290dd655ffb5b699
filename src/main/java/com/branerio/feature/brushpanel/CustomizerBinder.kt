package com.branerio.feature.brushpanel

import android.view.View
import com.qualaza.databinding.BrushPanelBindingBase

/**
 * Shows the brush panel's parts for its state: the brush list and the customizer tabs while
 * expanded, the colour picker with its shadow while picking a colour.
 */
class CustomizerBinder(private val binding: BrushPanelBindingBase) {

    fun updateExpanded(expanded: Boolean) {
        val visibility = if (expanded) View.VISIBLE else View.GONE
        binding.list.visibility = visibility
        binding.customizerOptions.visibility = visibility
    }

    fun updateColorPicker(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.colorPickerWrapper.visibility = visibility
        binding.colorPickerShadow.visibility = visibility
    }
}
