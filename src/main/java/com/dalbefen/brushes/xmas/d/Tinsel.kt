/*
 * Tinsel brush painting twenty-six sweeps per input point with the inherited paintElement.
 */
package com.dalbefen.brushes.xmas.d

import com.dalbefen.brushes.BrushType

class Tinsel : TinselBase() {
    override val brushType = BrushType.TINSEL

    override fun getSegmentCount() = 25
}
