/*
 * Tracks a bars:beats:ticks position starting at 1:1:1; each advance() adds one tick, carrying
 * four ticks into a beat and four beats into a bar.
 */
package com.dalbefen.misc.music

class BeatCounter {

    private var bars: Int = 1
    private var beats: Int = 1
    private var ticks: Int = 1

    fun advance() {
        if(ticks == 4) {
            ticks = 1
            if(beats == 4) {
                beats = 1
                // The next call after 50:4:4 gives 1:1:1.
                if(bars == 50) {
                    bars = 1
                    beats = 1
                    ticks = 1
                } else {
                    bars++
                }
            } else {
                beats++
            }
        } else {
            ticks++
        }
    }

    override fun toString(): String {
        return "$bars:$beats:$ticks"
    }
}
