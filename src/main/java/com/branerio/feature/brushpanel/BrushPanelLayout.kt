/*
 * Contract for showing or hiding the brush list and the customizer in a panel layout.
 */
package com.branerio.feature.brushpanel

interface BrushPanelLayout
{
    fun setListVisible(visible: Boolean)
    fun setCustomizerVisible(visible: Boolean)
}
