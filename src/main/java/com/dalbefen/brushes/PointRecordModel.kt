/*
 * Holds a recorded point with its x and y and its offset dx and dy.
 */
package com.dalbefen.brushes

data class PointRecordModel(val x: Double, val y: Double, val dx: Double, val dy: Double)
