/*
 * Plays a recorded silk tape on a canvas in a loop as a live preview, lets the user tune
 * background, brush count, frame rate and size through the presenter, and hands the tape and
 * chosen settings to the media saver. The tape and starting background come lazily from a
 * serialized track extra, or else from the canvas cache, with a stock drawable as the final
 * fallback. Each time the canvas reports that drawing is complete, a one-second timer rebuilds the
 * SilkController and replays the tape, so the preview repeats. Presenter calls through
 * GifCreateView are routed to the dialogs, the renderer or the export.
 */
package com.branerio.feature.gif.gifcreate

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.databinding.ObservableInt
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.qualaza.R
import com.qualaza.databinding.ActionViewLoadingDoneBinding
import com.qualaza.databinding.MediaCreateBinding
import com.branerio.base.BaseActivity
import com.branerio.feature.gif.GifPreviewProcessor
import com.branerio.feature.gif.state.GifState
import com.branerio.feature.gif.state.ThumbnailGifState
import com.branerio.feature.gif.giflist.MediaListVm
import com.branerio.feature.gif.util.MediaMeta
import com.branerio.feature.gif.util.makemediaselector.MediaType
import com.branerio.ui.activity.CanvasCache
import com.branerio.ui.activity.CategoriesActivity
import com.branerio.ui.activity.NewSilkActivity
import com.branerio.util.setImageFromUri
import com.branerio.util.track
import com.dalbefen.SilkApplication
import com.dalbefen.TrackEntity
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.Utils
import com.dalbefen.silkelements.ElementsHelper
import com.dalbefen.silkelements.SilkController
import com.dalbefen.trackgeneration.Tape
import com.dalbefen.trackgeneration.TapeJsonStorage
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Shows preview of video/gif that user make of his silk track
 * Let user customize some parameters of video/gif and then creates it
 */
class MediaCreateVm : BaseActivity<MediaCreateBinding>(), GifCreateView {

    /**
     * Both builders set the media type extra, which providePresenter casts without a null check.
     */
    companion object {
        @JvmStatic
        fun newTrackIntent(ctx: Context, mediaType: MediaType, track: TrackEntity): Intent = Intent(ctx, MediaCreateVm::class.java)
                .putExtra("EXTRA_TRACK", track)
                .putExtra("EXTRA_MEDIA_TYPE", mediaType)

        /**
         * The background extra is added only for a non-null uri; without it and without a track,
         * resolveBgUri falls back to the stock drawable.
         */
        @JvmStatic
        fun newUriIntent(ctx: Context, mediaType: MediaType, bgUri: Uri?): Intent = Intent(ctx, MediaCreateVm::class.java)
                .putExtra("EXTRA_MEDIA_TYPE", mediaType)
                .apply { bgUri?.apply { putExtra("EXTRA_BG", bgUri) } }
    }

    override val layoutId = R.layout.view_gif_create

    /**
     * This is lateinit, so it must be assigned before the repeat or rename menu items, or a
     * background pick, reach it; providePresenter builds an instance.
     */
    lateinit var presenter: GifCreatePresenter

    /**
     * These are updated by showBrushAmount and showFrameRate, so observers follow the presenter's
     * choices.
     */
    val brushesAmount = ObservableInt()
    val frameRate = ObservableInt()

    /**
     * Both tape and initialBgUri read track, so the intent extra is parsed once and shared.
     */
    private val track by lazy { readTrackExtra() }
    private val tape by lazy { loadTape() }
    private val initialBgUri by lazy { resolveBgUri() }
    /**
     * Holds the current background, which changes on every showBackground and is reapplied on
     * reload and passed to export. initialBgUri stays fixed so dismiss and pick failures can
     * revert to it.
     */
    private var bgUri: Uri? = null
    /**
     * Stays null until the presenter reports a ThumbnailGifState; while it is null the done button
     * shows loading.
     */
    private var thumbnail: Bitmap? = null
    /**
     * This controller is replaced on every reload; createSilks carries the max-active limit over
     * to the new one.
     */
    private lateinit var silks: SilkController
    private lateinit var doneBinding: ActionViewLoadingDoneBinding
    private val gifSaver = SilkApplication.getCore().gifFeature
    private val dialogs = MediaCreateDialogs(this)

