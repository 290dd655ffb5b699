/*
 * Moves panel views between two placements by rewriting their ConstraintLayout anchors. Each
 * assignment sets one constraint of a pair and clears the other with UNSET, so the two placements
 * never hold both anchors at once.
 */
package com.branerio.feature.brushpanel

import android.support.constraint.ConstraintLayout
import com.qualaza.databinding.BrushPanelBindingBase

class BrushPanelLayoutController(private val binding: BrushPanelBindingBase) : BrushPanelLayout {
    override fun setListVisible(listAtRight: Boolean) {
        // The params are changed in place and then assigned back, because setting layoutParams
        // requests a new layout. With listAtRight true, the list's bottom pins to the parent's
        // bottom; with false, its top pins to the parent's bottom.
        binding.list.layoutParams = (binding.list.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomToBottom = if (listAtRight) ConstraintLayout.LayoutParams.PARENT_ID
            else ConstraintLayout.LayoutParams.UNSET
            topToBottom = if (!listAtRight) ConstraintLayout.LayoutParams.PARENT_ID
            else ConstraintLayout.LayoutParams.UNSET
        }
    }

    override fun setCustomizerVisible(customizerAtRight: Boolean) {
        binding.colorPickerShadow.layoutParams = (binding.colorPickerShadow.layoutParams as ConstraintLayout.LayoutParams).apply {
            // With customizerAtRight true, the shadow sits above the list; otherwise its top pins
            // to the parent's bottom.
            bottomToTop = if (!customizerAtRight) ConstraintLayout.LayoutParams.UNSET
            else binding.list.id
            topToBottom = if (customizerAtRight) ConstraintLayout.LayoutParams.UNSET
            else ConstraintLayout.LayoutParams.PARENT_ID
        }
        binding.modePickerWrapper.layoutParams = (binding.modePickerWrapper.layoutParams as ConstraintLayout.LayoutParams).apply {
            rightToLeft = if (!customizerAtRight) ConstraintLayout.LayoutParams.UNSET else binding.customizerSubstrate.id
            leftToRight = if (customizerAtRight) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
        }
    }
}
