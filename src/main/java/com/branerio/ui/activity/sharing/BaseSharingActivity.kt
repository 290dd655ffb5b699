/*
 * Lets the user pick one social network at a time from a row of check boxes and share a track
 * there once storage permissions are granted. Subclasses supply the track through
 * subscribeToNotifications and call loadPreview to show its image. share chains a tag check, that
 * track, save analytics and the sharing service's upload, and the result returns on the main
 * thread to onShareResult. The check-box listeners keep selectedCheckBox in step with the ticked
 * box, and currentSocialTag reads its tag. A success clears the canvas cache and resets the
 * texture; a failure logs, shows a toast and clears the selection.
 */
package com.branerio.ui.activity.sharing

import android.Manifest
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.qualaza.R
import com.qualaza.databinding.SharingBaseBinding
import com.branerio.base.BaseActivity
import com.branerio.component.AppComponent
import com.branerio.feature.sharing.SharingType
import com.branerio.feature.sharing.SocialShareService
import com.branerio.feature.sharing.provider.ActivitySharerProvider
import com.branerio.feature.sharing.shareresult.FailureResult
import com.branerio.feature.sharing.shareresult.ResultType
import com.branerio.feature.sharing.shareresult.ShareResult
import com.branerio.feature.texturechooser.TextureChooserInteractor
import com.branerio.feature.texturechooser.item.Texture
import com.branerio.manager.AdsHelper
import com.branerio.manager.Analytics
import com.branerio.ui.activity.CanvasCache
import com.branerio.ui.utils.PermissionRequester
import com.branerio.util.track
import com.dalbefen.SilkApplication
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.Utils
import com.dalbefen.TrackEntity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

abstract class BaseSharingActivity : BaseActivity<SharingBaseBinding>() {
    
    /**
     * Empty until onCreate fills it from the binding, so setupCheckBoxListeners must run after
     * this list is assigned.
     */
    private var checkBoxes: List<CheckBox> = ArrayList()
    /**
     * The ticked network box, or null when none is ticked; written only by the check-box listeners
     * and showFailure.
     */
    private var selectedCheckBox: CheckBox? = null
    private val sharingService: SocialShareService
    private val textureChooser: TextureChooserInteractor
    private val appComponent: AppComponent

    open override val layoutId = R.layout.activity_sharing

    /**
     * The selected box's tag, or an empty string when nothing is ticked; ShareBitmapActivity
     * treats the empty case as saving without any network.
     */
    protected val currentSocialTag: String
        get() = selectedCheckBox?.tag as String? ?: ""
    
