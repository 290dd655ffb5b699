/*
 * Lists what the creation screen's view must offer: progress and preview states, background
 * choice, the three single-choice setting dialogs, rename, and the export call.
 */
package com.branerio.feature.gif.gifcreate

import android.graphics.Point
import android.net.Uri
import com.arellomobile.mvp.MvpView
import com.branerio.feature.gif.state.GifState
import com.branerio.feature.gif.util.MediaMeta
import com.branerio.feature.gif.util.makemediaselector.MediaType

interface GifCreateView : MvpView {
    fun showLoading()
    fun showPreviewReady()
    fun showDefaultBackground()
    fun showPreviewSize(width: Int, height: Int)
    fun showThumbnailStatus(it: GifState)

    fun showRenameDialog(displayName: String)

    fun openBackgroundPicker()

    fun setMediaType(mediaType: MediaType)

    /**
     * Gets the full job and current settings in one call, so the view needs no further settings
     * lookup.
     */
    fun startExport(exportJob: MediaMeta, width: Int, height: Int, brushAmount: Int, frameRate: Int)
    fun finishExport()

    /**
     * Each dialog gets the full option list plus the current value to mark as selected.
     */
    fun showFrameRateDialog(frameRate: List<Int>, selected: Int)
    fun showBrushAmountDialog(brushAmounts: List<Int>, selected: Int)
    fun showResolutionDialog(resolutions: List<Point>, selected: Point)

    fun showBrushAmount(brushAmount: Int)
    fun showFrameRate(frameRate: Int)

    fun dismiss()
    fun showBackground(bg: Uri)
}
