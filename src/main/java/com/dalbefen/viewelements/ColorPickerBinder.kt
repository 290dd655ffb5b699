/*
 * Wires a ColorPickerBinding so that the wheel opens at the theme's current color, and every
 * swatch click or wheel change reports the chosen color through one callback. bind first sets the
 * picker's color and both center colors. It then gives the black and white swatches fixed colors
 * and fills six swatches from the theme's color list. Each swatch click goes through applyColor,
 * which moves the picker, logs the event and calls the callback, while wheel drags reach the same
 * callback through ColorChangedListener.
 */
package com.dalbefen.viewelements

import android.support.v4.content.ContextCompat
import com.larswerkman.holocolorpicker.ColorPicker
import com.qualaza.databinding.ColorPickerBinding
import com.branerio.manager.Analytics
import com.branerio.manager.ThemeManager

object ColorPickerBinder {
    fun bind(binding: ColorPickerBinding, onColorPicked: (Int) -> Unit) {
        val context = binding.root.context
        val currentColor = ThemeManager.getInstance().getCurrentColor(context)
        val picker = binding.picker.apply {
            setColor(currentColor)
            setNewCenterColor(currentColor)
            setOldCenterColor(currentColor)
        }

        val black = ContextCompat.getColor(context, android.R.color.black)
        val white = ContextCompat.getColor(context, android.R.color.white)

        with(binding){
            blackSwatch.setBackgroundColor(black)
            whiteSwatch.setBackgroundColor(white)

            blackSwatch.setOnClickListener { applyColor(picker, black, onColorPicked) }
            whiteSwatch.setOnClickListener { applyColor(picker, white, onColorPicked) }
        }

        val views = listOf(
                binding.firstSwatch,
                binding.secondSwatch,
                binding.thirdSwatch,
                binding.fourthSwatch,
                binding.fifthSwatch,
                binding.sixthSwatch
        )
        val colors = ThemeManager.getInstance().getColors(context)
        // Reads colors by swatch position, so the theme list needs at least six entries.
        for (i in views.indices) {
            val color = colors[i]
            views[i].setOnClickListener { applyColor(picker, color, onColorPicked) }
            views[i].setBackgroundColor(color)
        }
        picker.setOnColorChangedListener(ColorChangedListener(onColorPicked))
        Analytics.logColorPickerOpen()
    }

    private fun applyColor(picker: ColorPicker, color: Int, onColorPicked: (Int) -> Unit) {
        picker.setColor(color)
        picker.setNewCenterColor(color)
        Analytics.logColorPickerSetColor()
        // Reports picker.color, the value the picker holds after setColor, not the raw argument.
        onColorPicked(picker.color)
    }
}
