/*
 * Contract for drawable layers: prepare against a Renderer, draw through a Matrix, release.
 */
package com.dalbefen.silkelements.element

import android.graphics.Canvas
import android.graphics.Matrix
import com.dalbefen.silkelements.Renderer

interface Element2 {
    fun release()
    fun draw(canvas: Canvas, matrix: Matrix)
    fun prepare(renderer: Renderer)
}
