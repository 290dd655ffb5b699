/*
 * Returns a new LikeEventRelay per call; any sharing of one instance happens in the caller.
 */
package com.branerio.feature.gallery.di

import com.branerio.feature.gallery.LikeEventRelay
import com.branerio.feature.gallery.LikeEvents

class LikeEventsFactory {

    fun create(): LikeEvents {
        return LikeEventRelay()
    }
}
