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

        // Exactly one of rightToRight and leftToRight points at the parent, and the other is cleared.
        wrapperLayoutParams.rightToRight = if (visible) 0 else -1
        wrapperLayoutParams.leftToRight = if (!visible) 0 else -1
        // The params are set back so the view lays out again with the new constraints.
        binding.list.layoutParams = wrapperLayoutParams
    }

    override fun setCustomizerVisible(visible: Boolean)
    {
        val colorShadowLayoutParams = binding.colorPickerShadow.layoutParams as ConstraintLayout.LayoutParams
        // When visible, rightToLeft anchors to another view and leftToRight is cleared. When hidden,
        // rightToLeft is cleared and leftToRight goes to the parent.
        colorShadowLayoutParams.rightToLeft = if (!visible) -1 else binding.list.id
        colorShadowLayoutParams.leftToRight = if (visible) -1 else 0
        binding.colorPickerShadow.layoutParams = colorShadowLayoutParams

        val modePickerLayoutParams = binding.modePickerWrapper.layoutParams as ConstraintLayout.LayoutParams
        modePickerLayoutParams.rightToLeft = if (!visible) -1 else binding.customizerSubstrate.id
        modePickerLayoutParams.leftToRight = if (visible) -1 else 0
        binding.modePickerWrapper.layoutParams = modePickerLayoutParams
    }
}
