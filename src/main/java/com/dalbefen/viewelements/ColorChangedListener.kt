/*
 * Adapts ColorPicker color-change events to a plain Kotlin callback and passes the color on
 * unchanged.
 */
package com.dalbefen.viewelements

import com.larswerkman.holocolorpicker.ColorPicker

internal class ColorChangedListener(private val callback: (Int) -> Unit) : ColorPicker.OnColorChangedListener {
    override fun onColorChanged(color: Int) {
        callback(color)
    }
}
