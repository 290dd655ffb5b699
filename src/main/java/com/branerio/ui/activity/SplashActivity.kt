package com.branerio.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger.FullSetTrigger
import com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger.FullSetTriggers
import com.branerio.source.splashtracksource.SplashTrackSource
import com.dalbefen.SilkApplication
import com.dalbefen.TrackEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber

class SplashActivity : AppCompatActivity() {

    private val fullSetTrigger: FullSetTrigger = SilkApplication.getComponent().fullSetTrigger()
    private val splashTrackSource: SplashTrackSource = SilkApplication.getComponent().splashTrackSource()

    private lateinit var cacheDisposable: Disposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The full-set popup is marked not shown before this app enter is counted.
        FullSetTriggers.setShown(false)
        fullSetTrigger.countAppEnter()

        // Leaves the splash screen after the track source emits. On error it is logged,
        // and the app moves on as well.
        cacheDisposable = splashTrackSource.getOrFetch()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<TrackEntity>> {
                    openGreetings()
                }, Consumer {
                    Timber.e(it)
                    openGreetings()
                })
    }

    private fun openGreetings() {
        startActivity(Intent(this, GreetingsActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a late emission from starting GreetingsActivity after this activity is
        // gone.
        cacheDisposable.dispose()
    }
}
