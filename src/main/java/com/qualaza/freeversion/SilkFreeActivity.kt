package com.qualaza.freeversion

/**
<<<<<<< HEAD
 * The free version's entry; TrackActivity reads from the intent how the app was launched.
 */
class SilkFreeActivity {
    enum class LaunchMode {
        FROM_DEEP_LINK
    }
=======
 * The free version's entry point names how a screen was reached; TrackActivity reads it from the
 * "launch_mode" extra.
 */
object SilkFreeActivity {
    enum class LaunchMode { FROM_DEEP_LINK }
>>>>>>> main
}
