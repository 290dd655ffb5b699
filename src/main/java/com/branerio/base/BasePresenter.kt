/*
 * Presenter base class whose track collects subscriptions in one CompositeDisposable and returns
 * each one unchanged; all of them are disposed when the presenter is destroyed.
 */
package com.branerio.base

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import com.branerio.util.Trackable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BasePresenter<View : MvpView> : MvpPresenter<View>(), Trackable {
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun track(disposable: Disposable): Disposable = disposable.apply { disposables.add(this) }
}