    /**
     * Runs at construction, before onCreate, so the services exist before any lifecycle call; the
     * sharer provider is given this activity.
     */
    init {
        appComponent = SilkApplication.appComponent()
        textureChooser = appComponent.textureChooser
        sharingService = appComponent
            .plus(ActivitySharerProvider(this))
            .sharingInteractor()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logTrackShare()
        setTitle(R.string.save)

        // Only boxes in this list get the single-selection listener; a box left out would never
        // update selectedCheckBox.
        checkBoxes = listOf(binding.vkCheck, binding.fb, binding.gPlus,
            binding.penUpCheck, binding.wallpaperCheck, binding.twitter, binding.instagram)
        setupCheckBoxListeners()
        binding.leftArrow.visibility = View.GONE
        binding.rightArrow.visibility = View.GONE
        // Without a network at creation the social boxes start hidden; turning the public switch
        // on shows them again.
        if (Utils.isNetworkAvailable()) {
            binding.socials.visibility = View.VISIBLE
        } else {
            binding.socials.visibility = View.GONE
        }
        binding.publicSwitcher.setOnCheckedChangeListener { _, isChecked ->
            binding.socials.visibility = if (isChecked) View.VISIBLE else View.GONE
            // Hiding the socials also unticks a selected box inside that container, whose listener
            // then clears selectedCheckBox; a ticked box outside it stays selected.
            if (!isChecked && selectedCheckBox?.parent == binding.socials) {
                selectedCheckBox?.isChecked = false
            }
        }
        AdsHelper.loadBanner(binding.ad)
    }
    
    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a box appears or disappears if its app was installed or
        // removed while this screen was in the background.
        binding.twitter.visibility = if (AppUtils.isTwitterInstalled()) View.VISIBLE else View.GONE
        binding.instagram.visibility = if (AppUtils.isInstagramInstalled()) View.VISIBLE else View.GONE
        binding.fb.visibility = if (AppUtils.isFacebookInstalled()) View.VISIBLE else View.GONE
        binding.gPlus.visibility = if (AppUtils.isGooglePlusInstalled()) View.VISIBLE else View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_sharing_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share_to_socials) {
            // Nothing is shared until permissions are granted; the tag used is whichever box is
            // ticked when the grant callback runs.
            PermissionRequester.createBuilder(this)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .setRequestCode(R.string.application_requires_an_access_to_external_storage)
                .setOnGranted(Runnable {
                    // Runs only once storage permissions are granted. Results come back on the
                    // main thread: only a success goes to onShareDone, failures and errors to
                    // showFailure; a cancelled or undefined share changes nothing.
                    share(currentSocialTag)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onShareResult(it) }, { showFailure(FailureResult(it)) })
                        .track(this)
                })
                .request()
        }
        // Falls through to the base handling for every item, the share item included.
        return super.onOptionsItemSelected(item)
    }
    
    /**
     * Open so subclasses can decide what a result means; here a success finishes the share, a
     * failure result is shown, and any other type is ignored.
     */
    protected open fun onShareResult(result: ShareResult) {
        when (result.resultType) {
            ResultType.SUCCESS -> onShareDone()
            ResultType.FAILURE -> showFailure(result as FailureResult)
            else -> Unit
        }
    }

    private fun setupCheckBoxListeners() {
        // Unticked boxes are tinted with the secondary text colour, ticked ones with the primary.
        val colorUncheck = ContextCompat.getColor(this, R.color.text_light_secondary)
        val colorCheck = ContextCompat.getColor(this, R.color.text_light_primary)
        checkBoxes.forEach { 
            it.setOnCheckedChangeListener(CheckBoxColorListener(it, this, colorCheck, colorUncheck))
        }
    }

    /**
     * Not called in this class; subclasses call it once their image is available.
     */
    protected abstract fun loadPreview()

    /**
     * @param socialTag
     */
    protected fun share(socialTag: String): Single<ShareResult> =
        checkSharingAvailability()
            .flatMap { subscribeToNotifications() }
            .doOnSuccess(this::notifyTrackSaved)
            .flatMap { track ->
                sharingService.shareTrack(track, socialTag)
            }

    /**
     * Runs inside share after the track is supplied and before the upload starts, so a save is
     * logged even if the later upload fails; editable tracks are logged as the user's own.
     */
    private fun notifyTrackSaved(track: TrackEntity) {
        if (track.isEditable) {
            Analytics.logTrackSaveMine()
        } else {
            Analytics.logTrackSave()
        }
    }
    
    /**
     * Called lazily inside share, only after the tag check has passed and the chain is subscribed;
     * the track it emits is logged and then handed to the sharing service with the selected tag.
     */
    protected abstract fun subscribeToNotifications(): Single<TrackEntity>

    /**
     * validate runs when share builds the chain, not on subscription, so anything it throws
     * leaves share directly rather than through the Single's error.
     */
    protected fun checkSharingAvailability(): Single<Boolean> {
        SharingType.validate(currentSocialTag)
        return Single.just(true)
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result, whatever its request code, is passed to the sharing service after
        // the base handling.
        sharingService.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Should be called when track has been successfully shared.
     */
    protected open fun onShareDone() {
        // Clears the cached tape, preview and bitmap, and returns the texture to the default in
        // both the canvas cache and the texture chooser.
        CanvasCache.saveTape(null)
        CanvasCache.savePreview(null)
        CanvasCache.saveBitmap(null)
        CanvasCache.setTexture(Texture.default)
        textureChooser.selectTexture(Texture.default)
    }

    /**
     * Logs and shows the sharing error and clears the selected social network.
     *
     * @param error describes the [Throwable] that occurred
     */
    protected fun showFailure(error: FailureResult) {
        Timber.e(error.error)
        Utils.showShortToastText(error.error.message)
        // Unticking runs the box's listener, which restores its unticked tint and also nulls
        // selectedCheckBox.
        selectedCheckBox?.isChecked = false
        selectedCheckBox = null
    }

    /**
     * Tints one box's left drawable by its state and keeps the activity's single selection.
     */
    private class CheckBoxColorListener constructor(
        private val checkBox: CheckBox,
        private val activity: BaseSharingActivity,
        @param:ColorInt private val colorCheck: Int,
        @param:ColorInt private val colorUncheck: Int
    ) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Takes the left compound drawable; if there is none the tint is skipped and the box
            // is reset with no drawable.
            val drawable = checkBox.compoundDrawables[0]
                ?.apply {
                    setColorFilter(PorterDuffColorFilter(if (isChecked) colorCheck else colorUncheck, PorterDuff.Mode.SRC_IN))
                }

            buttonView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            if (isChecked) {
                // Order matters: unticking the old box runs its listener, which sets
                // selectedCheckBox to null, so the new box must be assigned afterwards. Example:
                // with vk ticked, ticking fb unticks vk (selection becomes null), then the
                // selection becomes fb.
                activity.selectedCheckBox?.isChecked = false
                activity.selectedCheckBox = checkBox
            } else {
                // Any box being unticked clears the selection, even one that was not the selected
                // box.
                activity.selectedCheckBox = null
            }

        }
    }
}
