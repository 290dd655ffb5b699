/*
 * Shows the change log as a web page inside a dialog, with a Moxy-injected presenter that can
 * close it. The page is loaded once the view exists, and nothing is kept across state saves.
 */
package com.branerio.feature.changelog.popup

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import com.arellomobile.mvp.presenter.InjectPresenter
import com.qualaza.R
import com.qualaza.databinding.ChangelogBinding
import com.branerio.base.BaseDialogFragment

class ChangeLogPopupFragment : BaseDialogFragment<ChangelogBinding>(), ChangeLogPopupView {
    @InjectPresenter
    lateinit var presenter: ChangeLogPopupPresenter

    override val layoutId: Int get() {
        return R.layout.view_changelog_popup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A plain WebViewClient keeps link navigation inside the WebView instead of opening an
        // external browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl("https://changelog.example/ru/mobile?version=4.6.6")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State is not saved
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun newInstance(): ChangeLogPopupFragment {
            return ChangeLogPopupFragment()
        }
    }

}
