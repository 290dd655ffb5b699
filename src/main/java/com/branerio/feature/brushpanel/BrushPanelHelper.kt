/*
 * Holds the app-wide brush selection and builds the brush panel's list. Each updateTrigger
 * emission switches to the trial-state stream, and each trial state rebuilds the whole list. The
 * list has default brushes first, then for each buyable set either a locked header or its brushes
 * grouped under dividers. Selecting a brush records it in memory, in analytics and in BrushPrefs,
 * then fires the trigger. Clicks on set headers travel through a separate subject.
 */
package com.branerio.feature.brushpanel

import com.branerio.adapter.BindableItem
import com.branerio.feature.brushpanel.items.BrushItem
import com.branerio.feature.brushpanel.items.BrushSetItem
import com.branerio.feature.brushpanel.items.DividerItem
import com.branerio.feature.trialbrushaccess.TrialAccess
import com.branerio.manager.Analytics
import com.dalbefen.SilkApplication
import com.dalbefen.actions.PurchaseManager
import com.dalbefen.brushes.Brush
import com.dalbefen.brushes.NoneBrush
import com.dalbefen.misc.BrushSets
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.Meta
import com.dalbefen.misc.Utils
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

internal object BrushPanelHelper
{
    // Kept in memory only; list items decide whether they are selected by comparing with the name
    // in BrushPrefs, not with this field.
    private var selectedBrush: Brush? = null
    private val trialAccess: TrialAccess = SilkApplication.component().trialAccess
    private val onEffectSetSetOpenClick = PublishSubject.create<EffectSet>()
    // The default value makes observeItems emit a list as soon as it is subscribed; switchMap
    // ignores the value itself.
    private val updateTrigger = BehaviorSubject.createDefault(false)

    @JvmStatic
    fun getSelectedBrush(): Brush? = selectedBrush

    fun selectBrush(brush: BrushItem)
    {
        // Choosing the brush that is already selected does nothing and causes no rebuild.
        if (!brush.isSelected())
        {
            val model = brush.model
            applyBrush(model)

            updateTrigger.onNext(true)
        }
    }

    private fun applyBrush(brush: Brush)
    {
        selectedBrush = brush
        Analytics.logBrushPicked(brush)
        // The brush is saved by name, and getBrushItems marks items as selected by comparing with
        // that stored name.
        brush.name.apply {
            BrushPrefs.setSelectedBrush(this)
        }
    }

    fun openEffectSet(brushSet: EffectSet)
    {
        onEffectSetSetOpenClick.onNext(brushSet)
    }

    // switchMap drops the previous trial stream on each trigger. Each trial state, where true
    // shows all sets as unlocked, builds a complete new list.
    fun observeItems(): Observable<List<BindableItem<*, *, *>>> =
            updateTrigger
                    .switchMap { trialAccess.observeTrialState() }
                    .map { buildItems(it, getBuyableSets()) }

    fun observeEffectSetOpen(): Observable<EffectSet> = onEffectSetSetOpenClick.hide()

    @JvmStatic
    fun requestUpdate()
    {
        updateTrigger.onNext(true)
    }

    private fun getBuyableSets(): List<EffectSet> = listOf(
            EffectSet.BASE, EffectSet.FULL, EffectSet.CHRISTMAS_BOTH, EffectSet.MIMIMI_FULL
    )

    private fun buildItems(forceUnlocked: Boolean, setItems: List<EffectSet>): List<BindableItem<*, *, *>>
    {
        // A brush from a locked set falls back to the first DEFAULT brush, or a NoneBrush, unless
        // the trial forces access. A null selection skips this because null == false is false.
        // Example: a FIRE brush picked during a trial, FULL not bought, trial state false, so the
        // selection resets. applyBrush does not fire updateTrigger, so this causes no rebuild
        // loop.
        if (selectedBrush?.let { isUnlocked(it.effectSet) } == false && !forceUnlocked)
        {
            val defaultBrush = BrushSets.brushesBySet[EffectSet.DEFAULT]?.get(0) ?: NoneBrush()
            applyBrush(defaultBrush)
        }

        val items = mutableListOf<BindableItem<*, *, *>>()

        items.addAll(getBrushItems(EffectSet.DEFAULT))

        // Example: forceUnlocked false, non-PRO build, only FULL bought. BASE gives a divider and
        // a header, and FULL expands to FIRE, ICE and NEON, each with a divider and its brushes.
        // CHRISTMAS_BOTH and MIMIMI_FULL give headers.
        for (set in setItems)
        {
            if (!isUnlocked(set) && !forceUnlocked)
            {
                addSetHeader(items, set)
            }
            else
            {
                expandSet(set).forEach { addSetItems(items, it) }
            }
        }

        return items
    }

    private fun isUnlocked(set: EffectSet): Boolean
    {
        return when (set)
        {
            // DEFAULT is always unlocked; a PRO build unlocks every other set.
            EffectSet.DEFAULT -> true
            else             -> Utils.isApplicationType(Meta.ApplicationType.PRO) || PurchaseManager.isSetUnlocked(set)
        }
    }

    private fun addSetHeader(items: MutableList<BindableItem<*, *, *>>, set: EffectSet)
    {
        items += DividerItem()
        items += BrushSetItem(set)
    }

    private fun addSetItems(items: MutableList<BindableItem<*, *, *>>, set: EffectSet)
    {
        // A set with no brushes adds nothing, not even a divider.
        getBrushItems(set).takeIf { it.isNotEmpty() }?.let {
            items += DividerItem()
            items += it
        }
    }

    // Bundle sets expand to their member sets for display, while the unlock check above uses the
    // bundle itself.
    private fun expandSet(set: EffectSet) = when (set)
    {
        EffectSet.MIMIMI_FULL    -> listOf(EffectSet.MIMIMI, EffectSet.MIMIMI2)
        EffectSet.CHRISTMAS_BOTH -> listOf(EffectSet.CHRISTMAS_1, EffectSet.CHRISTMAS_2)
        EffectSet.FULL           -> listOf(EffectSet.FIRE, EffectSet.ICE, EffectSet.NEON)
        else                    -> listOf(set)
    }

    // A set missing from brushesBySet gives an empty list.
    private fun getBrushItems(effectSet: EffectSet): List<BrushItem> =
            BrushSets.brushesBySet[effectSet]?.map { BrushItem(it, it.name == BrushPrefs.getSelectedBrushName()) }
                    ?: emptyList()

}
