/*
 * Base class for data-bound MVP fragments. onCreateView inflates layoutId into binding, detached
 * from the container, and then calls the subclass's initBinding, so binding is ready there and in
 * every later callback. Subscriptions given to track are disposed together in onDestroy.
 */
package com.branerio.base

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.MvpView
import com.branerio.util.Trackable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseFragment<Binding : ViewDataBinding> : MvpAppCompatFragment(), MvpView, Trackable {
    abstract val layoutId: Int
    lateinit var binding: Binding

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        initBinding(savedInstanceState)

        return binding.root
    }

    abstract fun initBinding(savedInstanceState: Bundle?)

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun track(disposable: Disposable): Disposable = disposable.apply { disposables.add(this) }

}
