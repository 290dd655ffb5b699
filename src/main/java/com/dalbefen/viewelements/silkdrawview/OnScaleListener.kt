/*
 * One-method callback interface receiving separate horizontal and vertical scale factors as
 * floats.
 */
package com.dalbefen.viewelements.silkdrawview

interface OnScaleListener {
    fun onScale(scaleX: Float, scaleY: Float)
}
