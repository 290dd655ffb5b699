/*
 * Defines a channel that carries share outcomes from the code posting them to the code observing
 * them, and lets callers start a fresh stream with reset.
 */
package com.branerio.feature.sharing

import com.branerio.feature.sharing.shareresult.ShareResult
import io.reactivex.Observable

interface ShareResultRelay {

    fun postResult(shareResult: ShareResult)

    fun observeResults(): Observable<ShareResult>

    fun reset()
}
