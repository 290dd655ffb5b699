/*
 * Base class for data-bound MVP dialogs. onCreateDialog builds a title-less, full-screen Dialog
 * around a placeholder FrameLayout. onCreateView inflates layoutId into binding and passes it to
 * initBinding, and DialogFragment then uses the returned root as the dialog content. Each resume
 * reports the screen to FullSetProductTrigger, tracked subscriptions are cleared in onDestroy, and
 * show commits the add transaction itself so that a state loss is logged instead of crashing.
 */
package com.branerio.base

import android.app.Dialog
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.arellomobile.mvp.MvpAppCompatDialogFragment
import com.arellomobile.mvp.MvpView
import com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger.FullSetProductTrigger
import com.branerio.util.Trackable
import com.dalbefen.SilkApplication
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

abstract class BaseDialogFragment<Binding : ViewDataBinding> : MvpAppCompatDialogFragment(), MvpView, Trackable {
    abstract val layoutId: Int
    protected lateinit var binding: Binding
        private set

    private val fullSetProductTrigger: FullSetProductTrigger = SilkApplication.getAppComponent().fullSetProductTrigger()
    private var disposables = CompositeDisposable()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, android.R.style.Theme)

        // activity!! throws if the fragment is not attached when the dialog is built.
        return activity!!.let {
            with(FrameLayout(it)) {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                Dialog(it).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(this@with)

                    window?.let {
                        // Stretches the dialog window to fill the screen in both directions.
                        it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        // This is set before initBinding, so subclasses have it even if they skip super; the call
        // in initBinding sets the same value again.
        binding.setVariable(20, this)

        initBinding(savedInstanceState)

        return binding.root
    }

    @CallSuper
    protected open fun initBinding(savedInstanceState: Bundle?) {
        binding.setVariable(20, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun track(disposable: Disposable): Disposable = disposable.apply { disposables.addAll(this) }

    override fun onResume() {
        super.onResume()
        fullSetProductTrigger.onScreenChanged(javaClass)
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            val transaction = fragmentManager.beginTransaction()

            transaction.add(this, tag)
            // commit throws IllegalStateException once the host's state has been saved. The catch
            // below then drops the dialog and only logs the error.
            transaction.commit()
        } catch (ignore: IllegalStateException) {
            Timber.tag(javaClass.simpleName).e("Error showing popup")
        }
    }
}
