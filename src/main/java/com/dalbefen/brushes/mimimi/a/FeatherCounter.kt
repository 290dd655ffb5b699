/*
 * Returns true on every fifth tick (5, 10, ...); reset restarts the count.
 */
package com.dalbefen.brushes.mimimi.a

class FeatherCounter {
    private var count = 0

    fun tick(): Boolean {
        count += 1
        return count % 5 == 0
    }

    fun reset() {
        count = 0
    }

    companion object {
    }
}
