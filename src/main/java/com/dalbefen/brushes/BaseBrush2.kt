package com.dalbefen.brushes

import com.dalbefen.silkelements.ElasticStroke

/**
 * A double brush: every head and tail silk gets a companion silk in the glow colour.
 */
abstract class BaseBrush2 : Brush() {
    override fun addSilk(): ElasticStroke {
        val silk = super.addSilk()
        onBeginStroke()
        return silk
    }

    override fun createSilkTail(): ElasticStroke {
        val silk = super.createSilkTail()
        onEndStroke()
        return silk
    }
}
