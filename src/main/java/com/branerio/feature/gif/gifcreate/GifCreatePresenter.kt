/*
 * Drives the GIF/video creation screen by reading and writing the export settings held in the
 * GifSettingsContract and pushing each change to GifCreateView. On first attach it shows the
 * current settings and subscribes to the preview stream, keeping the latest thumbnail for export.
 * The setters change a setting only when the value differs, then refresh the view. exportGif saves
 * that thumbnail under a new display name, then asks the view to start and finish the export.
 * Destroying the presenter resets the shared settings.
 */
package com.branerio.feature.gif.gifcreate

import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import timber.log.Timber
import com.qualaza.R
import com.branerio.base.BasePresenter
import com.branerio.feature.gif.GifPreviewProcessor
import com.branerio.feature.gif.state.EmptyGifState
import com.branerio.feature.gif.state.ThumbnailGifState
import com.branerio.feature.gif.state.GifState
import com.branerio.feature.gif.util.GifMeta
import com.branerio.feature.gif.util.VideoMeta
import com.branerio.feature.gif.util.makemediaselector.MediaType
import com.branerio.util.track
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.Utils
import com.dalbefen.utility.TrackStorage
import io.reactivex.disposables.Disposable

class GifCreatePresenter(
        private val mediaType: MediaType,
        private var mediaDisplayName: String,
        private val previewPreparer: GifPreviewProcessor,
        private val interactor: GifSettingsContract
) : BasePresenter<GifCreateView>() {

    /**
     * Latest thumbnail seen on the preview stream; stays null until a ThumbnailGifState arrives,
     * and exportGif saves whatever it holds at that moment.
     */
    private var thumbnail: Bitmap? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        with(viewState) {
            // The thumbnail area starts empty until the preview stream emits its first state.
            showThumbnailStatus(EmptyGifState())
            with(interactor.resolution) {
                showPreviewSize(x, y)
            }
            with(interactor) {
                showBrushAmount(brushAmount)
                showFrameRate(frameRate)
            }
            setMediaType(mediaType)
        }

        // The preview subscription is handed to track together with this presenter, which ties its
        // lifetime to the presenter.
        subscribeToPreviewStatus().track(this)
    }

    fun exportGif() {
        // The export name is derived from the current, possibly renamed, display name; with
        // GifSettings it gets a millisecond timestamp suffix, so repeated exports get different
        // names.
        val displayName = interactor.makeDisplayName(mediaDisplayName)
        val thumbnailPath = TrackStorage.getGifThumbnailFile(displayName)
        Utils.saveBitmapToFile(thumbnail, thumbnailPath)

        val resolution = interactor.resolution
        val width = resolution.x
        val height = resolution.y
        val brushAmount = interactor.brushAmount
        val frameRate = interactor.frameRate

        with(viewState) {
            // The job type follows the media type fixed at construction; both jobs carry the
            // source name and the new export name.
            val job = when (mediaType) {
                MediaType.GIF -> GifMeta(mediaDisplayName, displayName)
                MediaType.VIDEO -> VideoMeta(mediaDisplayName, displayName)
            }

            // The thumbnail status is cleared before the export starts, and finishExport is always
            // called right after startExport in the same call.
            showThumbnailStatus(EmptyGifState())
            startExport(job, width, height, brushAmount, frameRate)
            finishExport()
        }
    }

    private fun subscribeToPreviewStatus(): Disposable {
        return previewPreparer.observePreview()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext {
                    // The thumbnail is cached in doOnNext, so it is already stored by the time the
                    // view is told about the new state.
                    if (it is ThumbnailGifState) {
                        thumbnail = it.thumbnail
                    }
                }
                .subscribe(this::onThumbnailStatusChanged, Timber::e)
    }

    private fun onThumbnailStatusChanged(it: GifState) {
        with(viewState) {
            showThumbnailStatus(it)
        }
    }

    private fun prepareBackground(uri: Uri) {
        previewPreparer.setBackground(uri)
    }

    fun onLoadingRequested() {
        viewState.showLoading()
    }

    fun showFrameRateDialog() {
        with(viewState) {
            showFrameRateDialog(interactor.frameRates, interactor.frameRate)
        }
    }

    fun showResolutionDialog() {
        with(viewState) {
            showResolutionDialog(interactor.availableResolutions, interactor.resolution)
        }
    }

    fun showBrushAmountDialog() {
        with(viewState) {
            showBrushAmountDialog(interactor.brushAmounts, interactor.brushAmount)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Puts the shared settings back to their defaults so the next screen starts fresh; with
        // GifSettings these are the smallest resolution, 25 fps and 3 brushes.
        interactor.reset()
    }

    /** Установить разрешение генерируемой гифки. */
    fun setResolution(p: Point) {
        // Point compares by value, so choosing the already active resolution does not redraw the
        // preview size.
        if (interactor.resolution != p) {
            interactor.resolution = p
            with(p) {
                with(viewState) {
                    showPreviewSize(x, y)
                }
            }
        }
    }

    /** Установить количество кистей. */
    fun setBrushAmount(brushAmount: Int) {
        if (interactor.brushAmount != brushAmount) {
            interactor.brushAmount = brushAmount
            with(viewState) {
                showBrushAmount(brushAmount)
            }
        }
    }

    /** Установить частоту кадров для гифки. */
    fun setFrameRate(frameRate: Int) {
        if (interactor.frameRate != frameRate) {
            interactor.frameRate = frameRate
            with(viewState) {
                showFrameRate(frameRate)
            }
        }
    }

    fun showBackgroundPicker() {
        with(viewState) {
            openBackgroundPicker()
        }
    }

    fun closeView() {
        with(viewState) {
            dismiss()
        }
    }

    fun setDefaultBackground() {
        // Uses the bundled bg0 drawable as the preview background.
        prepareBackground(AppUtils.getResourceUri(R.drawable.bg0))
        with(viewState) {
            showDefaultBackground()
        }
    }

    /** Запросить переименование гифки. */
    fun requestRename() {
        with(viewState) {
            showRenameDialog(mediaDisplayName)
        }
    }

    fun hideProgress() {
        with(viewState) {
            showPreviewReady()
        }
    }

    fun onDisplayNameChanged(displayName: String) {
        // Only the stored name changes; it is used by the next rename dialog and export.
        this.mediaDisplayName = displayName
    }

    fun setBackground(bg: Uri) {
        prepareBackground(bg)
        with(viewState) {
            showBackground(bg)
        }
    }
}
