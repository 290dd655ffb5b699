/*
 * Wires the GIF feature's collaborators by hand, and each create call returns a new instance. The
 * list interactor and the process manager take their sources as arguments. To share processing
 * state, create one ProcessRepository and pass it to both createGifList and createGifMenu.
 */
package com.branerio.feature.gif.di

import android.content.Context
import com.branerio.feature.gif.GifProcessManager2
import com.branerio.feature.gif.giflist.MediaListInteractor
import com.branerio.feature.gif.giflist.MediaListInteractorImpl
import com.branerio.feature.gif.giflist.source.MediaListSource
import com.branerio.feature.gif.giflist.source.MediaListSourceImpl
import com.branerio.feature.gif.giflist.source.ProcessRepository
import com.branerio.feature.gif.giflist.source.ProcessRepositoryImpl
import com.branerio.feature.gif.gifcreate.GifSettings
import com.branerio.feature.gif.gifcreate.GifSettingsContract

class GifFactory {

    fun createReadyGifSource(): MediaListSource = MediaListSourceImpl()

    fun createProcessingGifSource(): ProcessRepository = ProcessRepositoryImpl()

    fun createGifCreator(): GifSettingsContract = GifSettings()

    /**
     * The ready and processing sources are passed through unchanged.
     */
    fun createGifList(readyGifSource: MediaListSource, processingGifSource: ProcessRepository): MediaListInteractor = MediaListInteractorImpl(readyGifSource, processingGifSource)

    fun createGifMenu(ctx: Context, processingGifSource: ProcessRepository): GifProcessManager2 = GifProcessManager2(ctx, processingGifSource)
}
