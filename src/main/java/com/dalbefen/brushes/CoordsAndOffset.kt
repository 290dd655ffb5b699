/*
 * Holds a point, x and y, with its offset, dx and dy, as one value.
 */
package com.dalbefen.brushes

data class CoordsAndOffset(val x: Double, val y: Double, val dx: Double, val dy: Double)
