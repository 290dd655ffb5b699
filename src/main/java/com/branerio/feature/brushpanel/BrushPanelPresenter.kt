/*
 * Coordinates a brush panel layout: the brush list, a color picker, a mirror-mode customizer and a
 * texture chooser, all switched by a radio group of tabs. The init block binds views, passes each
 * stream subscription to track with the activity, and installs the two customizer fragments. Brush
 * items go from BrushPanelHelper into the adapter, and the selected brush's type decides whether
 * color can be picked. Two observable-delegated flags chain side effects: hiding the customizer
 * popup saves the color and logs the mode, and a change in color availability crossfades the color
 * circles. Texture streams redraw a circular background icon.
 */
package com.branerio.feature.brushpanel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.LevelListDrawable
import android.databinding.ObservableInt
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.qualaza.R
import com.qualaza.databinding.BrushPanelBindingBase
import com.branerio.adapter.BindableItem
import com.branerio.binding.ObservableBool
import com.branerio.feature.billing.store.StoreVm
import com.branerio.feature.brushpanel.items.BrushItem
import com.branerio.feature.modecustomizer.MirrorModeFragment
import com.branerio.feature.texturechooser.TextureChooserFragment
import com.branerio.feature.texturechooser.item.Texture
import com.branerio.manager.Analytics
import com.branerio.manager.ThemeManager
import com.branerio.ui.activity.BaseActivity
import com.branerio.ui.activity.CanvasCache
import com.branerio.util.FadeUtils
import com.branerio.util.track
import com.dalbefen.SilkApplication
import com.dalbefen.brushes.Brush
import com.dalbefen.brushes.BrushType
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.ViewUtils2
import com.dalbefen.viewelements.ColorPickerBinder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * Takes the generated binding for the panel layout and the hosting activity, which supplies
 * resources, the fragment manager and the context for starting activities.
 */
