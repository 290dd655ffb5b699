/*
 * Runs a time-limited trial. The time left, use count and activation date persist in TrialPrefs,
 * and two BehaviorSubjects publish whether the trial is running and whether activation is
 * available. While the trial runs, a five-second interval spends stored time, and once none is
 * left it ends the trial through onTrialEnded. Starting and ending the trial set AlarmManager
 * broadcasts: an activation alarm to TrialActivationReceiver and, for the first three uses, a
 * reminder push to TrialPushReceiver. Turning the trial off is held back while the app is in the
 * foreground and is retried by setAppInForeground(false).
 */
package com.branerio.feature.trialbrushaccess

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.qualaza.R
import com.branerio.feature.billing.store.StoreVm
import com.branerio.ui.activity.NewSilkActivity
import com.dalbefen.misc.Utils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class TrialManager(private val context: Context) : TrialAccess {

    private val prefs = TrialPrefs()
    /**
     * Starts as running whenever stored time is left, so a restart with time remaining resumes the
     * trial.
     */
    private val trialState = BehaviorSubject.createDefault(prefs.timeLeft > 0)
    /**
     * Reading activationDate writes it on first run, but isNotActivated was captured when prefs
     * was built, so init still sees the first run. The date is read before the clock, so a first
     * run finds the trial available.
     */
    private val activationAvailable = BehaviorSubject.createDefault(prefs.activationDate <= System.currentTimeMillis())

    /**
     * Set by setAppInForeground; while it is true, setTrialActive(false) leaves trialState
     * unchanged.
     */
    private var inForeground = false
    /**
     * Holds the countdown started by setTrialActive(true), which disposes the old one before
     * replacing it.
     */
    private var trialTimer: Disposable? = null

    override val activationDate: Long
        get() = prefs.activationDate

    /**
     * Uses <= 0 because the countdown subtracts in steps of 5 and can go below zero.
     */
    val isTrialExpired: Boolean
        get() = prefs.timeLeft <= 0L

    init {
        // Resumes the countdown for a trial that was still running when this object was built.
        if (trialState.value == true) {
            scheduleTrialEnd()
        }
        // True only on the very first run, when no activation date was stored before TrialPrefs
        // was created.
        if (prefs.isNotActivated) {
            scheduleAlarm()
            schedulePush()
        }
    }

    /**
     * Has no lower bound. Example: with 12 left, the ticks leave 7, 2 and then -3, and takeUntil,
     * which tests after passing each tick on, completes on that third tick.
     */
    fun consumeTime(l: Long) {
        prefs.timeLeft = prefs.timeLeft - l
    }

    override fun startTrial() {
        // Resets the push counter so that schedulePush below picks the first push delay again.
        prefs.useCount = 0
        prefs.timeLeft = TrialConfig.trialDuration
        setTrialActive(true)
        setActivationAvailable(false)
        schedulePush()
        scheduleAlarm()
    }

    /**
     * Zeroing the time makes isTrialExpired true, so a running countdown completes at its next
     * tick.
     */
    override fun endTrial() {
        prefs.timeLeft = 0L
        setTrialActive(false)
        scheduleAlarm()
    }

    override fun observeTrialState(): Observable<Boolean> = trialState.hide()

    override fun observeActivationAvailability(): Observable<Boolean> = activationAvailable.hide()

    // Spends trial time every 5 seconds until none is left, then ends the trial.
    private fun scheduleTrialEnd(): Disposable = Observable.interval(5L, TimeUnit.SECONDS)
            .takeUntil { isTrialExpired }
            .doOnComplete(::onTrialEnded)
            .subscribe({ consumeTime(5L) }, Timber::e)

    /**
     * Runs when the countdown completes. The push follows the use counter, so no push is scheduled
     * once three have been scheduled.
     */
    private fun onTrialEnded() {
        setTrialActive(false)
        scheduleAlarm()
        schedulePush()
    }

    /**
     * Request code 100 plus cancel-before-set keep one pending activation alarm, and RTC does not
     * wake the device. The stored activationDate is what the next construction compares with the
     * clock to seed activationAvailable.
     */
    private fun scheduleAlarm() {
        val time = System.currentTimeMillis() + TrialConfig.activationDelay
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = PendingIntent.getBroadcast(context, 100,
                Intent(context, TrialActivationReceiver::class.java), 0)
        with(alarmManager) {
            cancel(pendingIntent)
            set(AlarmManager.RTC, time, pendingIntent)
        }
        prefs.activationDate = time
    }

    private fun schedulePush() {
        // Maps counter values 0, 1 and 2 to the first, second and third delay; any higher value
        // schedules nothing. The counter still grows: after three pushes it reads 3 and pushes
        // stay off until startTrial resets it.
        when (prefs.useCount) {
            0 -> TrialConfig.firstPushDelay
            1 -> TrialConfig.secondPushDelay
            2 -> TrialConfig.thirdPushDelay
            else -> null
        }?.let { t ->
            val now = System.currentTimeMillis()
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Request code 101 keeps this PendingIntent apart from the activation alarm's, so
            // cancelling one leaves the other pending.
            val intent = PendingIntent.getBroadcast(context,
                    101, Intent(context, TrialPushReceiver::class.java), 0)
            with(alarmManager) {
                cancel(intent)
                set(AlarmManager.RTC, now + t, intent)
            }
        }
        prefs.useCount++
    }

    /**
     * Shows the notification, then queues the next push according to the use counter.
     */
    override fun showTrialPush() {
        showNotification()
        schedulePush()
    }

    override fun enableActivation() {
        setActivationAvailable(true)
    }

    /**
     * Starting always emits true and restarts the countdown. Stopping is skipped while the app is
     * in the foreground, so the trial keeps reporting active until setAppInForeground(false). The
     * toast appears only on a change from true to false.
     */
    private fun setTrialActive(active: Boolean) {
        if (active) {
            trialTimer?.dispose()
            trialTimer = scheduleTrialEnd()
            trialState.onNext(true)
        } else if (!inForeground) {
            if (trialState.value == true) {
                Utils.showShortToastById(R.string.trial_is_ended)
            }
            trialState.onNext(false)
        }
    }

    private fun setActivationAvailable(active: Boolean) {
        activationAvailable.onNext(active)
    }

    /**
     * Moving to the background completes a stop that was skipped in the foreground, but only for a
     * running trial whose time is used up.
     */
    override fun setAppInForeground(inForeground: Boolean) {
        this.inForeground = inForeground
        if (!inForeground && trialState.value == true && isTrialExpired) {
            setTrialActive(false)
        }
    }

    /**
     * On Android O and later the channel is created before notifying. Notification id 0 makes each
     * push replace the previous one.
     */
    private fun showNotification() {
        val builder = NotificationCompat.Builder(context, "trialPushChannel")
                .setSmallIcon(Utils.getNotificationIcon())
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                .setContentTitle(context.getString(R.string.trial_push_title))
                .setContentText(context.getString(R.string.trial_push_text))
                .setAutoCancel(true)
                .setContentIntent(buildContentIntent())
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(
                    "trialPushChannel", context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH
            ))
        }
        notificationManager.notify(0, builder)
    }

    private fun buildContentIntent(): PendingIntent {
        // getActivities puts the last intent on top, so a tap opens the StoreVm intent with
        // NewSilkActivity beneath it in the back stack.
        val intents = arrayOf(NewSilkActivity.createIntent(context), StoreVm.createIntent(context))
        return PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
