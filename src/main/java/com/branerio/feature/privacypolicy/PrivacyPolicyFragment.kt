/*
 * Shows the privacy policy in a WebView inside a dialog, with loading, error and loaded states set
 * by the presenter through setState. Entering LOADING starts the page load when a network is
 * available; onPageFinished hides parts of the page with JavaScript, then a one-second timer
 * reports LOADED and reveals the WebView. Accepting saves the terms and dismisses, and cancelling
 * goes through a confirmation dialog that can finish the host activity.
 */
package com.branerio.feature.privacypolicy

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.arellomobile.mvp.presenter.InjectPresenter
import com.qualaza.R
import com.qualaza.databinding.PrivacyPolicyBinding
import com.branerio.base.BaseDialogFragment
import com.branerio.binding.ObservableBool
import com.branerio.ui.utils.MaterialDialogs
import com.dalbefen.misc.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PrivacyPolicyFragment : BaseDialogFragment<PrivacyPolicyBinding>(), PrivacyPolicyView {

    companion object {

        private const val EXTRA_JUST_TO_SHOW = "EXTRA_JUST_TO_SHOW"

        /**
         * The flag is kept in the arguments so it survives fragment recreation; onCreate reads it
         * back into cancellable.
         */
        fun newInstance(justToShow: Boolean = false): PrivacyPolicyFragment {
            return PrivacyPolicyFragment().apply {
                Bundle().also { args ->
                    args.putBoolean(EXTRA_JUST_TO_SHOW, justToShow)
                }.also(this::setArguments)
            }
        }
    }

    private lateinit var cancelDialog: Dialog

    private val viewDisposables = CompositeDisposable()

    @InjectPresenter
    lateinit var presenter: PrivacyPolicyPresenter

    override val layoutId = R.layout.view_privacy_policy

    /**
     * setState keeps exactly one of loadingVisible, errorVisible and contentVisible true;
     * progressVisible follows the agreement check box through the presenter.
     */
    val progressVisible = ObservableBool()
    val contentVisible = ObservableBool()
    val errorVisible = ObservableBool()
    val loadingVisible = ObservableBool()
    val cancellable = ObservableBool()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments count as cancellable; newInstance(true) stores justToShow and gives
        // cancellable false.
        cancellable.value = arguments?.let { !(it.getBoolean(EXTRA_JUST_TO_SHOW, false)) } ?: true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked -> presenter.setProgressVisible(isChecked) }

        cancelDialog = MaterialDialogs.createDialogFromResIds(view.context, 0,
                R.string.you_cannot_use_app_without_agreement)
                .setPositiveButton(R.string.cancel_exit) { _, _ -> presenter.onExitConfirmed() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> presenter.onCancelDismissed() }
                .setCancelable(false)
                .create()

        // The dialog flag is the negation of cancellable, so a fragment from the default
        // newInstance() ignores back press and outside touches.
        isCancelable = !cancellable.value

        // Setup agreement web view.
        binding.agreement.settings.also { settings ->
            binding.agreement.setInitialScale(1)
            // Initial scale 1 with overview mode and a wide viewport fits the page to the view
            // width; JavaScript is needed for runJavascript.
            settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptEnabled = true
            }
        }
        binding.agreement.visibility = View.INVISIBLE
        binding.agreement.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // These calls hide the page's header, navigation menu, category widget and busy
                // indicator by setting their display to none.
                runJavascript("document.getElementsByClassName(\"panel-pane pane-header\")[0].style.display = \"none\";")
                runJavascript("document.getElementsByClassName(\"panel-pane pane-menu-navigation\")[0].style.display = \"none\";")
                runJavascript("document.getElementsByClassName(\"panel-pane pane-widget-views-category\")[0].style.display = \"none\";")
                runJavascript("document.getElementById(\"iambusy\").style.display = \"none\";")

                // Each script is posted to the WebView, and the content is revealed only after a
                // one-second timer, observed on the main thread because it changes view visibility
                // and presenter state.
                viewDisposables.add(Observable.timer(1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            presenter.showLoaded()
                            binding.agreement.visibility = View.VISIBLE
                        }, Timber::e))
            }
        }
        binding.agreement.webChromeClient = WebChromeClient()
    }

    override fun onDestroyView() {
        // Clearing here cancels a pending timer so it cannot touch the binding after the view is
        // gone.
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun setProgressVisible(visible: Boolean) {
        progressVisible.value = visible
    }

    fun onAcceptClicked() {
        presenter.onAccept()
    }

    fun onCancelClicked() {
        presenter.onCancelRequested()
    }

    override fun close() {
        dismiss()
        activity?.finish()
    }

    override fun hideCancelDialog() {
        cancelDialog.dismiss()
    }

    override fun showCancelDialog() {
        cancelDialog.show()
    }

    fun checkConnectionAndLoad() {
        if (Utils.isNetworkAvailable()) {
            presenter.showLoading()
        } else {
            presenter.showError()
        }
    }

    override fun setState(state: PrivacyPolicyView.State) {
        loadingVisible.value = state == PrivacyPolicyView.State.LOADING
        errorVisible.value = state == PrivacyPolicyView.State.ERROR
        contentVisible.value = state == PrivacyPolicyView.State.LOADED
        loadingVisible.value = state == PrivacyPolicyView.State.LOADING

        binding.agreement.visibility = if (state == PrivacyPolicyView.State.LOADED) View.VISIBLE else View.INVISIBLE

        // setState(LOADING) also comes from onFirstViewAttach, so the network is checked here;
        // without a connection it switches to ERROR, which re-enters setState and shows the toast.
        if (state == PrivacyPolicyView.State.LOADING) {
            if (Utils.isNetworkAvailable())
                binding.agreement.loadUrl("https://policy-host.example/privacy")
            else
                presenter.showError()
        }

        if (state == PrivacyPolicyView.State.ERROR) {
            Utils.showShortToastById(R.string.internet_not_available)
        }
    }

    /**
     * Posts to the WebView's message queue; API 19 and later use evaluateJavascript with no result
     * callback, while older versions load a javascript: URL.
     */
    fun runJavascript(js: String) {
        binding.agreement.post {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                binding.agreement.evaluateJavascript(js, null)
            } else {
                binding.agreement.loadUrl("javascript:" + js)
            }
        }
    }
}
