/*
 * Base class for data-bound MVP screens. onCreate removes the title bar, goes fullscreen and
 * applies the orientation from ThemeManager, then inflates layoutId into binding. That inflation
 * goes through the overridden setContentView, so a view with id toolbar becomes the support action
 * bar. While resumed, the activity reports itself to FullSetProductTrigger and shows each
 * notification from the notificator as a message dialog; that subscription is made in onResume and
 * disposed in onPause. Subscriptions passed to track live until onDestroy, and activity results
 * are forwarded to ActivityResultHandler.
 */
package com.branerio.base

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.MvpView
import com.qualaza.R
import com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger.FullSetProductTrigger
import com.branerio.manager.ThemeManager
import com.branerio.ui.utils.MaterialDialogs
import com.branerio.util.Trackable
import com.dalbefen.SilkApplication
import com.dalbefen.actions.ActivityResultHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

abstract class BaseActivity<Binding : ViewDataBinding> : MvpAppCompatActivity(), MvpView, Trackable {
    abstract val layoutId: Int
    lateinit var binding: Binding

    private var toolbar: Toolbar? = null
    private var notificationDisposable: Disposable? = null

    private val disposables = CompositeDisposable()
    private val settingsManager: ThemeManager = ThemeManager.getInstance()
    private val fullSetProductTrigger: FullSetProductTrigger = SilkApplication.getAppComponent().fullSetProductTrigger()
    private var notificator = SilkApplication.getAppComponent().notificator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before any content view is set, and the framework
        // throws if they are requested later, so this has to stay ahead of the binding inflation
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requestedOrientation = settingsManager.screenOrientation

        // DataBindingUtil calls this activity's setContentView(layoutId), so the toolbar setup in
        // the override below runs here, before initBinding.
        binding = DataBindingUtil.setContentView(this, layoutId)
        setHomeButtonEnabled(true)

        initBinding(savedInstanceState)
    }

    // shows incoming notifications as message dialogs while the screen is resumed
    private fun subscribeToNotifications(): Disposable {
        // Every onResume creates a new subscription and onPause disposes it, so at most one is
        // live at a time. An error is only logged, and it ends that subscription until the next
        // resume.
        return notificator
                .observeNotifications()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { notification ->
                            MaterialDialogs.createMessageDialog(this, notification.getTitleText(), notification.getBodyText()).show()
                        },
                        Timber::e
                )
    }

    override fun onResume() {
        super.onResume()
        // javaClass is the runtime class, so the concrete subclass is reported, not BaseActivity.
        fullSetProductTrigger.onScreenChanged(javaClass)
        notificationDisposable = subscribeToNotifications()
    }

    override fun onPause() {
        super.onPause()
        notificationDisposable?.dispose()
    }

    override fun onDestroy() {
        // clear disposes every tracked subscription but leaves the container usable.
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // workaround for bug 19917
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivityResultHandler.handleActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * A subclass that overrides this without calling super loses the binding variable 20 set to
     * this activity.
     */
    open fun initBinding(savedInstanceState: Bundle?) {
        binding.setVariable(20, this)
    }

    protected fun setHomeButtonEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    /**
     * Returns the same disposable so a call can be wrapped inline, for example
     * track(observable.subscribe(...)).
     */
    override fun track(disposable: Disposable): Disposable = disposable.apply { disposables.add(this) }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // If the layout has no toolbar view, toolbar stays null and the block is skipped.
        // Otherwise the navigation click behaves like the home item in onOptionsItemSelected.
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.apply {
            setSupportActionBar(this)
            contentInsetStartWithNavigation = 0
            setHomeButtonEnabled(true)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }
}
