/*
 * Sends panel visibility changes to the layout for the current orientation: portrait goes to
 * BrushPanelLayoutController, any other orientation goes to LandscapePanelLayout.
 */
package com.branerio.feature.brushpanel

import android.content.res.Configuration
import com.qualaza.databinding.BrushPanelBindingBase

class BrushPanelController(private val binding: BrushPanelBindingBase) : BrushPanelLayout
{
    // A new layout object is built on each call from the orientation at that moment, so a rotation
    // takes effect with no state kept here.
    private fun getLayout(): BrushPanelLayout
    {
        return if (binding.root.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            BrushPanelLayoutController(binding)
        }
        else
        {
            LandscapePanelLayout(binding)
        }
    }

    override fun setListVisible(visible: Boolean)
    {
        getLayout().setListVisible(visible)
    }

    override fun setCustomizerVisible(visible: Boolean)
    {
        getLayout().setCustomizerVisible(visible)
    }
}
