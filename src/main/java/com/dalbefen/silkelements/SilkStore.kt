package com.dalbefen.silkelements

/**
 * Hands a playing controller over to the media screen.
 */
object SilkStore {
    @JvmStatic
    var controller: SilkController? = null
        private set

    @JvmStatic
    fun put(controller: SilkController) {
        this.controller = controller
    }
}
