/*
 * Shows the About Us screen, whose click handlers call the presenter, which replies through the
 * view state. The overridden view methods then do the work, by showing a dialog fragment or
 * handing off to Utils or PromocodeHandler.
 */
package com.branerio.feature.aboutus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.arellomobile.mvp.presenter.InjectPresenter
import com.qualaza.R
import com.qualaza.databinding.AboutUsBindingBase
import com.branerio.base.BaseActivity
import com.branerio.feature.changelog.popup.ChangeLogPopupFragment
import com.branerio.feature.privacypolicy.PrivacyPolicyFragment
import com.dalbefen.actions.PromocodeHandler
import com.dalbefen.misc.Utils

class AboutUsVm : BaseActivity<AboutUsBindingBase>(), AboutUsView {

    companion object {

        /**
         * JvmStatic lets Java callers use AboutUsVm.createIntent(ctx) without going through the
         * Companion object.
         */
        @JvmStatic
        fun createIntent(ctx: Context) = Intent(ctx, AboutUsVm::class.java)

    }

    @InjectPresenter
    lateinit var presenter: AboutUsPresenter

    override val layoutId: Int = R.layout.view_about_us

    /**
     * Runs the base binding setup first, then sets the screen title from a string resource.
     */
    override fun initBinding(bundle: Bundle?) {
        super.initBinding(bundle)

        this.setTitle(getString(R.string.additional))
    }

    /**
     * Click handlers do nothing themselves and route through the presenter, so each action comes
     * back as a view-state command.
     */
    fun onSupportClicked() {
        presenter.openSupport()
    }

    override fun openSupport() {
        Utils.openPlayStoreForApp(this)
    }

    override fun showChangelog() {
        // Both dialogs are shown on the support fragment manager with a null tag.
        ChangeLogPopupFragment.newInstance().show(supportFragmentManager, null)
    }

    override fun showPromocodeWindow() {
        PromocodeHandler.redeemPromocode(this)
    }

    override fun openWebsite() {
        Utils.sendInfoEmail(this)
    }

    override fun showPrivacyPolicy() {
        PrivacyPolicyFragment.newInstance(true).show(supportFragmentManager, null)
    }

    fun onPrivacyPolicyClicked() {
        presenter.showPrivacyPolicy()
    }

    fun onChangelogClicked() {
        presenter.showChangelog()
    }

    fun onPromoClicked() {
        presenter.showPromocodeWindow()
    }

    fun onWebsiteClicked() {
        presenter.openWebsite()
    }

}
