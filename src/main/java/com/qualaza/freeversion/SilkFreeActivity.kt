package com.qualaza.freeversion

/**
 * The free version's entry; TrackActivity reads from the intent how the app was launched.
 */
class SilkFreeActivity {
    enum class LaunchMode {
        FROM_DEEP_LINK
    }
}
