package com.branerio.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import com.qualaza.R
import com.branerio.feature.billing.singlebrushproduct.SingleBrushProductVm
import com.branerio.manager.ThemeManager
import com.branerio.ui.utils.MaterialDialogs
import com.branerio.util.Trackable
import com.dalbefen.SilkApplication
import com.dalbefen.actions.ActivityResultHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Base of the plain (non-MVP) screens, like com.branerio.base.BaseActivity without data binding:
 * full screen in the chosen orientation, the layout's toolbar as action bar, in-app notifications
 * while resumed, and tracked subscriptions disposed on destroy.
 */
abstract class BaseActivity : AppCompatActivity(), Trackable {

    private val disposables = CompositeDisposable()
    private var notificationDisposable: Disposable? = null
    private var popupDisposable: Disposable? = null
    private val fullSetProductTrigger = SilkApplication.getAppComponent().fullSetProductTrigger()
    private val notificator = SilkApplication.getAppComponent().notificator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requestedOrientation = ThemeManager.getInstance().screenOrientation
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Layouts without R.id.toolbar keep the window as it is.
        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun onResume() {
        super.onResume()
        fullSetProductTrigger.onScreenChanged(javaClass)
        // The full-set offer, when the trigger picks this screen and start for it.
        popupDisposable = fullSetProductTrigger.observePopupSet()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ startActivity(SingleBrushProductVm.createIntent(this, it)) }, Timber::e)
        notificationDisposable = notificator.observeNotifications()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ MaterialDialogs.createMessageDialog(this, it.getTitleText(), it.getBodyText()).show() }, Timber::e)
    }

    override fun onPause() {
        super.onPause()
        notificationDisposable?.dispose()
        popupDisposable?.dispose()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivityResultHandler.handleActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Returns the same disposable so the call can wrap a subscribe chain inline.
     */
    fun addDisposable(disposable: Disposable): Disposable = disposable.apply { disposables.add(this) }

    override fun track(disposable: Disposable): Disposable = addDisposable(disposable)

    fun startIntent(intent: Intent) = startActivity(intent)

    /** Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE. */
    fun getOrientation() = resources.configuration.orientation

    fun showMessageRes(@StringRes messageId: Int) = showMessage(getString(messageId))

    fun showMessage(message: String) = runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_LONG).show() }

    /**
     * Holds a screen's content views; subclasses look their views up and set them up in onSetup.
     */
    open class ContentViewHolder(@JvmField protected val activity: Activity) {
        /** The window's content frame. */
        @JvmField
        val rootView: ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)!!

        /** The screen's own layout, the content frame's first child. */
        @JvmField
        val contentView: View? = rootView.getChildAt(0)

        protected open fun onSetup() {}
    }

    /**
     * Starts an intent from a context, for a result when the context is an activity.
     */
    class Starter(private val context: Context, private val intent: Intent) {
        fun build() = this

        fun start() = context.startActivity(intent)

        fun startForResult(requestCode: Int) = (context as Activity).startActivityForResult(intent, requestCode)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, activityClass: Class<out Activity>) = Intent(context, activityClass)

        @JvmStatic
        fun launch(activity: Activity, activityClass: Class<out Activity>) = activity.startActivity(createIntent(activity, activityClass))

        @JvmStatic
        fun newStarter(context: Context, intent: Intent) = Starter(context, intent)
    }
}
