package com.branerio.feature.modecustomizer

import io.reactivex.Observable

/**
 * Interactor which handles the changes in mirrors quantity.
 */
interface MirrorModeInteractor {

    /**
     * Observe mirrors amount.
     * @return - Observable streams of saved mirrors amount.
     */
    fun observeMirrorsAmount(): Observable<Int>

    /**
     * Set mirror amount.
     * @param mirrors - new mirrors amount.
     */
    fun setMirrorAmount(mirrors: Int)

    /**
     * Retrieve saved mirrors amount.
     * @return - current saved mirrors amount.
     */
    fun getMirrorAmount(): Int

    /**
     * Check whether the amount is different from last.
     * @param mirrors - new amount.
     * @return - true if new amount is different, and false otherwise.
     */
    fun isDifferentFromLast(mirrors: Int): Boolean

    /**
     * Set the last saved value.
     * @param mirrors - new last amount.
     */
    fun updateLastAmount(mirrors: Int)
}