    override fun initBinding(bundle: Bundle?) {
        super.initBinding(bundle)
        // bgUri is seeded before playback, and silks must exist before applyTape uses its player
        // and renderer.
        bgUri = initialBgUri
        silks = SilkController(this)
        applyTape(tape)
        binding.canvas.onDrawComplete().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onTrackComplete() }, { Timber.e(it) }).track(this)
    }

    /**
     * A missing extra gives null; an extra of another type makes the cast throw.
     */
    private fun readTrackExtra(): TrackEntity? = if (intent.hasExtra("EXTRA_TRACK")) {
        intent.getSerializableExtra("EXTRA_TRACK") as TrackEntity
    } else null

    /**
     * Without a track, the cached tape or an empty Tape is used; with a track, the tape is loaded
     * from JSON storage for it.
     */
    private fun loadTape() = if (track == null) CanvasCache.loadTape() ?: Tape() else TapeJsonStorage.loadTape(track)

    /**
     * Priority is track background, then intent extra, then bg0. For example, a track with a
     * backgroundUri ignores EXTRA_BG entirely.
     */
    private fun resolveBgUri(): Uri {
        val bgFromTrackUri = track?.backgroundUri
        val bgFromIntent = intent.getParcelableExtra<Uri>("EXTRA_BG")
        val bgStockUri = AppUtils.getResourceUri(R.drawable.bg0)
        return bgFromTrackUri ?: bgFromIntent ?: bgStockUri
    }

    /**
     * Teardown order matters: canvas rendering stops first so no frame draws while the old
     * renderer is stopped, cleared and reset. Then played points are reset, the renderer is
     * released, a new controller is built, the background is redrawn onto the new renderer and the
     * tape is replayed.
     */
    private fun reload() {
        val previousSilkRenderer = silks.currentRenderer
        with(previousSilkRenderer) {
            with(binding.canvas) { stopRendering() }
            stop()
            clear()
            reset()
        }
        with(silks.tapePlayer) { resetPlayedPoints() }
        with(silks.renderer) { release() }
        silks = createSilks()
        bgUri?.apply { showBackground(this) }
        applyTape(tape)
    }

    /**
     * Each completed pass schedules its own one-second timer on the main thread, which produces
     * the endless preview loop.
     */
    private fun onTrackComplete() {
        Single.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ reload() }, { Timber.e(it) }).track(this)
    }

    /**
     * The tape is loaded into the player, the renderer is attached to the canvas, and the player
     * is synced before the canvas starts running.
     */
    private fun applyTape(tape: Tape) {
        with(silks.tapePlayer) { load(tape) }
        with(binding.canvas) { renderer = silks.renderer }
        with(silks) { syncPlayer() }
        binding.canvas.run()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.gif_create, menu)
        val item = menu.findItem(R.id.done)
        doneBinding = ActionViewLoadingDoneBinding.bind(item.actionView)
        doneBinding.clickListener = View.OnClickListener { dialogs.requestMediaPermissions() }
        // The button starts in loading state; onPrepareOptionsMenu clears it once a thumbnail
        // exists.
        doneBinding.loading = true
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Re-run through invalidateOptionsMenu from showThumbnailStatus.
        doneBinding.loading = thumbnail == null
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.repeat -> presenter.hideProgress()
            R.id.rename -> presenter.requestRename()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showResolutionDialog(availableResolutions: List<Point>, selectedResolution: Point) =
            dialogs.showResolutionDialog(availableResolutions, selectedResolution)

    override fun showBrushAmountDialog(availableBrushesAmounts: List<Int>, selected: Int) =
            dialogs.showBrushAmountDialog(availableBrushesAmounts, selected)

    override fun showFrameRateDialog(availableFrameRates: List<Int>, selected: Int) =
            dialogs.showFrameRateDialog(availableFrameRates, selected)

    override fun showLoading() {
        dialogs.showBackgroundDialog()
    }

    override fun showRenameDialog(initialText: String) {
        dialogs.showRenameDialog(initialText)
    }

    override fun startExport(mediaMeta: MediaMeta, brushesAmount: Int, frameRate: Int, width: Int, height: Int) {
        // Export uses the current bgUri, which may differ from the initial one, together with the
        // whole tape.
        gifSaver.createProcess(mediaMeta, tape, bgUri, brushesAmount, frameRate, width, height)
    }

    override fun showThumbnailStatus(thumbnailStatus: GifState) {
        // Any state other than ThumbnailGifState clears the thumbnail, which puts the done button
        // back into loading.
        thumbnail = (thumbnailStatus as? ThumbnailGifState)?.thumbnail
        invalidateOptionsMenu()
    }

    override fun finishExport() {
        ElementsHelper.setCurrent(null)
        finish()
        // startActivities shows the last intent, so MediaListVm appears on top with categories and
        // new silk behind it in the back stack.
        startActivities(
                arrayOf(
                        NewSilkActivity.createIntent(this),
                        CategoriesActivity.createIntent(this),
                        MediaListVm.createIntent(this)
                ))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same stop-before-release order as reload.
        binding.canvas.stopRendering()
        silks.stopPlayback()
        silks.renderer.clear()
        silks.renderer.release()
    }

    override fun showPreviewSize(width: Int, height: Int) {
        val screenWidth = Utils.getScreenSize().x
        val scale = binding.canvas.getScale()
        // Target scale is width over screen width. For example, with a 1080 screen, a width of 540
        // and a current scale of 1.0, the delta is -0.5, so halfway through the 375 ms animation
        // the scale is 0.75.
        val scaleDelta = width.toFloat() / screenWidth - scale
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(375)
        animator.addUpdateListener {
            // Canvas and border are scaled together
            val scaleAnimationScale = scale + scaleDelta * it.animatedFraction
            with(binding.canvas) { setScale(scaleAnimationScale) }
            with(binding.border) {
                scaleX = scaleAnimationScale
                scaleY = scaleAnimationScale
            }
        }
        animator.start()
    }

    override fun showBrushAmount(brushCount: Int) {
        brushesAmount.set(brushCount)
        // The limit is set on the current player, and reload copies it into the rebuilt controller
        // through createSilks.
        silks.tapePlayer.setMaxActive(brushCount)
        reload()
    }

    override fun showFrameRate(frameRate: Int) {
        this.frameRate.set(frameRate)
    }

    override fun openBackgroundPicker() {
        // A picked image goes to presenter.setBackground; a failure reverts to the initial
        // background and shows a toast.
        GifImagePicker.pickGif(this)
                .subscribe(presenter::setBackground, this::onGalleryImagePickFailure)
                .track(this)
    }

    override fun dismiss() {
        // Dismissing reverts to the background the screen opened with.
        showBackground(initialBgUri)
    }

    override fun showDefaultBackground() {
        showBackground(AppUtils.getResourceUri(R.drawable.bg0))
    }

    override fun showBackground(bg: Uri) {
        // The uri is stored so that later reloads and export use it, then it is drawn into the
        // current renderer.
        bgUri = bg
        bg.setImageFromUri(silks.renderer)
    }

    private fun onGalleryImagePickFailure(throwable: Throwable) {
        showBackground(initialBgUri)
        Utils.showShortToastById(R.string.failed_to_get_image_from_gallery)
        Timber.e(throwable)
    }

    private fun createSilks(): SilkController =
            with(SilkController(this)) {
                // This reads the still-current silks, so it must run before silks is reassigned,
                // as reload does.
                tapePlayer.setMaxActive(silks.tapePlayer.maxActive)
                this
            }

    override fun setMediaType(mediaType: MediaType) {
        setTitle(when (mediaType) {
            MediaType.GIF -> R.string.live_create_title
            MediaType.VIDEO -> R.string.video_create_title
        })
    }

    override fun showPreviewReady() {
        reload()
    }

    /**
     * The preview processor gets the shared lazy tape and the initial background, and the name
     * comes from the track when there is one.
     */
    fun providePresenter(): GifCreatePresenter {
        val mediaType = intent.getSerializableExtra("EXTRA_MEDIA_TYPE") as MediaType
        val tape = tape
        val bg = initialBgUri
        val trackPreviewProcessor = GifPreviewProcessor(this, tape, bg)
        val previousName = track?.trackName ?: ""
        val gifSettingsContract = SilkApplication.getCore().mediaSettings
        return GifCreatePresenter(
                mediaType,
                previousName,
                trackPreviewProcessor,
                gifSettingsContract)
    }
}
