/*
 * Shows a media item that is still being created: its name, a thumbnail from TrackStorage, a
 * progress bar with a percentage, and a row of blinking dots. Each bind pushes the model into a
 * BehaviorSubject. The subscription made at construction uses switchMap on that subject, so
 * rebinding drops the previous process's progress stream and follows the new one. Progress is
 * applied on the main thread. onAttached restarts the dots' blink animations, each one starting a
 * little later than the one before.
 */
package com.branerio.feature.gif.giflist.listitem.holder

import android.app.Activity
import android.databinding.ObservableInt
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import com.qualaza.databinding.GifProgressBaseBinding
import com.branerio.adapter.BindingViewHolder
import com.branerio.binding.ObservableBool
import com.branerio.binding.ObservableString
import com.branerio.feature.gif.GifCreationProcess2
import com.branerio.feature.gif.giflist.listitem.item.ProcessListItem
import com.branerio.util.track
import com.dalbefen.misc.RequestManagers
import com.dalbefen.misc.Utils
import com.dalbefen.utility.TrackStorage
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Contains implementation of [BindingViewHolder]  that uses [GifProgressBaseBinding] layout
 * to represent a view for particular [ProcessListItem].
 */
class MediaProcessVh(binding: GifProgressBaseBinding, activity: Activity)
    : BindingViewHolder<ProcessListItem, GifProgressBaseBinding>(binding, activity) {
    private val progressSubject = BehaviorSubject.create<ProcessListItem>()
    val nameText = ObservableString()
    /**
     * Measured in progress-bar units, not in percent.
     */
    val progress = ObservableInt(0)
    val percentText = ObservableString("0%")
    /**
     * Stays false until some progress above zero arrives.
     */
    val hasProgress = ObservableBool(false)

    /**
     * This must stay below the field declarations, because init blocks and initializers run in
     * source order and progressSubject would otherwise still be null here.
     */
    init {
        subscribeToProgressUpdate().track(this)
    }

    override fun onBindModel(model: ProcessListItem) {
        super.onBindModel(model)
        binding.viewHolder = this

        val meta = (model.model as GifCreationProcess2).meta
        nameText.value = meta.name

        RequestManagers.requestManagerFor(activity)
                .applyRequestOptions(Utils.getPlaceholderOptions())
                .load(TrackStorage.getGifThumbnailFile(meta.systemName))
                .into(binding.image)
        // Emitted last, so switchMap moves to this process only after the name and thumbnail are
        // set.
        progressSubject.onNext(model)
    }

    override fun onAttached() {
        super.onAttached()

        val childViews = Utils.getChildren(binding.waitingIndicator)
        var count = 0

        // Each dot starts blinking a little later than the previous one
        childViews.forEach { childView ->
            childView.animation?.cancel()

            val blinkAnimation = createBlinkAnimation()
            // Attached to the view before the timer starts, so the cancel on the next attach can
            // find it.
            childView.animation = blinkAnimation

            // Delays are count × 300 ms: the first dot starts at once, the second after 300 ms and
            // the third after 600 ms.
            Single.timer(count * 300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ blinkAnimation.start() }, Timber::e)
                    .track(this)

            count += 1
        }
    }

    private fun onProgressUpdated(progress: Float) {
        hasProgress.value = progress > 0

        // Progress is treated as a fraction: with max 1000 and progress 0.25 the bar gets 250 and
        // the text reads "25%". The text is truncated, so 0.999 shows "99%".
        val width = binding.progressBar.max * progress
        val percent = "${(progress * 100).toInt()}%"

        this.progress.set(width.toInt())
        this.percentText.value = percent
    }

    private fun createBlinkAnimation(): Animation =
            AlphaAnimation(1.0f, 0.0f).apply {
                // Fades out over 600 ms, then reverses back in, forever.
                duration = 600
                interpolator = LinearInterpolator()
                repeatCount = Animation.INFINITE
                repeatMode = Animation.REVERSE
            }

    /**
     * An error is logged and ends this subscription, so the holder gets no further progress
     * updates after one.
     */
    private fun subscribeToProgressUpdate(): Disposable =
            progressSubject
                    .map { it.model as GifCreationProcess2 }
                    .switchMap { it.observeProgress() }
                    .map { it.progress }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onProgressUpdated, Timber::e)
}
