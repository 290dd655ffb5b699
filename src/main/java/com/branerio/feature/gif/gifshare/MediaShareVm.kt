/*
 * Hosts the share screen as an activity implementing MediaShareView. It reads the serialized
 * MediaMeta from its launch intent, which createIntent builds. It builds the presenter from that
 * meta and a sharing service tied to this activity, then renders whatever the presenter asks for.
 * The social and other share handlers start sharing through the presenter and log an analytics
 * event; activity results are forwarded back to the presenter.
 */
package com.branerio.feature.gif.gifshare

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.FileProvider
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.qualaza.R
import com.qualaza.databinding.MediaShareBaseBinding
import com.branerio.base.BaseActivity
import com.branerio.binding.ObservableBool
import com.branerio.feature.gif.gifshare.preview.MediaPreview
import com.branerio.feature.gif.util.GifMeta
import com.branerio.feature.gif.util.MediaMeta
import com.branerio.feature.gif.util.VideoMeta
import com.branerio.feature.sharing.provider.ActivitySharerProvider
import com.branerio.manager.Analytics
import com.branerio.ui.utils.MaterialDialogs
import com.dalbefen.SilkApplication
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.Utils
import com.dalbefen.misc.ViewUtils2
import java.io.File

class MediaShareVm : BaseActivity<MediaShareBaseBinding>(), MediaShareView {
    companion object {
        private const val EXTRA_MEDIA_META = "EXTRA_MEDIA_META"

        fun createIntent(ctx: Context, mediaMeta: MediaMeta): Intent = Intent(ctx, MediaShareVm::class.java).putExtra(EXTRA_MEDIA_META, mediaMeta)
    }
    @InjectPresenter
    lateinit var presenter: GifSharePresenter
    override val layoutId: Int = R.layout.view_media_share

    /**
     * The value is read on first use, by createPresenter or initBinding. The intent must carry a
     * MediaMeta under EXTRA_MEDIA_META, as createIntent puts it there, or this cast fails.
     */
    private val meta: MediaMeta by lazy { intent.getSerializableExtra(EXTRA_MEDIA_META) as MediaMeta }

    /**
     * showMeta sets this to true for a VideoMeta and false otherwise.
     */
    val videoFlag = ObservableBool()
    /**
     * Moxy calls this to build the presenter. The sharing service comes from the app component
     * extended with an ActivitySharerProvider wrapping this activity.
     */
    @ProvidePresenter fun createPresenter(): GifSharePresenter {
        val sharingInteractor = SilkApplication.getAppComponent().plus(ActivitySharerProvider(this)).sharingInteractor()
        return GifSharePresenter(meta, sharingInteractor)
    }

    override fun initBinding(savedInstanceState: Bundle?) {
        super.initBinding(savedInstanceState)
        title = meta.name
    }


    override fun showMeta(meta: MediaMeta) {
        videoFlag.setValue(meta is VideoMeta)
        MediaPreview.create(meta).show(this)
    }

    override fun showAppNotInstalled(packageName:String) {
        val builder = MaterialDialogs.createDialogFromResIds(
                this,
                R.string.proper_app_doesnt_installed)

        builder
                .setPositiveButton(R.string.go_to_google_play, { _, _ ->
                    (presenter).openStore(packageName)
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show()
}

    override fun openStorePage(packageName:String) = Utils.openPlayStoreListing(this, packageName)

    /**
     * Inside with, this is the root view, so the overlay is attached to the layout root and not to
     * the activity.
     */
    override fun showProgress(visible: Boolean) = with(binding.root) {if (visible) ViewUtils2.showProgressOverlay(this) else ViewUtils2.hideProgressOverlay(this)}

    override fun showMessage(messageRes: Int) = Utils.showShortToastById(messageRes)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.forwardActivityResult(requestCode, resultCode, data)
    }

    override fun shareMedia(meta: MediaMeta) {
        // The cast throws if findFile returns null; onFirstViewAttach has already checked that the
        // file existed.
        val file = meta.findFile() as File

        startActivity(
                (if (meta is GifMeta) {
                    Intent(Intent.ACTION_SEND).setType("image/gif")
                } else {
                    Intent(Intent.ACTION_SEND).setType("video/*")
                })
                        .putExtra(Intent.EXTRA_TEXT, Utils.getPlayStoreUrl())
                        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, AppUtils.getFileProviderAuthority(), file))
        )
    }

    fun onSocialShare(socialTag: String) {
        presenter.share(socialTag)
        // The social tag is logged after sharing has started; onOtherShare logs the fixed tag
        // "other".
        Analytics.logShareGifClick(socialTag)
    }

    fun onOtherShare() {
        presenter.refreshMeta()
        Analytics.logShareGifClick("other")
    }
}
