/*
 * Keeps running creation processes in memory and republishes the list whenever an add or remove
 * changes it.
 */
package com.branerio.feature.gif.giflist.source

import com.branerio.feature.gif.GifCreationProcess2
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Contains implementation of [ProcessRepository].
 */
class ProcessRepositoryImpl : ProcessRepository {
    private val processesSubject = BehaviorSubject.create<MutableList<GifCreationProcess2>>()

    private val processes: MutableList<GifCreationProcess2> = mutableListOf()

    init {
        // Seeds the subject with the empty list, so new subscribers get a value at once.
        publish()
    }

    override fun observeProcesses(): Observable<MutableList<GifCreationProcess2>> = processesSubject.hide()

    override fun addProcess(process: GifCreationProcess2) {
        if (processes.add(process)) {
            publish()
        }
    }

    override fun removeProcess(process: GifCreationProcess2) {
        // Removes only the first equal entry; nothing is published if none is present.
        if (processes.remove(process)) {
            publish()
        }
    }

    private fun publish() {
        // Each emission is the same list object, not a copy, so a held reference shows later
        // changes.
        processesSubject.onNext(processes)
    }
}
