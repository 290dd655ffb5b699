/*
 * A foreground service that takes creation processes from the gifFeature queue and runs them one
 * after another on a single-thread executor. onCreate posts the notification (creating its channel
 * on API 26+) before any work starts. onStartCommand subscribes to the queue and ties that
 * subscription to the service through track. Each process, whether it finishes or fails, is
 * removed from the queue and the media list is refreshed. Once the queue stream completes, the
 * service stops itself.
 */
package com.branerio.feature.gif

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.support.v4.app.NotificationCompat
import com.qualaza.R
import com.branerio.component.AppComponent
import com.branerio.feature.gif.giflist.source.MediaListSource
import com.branerio.ui.activity.SplashActivity
import com.branerio.util.DisposableService
import com.branerio.util.track
import com.dalbefen.SilkApplication
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.Executors

class MediaService : DisposableService() {

    private val appComponent: AppComponent = SilkApplication.appComponent()
    private val giflistComponent: MediaListSource = appComponent.mediaListSource
    private val mediaQueue = appComponent.gifFeature
    /**
     * A single thread backs scheduler, so process work never overlaps even apart from the flatMap
     * limit.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val scheduler = Schedulers.from(executor)

    /**
     * Only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // shutdown stops new tasks but lets tasks already submitted finish without interrupting
        // them.
        executor.shutdown()
    }

    override fun onCreate() {
        super.onCreate()

        val notification = buildNotification()

        // Notification channels exist only from API 26, and the id here must match the one given
        // to the builder.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel("SilkNotificationChannelId", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        startForeground(56, notification)
    }

    private fun buildNotification(): Notification {
        val context = this
        // Tapping the notification restarts the task at SplashActivity; FLAG_UPDATE_CURRENT
        // updates an existing matching PendingIntent instead of creating another.
        val handleBack = PendingIntent.getActivity(context, 0, Intent.makeRestartActivityTask(ComponentName(context, SplashActivity::class.java)), PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(context, "SilkNotificationChannelId")
                .setContentTitle(getString(R.string.almost_ready))
                .setContentText(getString(R.string.your_gif_is_drawing))
                .setSmallIcon(R.drawable.ic_gif_notification)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                .setContentIntent(handleBack)

        return builder.build()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Each start command makes a new subscription to the queue; START_NOT_STICKY means the
        // system will not recreate the service after killing it.
        launchCreationProcess().track(this)
        return Service.START_NOT_STICKY
    }

    /**
     * observeOn(scheduler) moves each emitted process onto the executor thread before
     * doCreationProcess runs it.
     */
    private fun launchCreationProcess() = mediaQueue.observeNextProcess()
            .observeOn(scheduler)
            // processes run one at a time
            .flatMap(::doCreationProcess, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { shutDown() }
            .subscribe()

    /**
     * Called for both success and failure, so a process leaves the queue either way.
     */
    private fun onGifCreationComplete(pro: GifCreationProcess2) {
        mediaQueue.removeProcess(pro)
        giflistComponent.refresh()
    }

    private fun shutDown() {
        stopSelf()
    }

    /**
     * On error, the Single's doOnError removes the process, the Observable's doOnError logs the
     * failure and removes it again, and onErrorResumeNext then swaps the error for cleanUp's
     * result, so the stream keeps going to the next process.
     */
    private fun doCreationProcess(pro: GifCreationProcess2): Observable<GifCreationProcess2> = pro.run()
            .doOnSuccess(::onGifCreationComplete)
            .doOnError { onGifCreationComplete(pro) }
            .toObservable()
            .doOnError {
                Timber.e(it, "Media creation interrupted. Track name=${pro.meta.systemName}.")
                onGifCreationComplete(pro)
            }
            // a failed process still gets cleaned up instead of ending the queue
            .onErrorResumeNext(pro.cleanUp().toObservable())

    companion object {
        // Explicit intent used to start this service.
        fun intentFor(ctx: Context) = Intent(ctx, MediaService::class.java)

    }
}
