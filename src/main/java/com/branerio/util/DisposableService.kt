/*
 * Gives services one CompositeDisposable that collects tracked subscriptions and clears them when
 * the service is destroyed.
 */
package com.branerio.util

import android.app.Service
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class DisposableService : Service(),
        Trackable {

    private val disposables = CompositeDisposable()

    override fun track(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes every tracked item but leaves the container usable, unlike dispose(),
        // which would reject later additions.
        disposables.clear()
    }
}
