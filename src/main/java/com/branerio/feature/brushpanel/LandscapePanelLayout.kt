package com.branerio.feature.brushpanel

import android.support.constraint.ConstraintLayout
import com.qualaza.databinding.BrushPanelBindingBase

/**
 * In ConstraintLayout, 0 is the parent id and -1 means unset.
 */
class LandscapePanelLayout(private val binding: BrushPanelBindingBase) : BrushPanelLayout
{
    override fun setListVisible(visible: Boolean)
    {
        val wrapperLayoutParams = binding.list.layoutParams as ConstraintLayout.LayoutParams

        // Exactly one of g and e points at the parent, and the other is cleared.
        wrapperLayoutParams.g = if (visible) 0 else -1
        wrapperLayoutParams.e = if (!visible) 0 else -1
        // The params are set back so the view lays out again with the new constraints.
        binding.list.layoutParams = wrapperLayoutParams
    }

    override fun setCustomizerVisible(visible: Boolean)
    {
        val colorShadowLayoutParams = binding.colorPickerShadow.layoutParams as ConstraintLayout.LayoutParams
        // When visible, f anchors to another view and e is cleared. When hidden, f is cleared and
        // e goes to the parent.
        colorShadowLayoutParams.f = if (!visible) -1 else binding.list.id
        colorShadowLayoutParams.e = if (visible) -1 else 0
        binding.colorPickerShadow.layoutParams = colorShadowLayoutParams

        val modePickerLayoutParams = binding.modePickerWrapper.layoutParams as ConstraintLayout.LayoutParams
        modePickerLayoutParams.f = if (!visible) -1 else binding.customizerSubstrate.id
        modePickerLayoutParams.e = if (visible) -1 else 0
        binding.modePickerWrapper.layoutParams = modePickerLayoutParams
    }
}