class BrushPanelPresenter(
    private val binding: BrushPanelBindingBase,
    private val activity: BaseActivity
) {

    companion object

    // props
    var customizerPopupVisible: Boolean by Delegates.observable(false) { _, oldVisible, visible ->
        if (visible != oldVisible) applyColorPickerVisibility(oldVisible, visible)
    }
    /**
     * Mirrors whether the current brush type allows color; set only in applyBrush, and the
     * delegate reacts only to real changes, so re-selecting a brush of the same kind causes no
     * crossfade.
     */
    private var colorPickerVisible: Boolean by Delegates.observable(false) { _, oldVisible, newVisible ->
        if (newVisible != oldVisible) refreshColorCircles(oldVisible, newVisible)
    }
    // flags
    private var expanded = true
    private var selectedCustomizerIndex = 0
    // listeners
    private var brushListener: ((Brush) -> Unit)? = null
    private var colorListener: ((Int) -> Unit)? = null
    // adapter
    private val adapter = com.mikepenz.fastadapter.adapters.ItemAdapter<BindableItem<*, *, *>>().apply {
        // The item adapter registers itself at index 0 of a newly created FastAdapter, so items
        // set on it are exposed through that FastAdapter.
        com.mikepenz.fastadapter.FastAdapter<BindableItem<*, *, *>>().addAdapter(0, this)
    }
    // observables
    private val selectedColor = ObservableInt()
    /**
     * True only while the color tab (index 0) is selected and the current brush cannot use color;
     * recomputed on each brush change and on each tab change.
     */
    private val colorPickerVisibleObservable = ObservableBool()
    /**
     * Holds the latest mirror count from the mode stream; it is read when the popup closes to
     * decide whether to log a mode setup.
     */
    private val mirrorsAmount = ObservableInt()
    // helpers
    private val colorManager = ThemeManager.getInstance()
    private val customizerBinder = CustomizerBinder(binding)
    private val modeInteractor = SilkApplication.getAppComponent().getModeCustomizerProvider().modeInteractor()
    private val textureInteractor = SilkApplication.getAppComponent().textureChooser
    /**
     * Keys match the child index of each radio button in customizerOptions, so a tab change can
     * show exactly one popup and hide the other two.
     */
    private val customizerViews = mapOf(
            0 to binding.colorPickerPopup.root,
            1 to binding.modePickerPopupWrapper,
            2 to binding.bgChooserWrapper
    )
    /**
     * DST_IN keeps destination pixels only where the source is drawn, so painting a filled circle
     * with this paint makes every pixel outside it transparent.
     */
    private val circlePaint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    init {
        // init recycler
        binding.innerList.itemAnimator = null
        binding.setViewModel(this)
        // init views
        onTextureChanged(CanvasCache.getTexture() ?: Texture.default)
        ColorPickerBinder.bind(binding.colorPickerPopup) { onColorPicked(it) }
        // Because expanded already starts as true, this does not touch the popup flag; it only
        // ends pending transitions and pushes the expanded state to the binder.
        setExpanded(true, false)
        setSelectedColor(colorManager.getCurrentColor(activity))
        // Starts in the "no color" state, with the forbid circle visible, which matches the
        // initial false value of colorPickerVisible.
        updateColorCircles(false, false)
        customizerBinder.updateColorPicker(false)
        // subscribe to data
        subscribeBrushData().track(activity)
        subscribeEffectSetUnlock().track(activity)
        // Requested after subscribeBrushData is in place, so an emission triggered by the request
        // can reach onDataUpdated.
        BrushPanelHelper.requestUpdate()
        // init mirrors customizer
        activity.supportFragmentManager.beginTransaction()
                .replace(R.id.mode_picker_popup_wrapper, MirrorModeFragment.newInstance())
                .commit()
        // init texture customizer
        activity.supportFragmentManager.beginTransaction()
                .replace(R.id.bg_chooser_wrapper, TextureChooserFragment.create()).commit()
        // start mirrors stream
        subscribeMirrors().track(activity)
        // handle clicks
        binding.customizerOptions.setOnCheckedChangeListener { group, checkedId ->
            onCustomizerCheckedChanged(group, checkedId)
        }
        // select first tab
        val rb = binding.customizerOptions.getChildAt(0) as RadioButton
        // Checking the first button fires the listener installed just above, which shows the color
        // picker popup and hides the mode and background views. Until a brush arrives,
        // colorPickerVisible is false, so colorPickerVisibleObservable becomes true here.
        rb.isChecked = true
        // start texture streams
        subscribeTextureSelection().track(activity)
        subscribeTextureChanges().track(activity)
    }

    private var brushItems: List<BindableItem<*, *, *>> = emptyList()

    // region accessors
    fun getAdapter() = adapter

    fun getSelectedColor() = selectedColor

    fun getColorPickerVisibleObservable() = colorPickerVisibleObservable

    fun getMirrorsAmount() = mirrorsAmount
    // endregion

    // region listeners
    fun setOnBrushSelected(listener: ((Brush) -> Unit)?) {
        this.brushListener = listener
    }

    fun setOnColorSelected(listener: ((Int) -> Unit)?) {
        this.colorListener = listener
    }
    // endregion

    // region state methods
    fun toggleExpanded() {
        // Logs only when the drawer opens, not when it closes.
        val newExpanded = !expanded
        setExpanded(newExpanded, true)
        if (newExpanded) {
            Analytics.logBrushDrawerOpen()
        }
    }

    /**
     * Collapsing also hides the customizer popup, which through its delegate saves the color. With
     * animate false, any running transition is ended so the new layout applies at once.
     */
    fun setExpanded(newExpanded: Boolean, animate: Boolean) {
        val oldExpanded = this.expanded
        this.expanded = newExpanded
        // customizer popup flag
        if (newExpanded != oldExpanded && !newExpanded) {
            if (customizerPopupVisible) customizerPopupVisible = false
        }
        if (animate) {
            Timber.d("Started animating brush panel expand")
            android.support.transition.TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
        } else {
            Timber.d("Stopped animations")
            android.support.transition.TransitionManager.endTransitions(binding.root as ViewGroup)
        }
        customizerBinder.updateExpanded(expanded)
    }

    fun onBackPressed() {
        handleBack()
    }
    // endregion

    // region update
    private fun handleBack() {
        // Back toggles the popup only while expanded; closing it logs a cancel and, through the
        // delegate, runs applySavedColor.
        if (expanded) {
            customizerPopupVisible = !customizerPopupVisible
            if (!customizerPopupVisible) Analytics.logColorPickerCancel()
        }
    }

    private fun applySavedColor() {
        val color = selectedColor.get()
        // Black and white are kept in selectedColor but are not passed to selectColor.
        if (color != Color.BLACK && color != Color.WHITE) {
            colorManager.selectColor(activity, color)
        }
        // The picker is rebound after the save so that it shows the stored color state.
        ColorPickerBinder.bind(binding.colorPickerPopup) { onColorPicked(it) }
        // log mode
        val mirrors = mirrorsAmount.get()
        // Logs only when the count differs from the last recorded one, then records it. For
        // example, if the last count was 4 and the current one is 4, nothing is logged.
        if (modeInteractor.isDifferentFromLast(mirrors)) {
            Analytics.logModeMirrorSetup(mirrors)
        }
        modeInteractor.updateLastAmount(mirrors)
    }

    private fun animateColorPicker(visible: Boolean) {
        Timber.d("Started animating color picker popup")
        android.support.transition.TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
        customizerBinder.updateColorPicker(visible)
    }

    private fun applyColorPickerVisibility(oldVisible: Boolean, visible: Boolean) {
        // The color is saved before the collapse animation starts.
        if (!visible) applySavedColor()
        animateColorPicker(visible)
    }

    private fun updateColorCircles(visible: Boolean, animate: Boolean) {
        if (animate) {
            if (visible) {
                FadeUtils.fadeOut(binding.colorCircleForbid)
                FadeUtils.fadeIn(binding.colorCircle)
            } else {
                FadeUtils.fadeOut(binding.colorCircle)
                FadeUtils.fadeIn(binding.colorCircleForbid)
            }
        } else {
            binding.colorCircle.visibility = if (visible) View.VISIBLE else View.GONE
            binding.colorCircleForbid.visibility = if (!visible) View.VISIBLE else View.GONE
        }
    }

    private fun refreshColorCircles(oldVisible: Boolean, newVisible: Boolean) {
        // Always animates, unlike the non-animated call made from init.
        updateColorCircles(newVisible, true)
    }

    /**
     * The new color goes to three places in order: the bound observable, the theme manager and the
     * external listener.
     */
    private fun onColorPicked(color: Int) {
        setSelectedColor(color)
        colorManager.setCurrentColor(color)
        colorListener?.invoke(color)
    }

    private fun setSelectedColor(color: Int) {
        selectedColor.set(color)
    }

    private fun onMirrorsAmountChanged(amount: Int) {
        val logo = binding.customizerOptionMirrors.drawable as LevelListDrawable
        // The level selects which child drawable is shown; for example, an amount of 6 shows the
        // item whose level range contains 6.
        logo.level = amount
        mirrorsAmount.set(amount)
    }
    // endregion

    // region streams
    private fun subscribeMirrors() = modeInteractor.observeMirrorsAmount()
            .subscribe({ onMirrorsAmountChanged(it) }) { Timber.e(it) }

    /**
     * Every "no texture selected" emission becomes the default texture, so the icon resets rather
     * than keeping a stale image.
     */
    private fun subscribeTextureChanges() = textureInteractor.observeNoTextureSelected()
            .subscribeOn(Schedulers.io())
            .map { Texture.default }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onTextureChanged(it) }) { Timber.e(it) }

    private fun subscribeTextureSelection() = textureInteractor.observeSelectedTexture()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onTextureChanged(it) }) { Timber.e(it) }

    private fun subscribeBrushData() = BrushPanelHelper.observeItems()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onDataUpdated(it) }) { Timber.e(it) }

    private fun subscribeEffectSetUnlock() = BrushPanelHelper.observeEffectSetOpen()
            .subscribe({ onEffectSetUnlockClick(it) }) { Timber.e(it) }
    // endregion

    // region update views
    // recyclerView
    private fun onDataUpdated(items: List<BindableItem<*, *, *>>) {
        // Each item receives the activity before the adapter is given the list.
        brushItems = items
        items.forEach { it.activity = activity }
        Timber.d("brush panel data updated ${items.joinToString(separator = "|")}")
        adapter.set(items)
        // Only BrushItem entries are checked, and the first selected one wins. If none is
        // selected, neither the listener nor applyBrush runs.
        val selected = items.filterIsInstance<BrushItem>().firstOrNull { it.isSelected() }?.model as Brush?
        if (selected != null) {
            brushListener?.invoke(selected)
            applyBrush(selected)
        }
    }

    private fun onEffectSetUnlockClick(set: EffectSet) {
        activity.startActivity(StoreVm.createIntent(activity, set))
    }

    private fun applyBrush(selected: Brush) {
        // handle color visibility
        val brushType = BrushType.getType(selected.name)
        colorPickerVisible = brushType.isColorAvailable
        val group = binding.customizerOptions
        // Relies on some radio button being checked; init checks the first tab for this.
        val rb: RadioButton = group.findViewById<RadioButton>(group.checkedRadioButtonId)!!
        val selectedTab = group.indexOfChild(rb)
        // The same rule as in onCustomizerCheckedChanged: the "unavailable" state is shown only on
        // the color tab.
        val show = selectedTab == 0 && !colorPickerVisible
        colorPickerVisibleObservable.setValue(show)
    }

    private fun onTextureChanged(texture: Texture) {
        val bitmap = createTextureBitmap(texture.imageResId)
        binding.customizerBgIcon.setImageBitmap(bitmap)
    }

    /**
     * Decodes the texture as mutable and scales it to the square option size without filtering. It
     * then crops it to a circle and applies the DST_IN circle as well. With a side of 48 px, the
     * mask circle is centered at (24, 24) with a radius of 24.
     */
    private fun createTextureBitmap(texImageRes: Int): Bitmap {
        val resources = activity.resources
        val iconSize = resources.getDimensionPixelSize(R.dimen.brush_panel_customizer_option_side)
        val opt = BitmapFactory.Options()
        opt.inMutable = true
        // prepare scaled bitmap
        var bitmap = BitmapFactory.decodeResource(resources, texImageRes, opt)
        bitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, false)
        bitmap = ViewUtils2.circleCropBitmap(bitmap)
        // mask to a circle
        val canvas = Canvas(bitmap)
        canvas.drawCircle(bitmap.width / 2f, bitmap.height / 2f, bitmap.width / 2f, circlePaint)
        return bitmap
    }

    private fun onCustomizerCheckedChanged(group: RadioGroup, checkedId: Int) {
        val rb = group.findViewById<View>(checkedId)
        // The index is the button's position among the group's children, which matches the keys of
        // customizerViews.
        val selected = group.indexOfChild(rb)
        for (entry in customizerViews) {
            val visibility = if (entry.key == selected) View.VISIBLE else View.GONE
            entry.value.visibility = visibility
        }
        // handle color visibility
        val show = selected == 0 && !colorPickerVisible
        colorPickerVisibleObservable.setValue(show)
        // track
        if (selected == 1) {
            Analytics.logModePanelOpen()
        }
        // save selection
        selectedCustomizerIndex = selected
    }
    // endregion
}
