package com.branerio.feature.gif.giflist.source

import com.branerio.feature.gif.GifCreationProcess2
import io.reactivex.Observable

/**
 * Contains interface to a source data where [GifCreationProcess2] can be retrieved.
 */
interface ProcessRepository {
    /**
     * Emits mutable lists; treat them as read-only, since edits made there bypass addProcess and
     * removeProcess.
     */
    fun observeProcesses(): Observable<MutableList<GifCreationProcess2>>

    fun addProcess(process: GifCreationProcess2)

    fun removeProcess(process: GifCreationProcess2)
}
