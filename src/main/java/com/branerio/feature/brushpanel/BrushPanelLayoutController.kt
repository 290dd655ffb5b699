package com.branerio.feature.brushpanel

import android.support.constraint.ConstraintLayout
import com.qualaza.databinding.BrushPanelBindingBase

/**
 * Each method mirrors a panel side by giving one of two constraints a target and setting the other
 * to UNSET, so the two never pull against each other.
 */
class BrushPanelLayoutController(private val binding: BrushPanelBindingBase) : BrushPanelLayout {
    override fun applyListPosition(listAtRight: Boolean) {
        // Reassigning layoutParams makes the view request a new layout. The cast throws if the
        // parent is not a ConstraintLayout.
        binding.list.layoutParams = (binding.list.layoutParams as ConstraintLayout.LayoutParams).apply {
            k = if (listAtRight) ConstraintLayout.LayoutParams.PARENT_ID
            else ConstraintLayout.LayoutParams.UNSET
            i = if (!listAtRight) ConstraintLayout.LayoutParams.PARENT_ID
            else ConstraintLayout.LayoutParams.UNSET
        }
    }

    override fun applyCustomizerPosition(customizerAtRight: Boolean) {
        // Both targets are chosen from the same flag, so exactly one stays UNSET.
        binding.colorPickerShadow.layoutParams = (binding.colorPickerShadow.layoutParams as ConstraintLayout.LayoutParams).apply {
            j = if (!customizerAtRight) ConstraintLayout.LayoutParams.UNSET
            else binding.list.id
            i = if (customizerAtRight) ConstraintLayout.LayoutParams.UNSET
            else ConstraintLayout.LayoutParams.PARENT_ID
        }
        binding.modePickerWrapper.layoutParams = (binding.modePickerWrapper.layoutParams as ConstraintLayout.LayoutParams).apply {
            f = if (!customizerAtRight) ConstraintLayout.LayoutParams.UNSET else binding.customizerSubstrate.id
            e_3 = if (customizerAtRight) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
        }
    }
}
