package com.dalbefen.silkelements

/**
 * Holds the controller of the drawing being shared or exported, for the screens that follow.
 */
object ElementsHelper {
    @JvmStatic
    var controller: SilkController? = null
        private set

    @JvmStatic
    fun prepare(controller: SilkController) {
        this.controller = controller
    }

    @JvmStatic
    fun setCurrent(controller: SilkController?) {
        this.controller = controller
    }

    @JvmStatic
    fun reset(controller: SilkController?) {
        this.controller = controller
    }
}
