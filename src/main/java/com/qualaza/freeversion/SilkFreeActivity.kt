package com.qualaza.freeversion

/**
 * The free version's entry point names how a screen was reached; TrackActivity reads it from the
 * "launch_mode" extra.
 */
object SilkFreeActivity {
    enum class LaunchMode { FROM_DEEP_LINK }
}
