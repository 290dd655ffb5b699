/*
 * Keeps the brush catalog grouped by EffectSet and splits the sets into enabled and unavailable
 * using purchase state and a stored flag. The brush lists are built once, in the object's init
 * block. init(preferences) must be called before refresh or unlock, because refresh dereferences
 * the stored preferences with !!. refresh rebuilds both set fields from scratch. The two getters
 * flatten those sets into brush lists and skip aggregate sets. The public mutable fields are
 * shared by every caller.
 */
package com.dalbefen.misc

import android.content.SharedPreferences
import com.dalbefen.actions.PurchaseManager
import com.dalbefen.brushes.BrightnessBrush
import com.dalbefen.brushes.Brush
import com.dalbefen.brushes.CompanionBrush
import com.dalbefen.brushes.DarknessBrush
import com.dalbefen.brushes.EraserBrush
import com.dalbefen.brushes.HeadDoubleBrush
import com.dalbefen.brushes.FireTailBrush
import com.dalbefen.brushes.FireHeadBrush
import com.dalbefen.brushes.HeadDoublePerlinBrush
import com.dalbefen.brushes.IceDoubleBrush
import com.dalbefen.brushes.IceDoublePerlinBrush
import com.dalbefen.brushes.IceDragonBrush
import com.dalbefen.brushes.IceHeadBrush
import com.dalbefen.brushes.NeonDoubleBrush
import com.dalbefen.brushes.NeonDoublePerlinBrush
import com.dalbefen.brushes.NeonHeadBrush
import com.dalbefen.brushes.NeonHueBrush
import com.dalbefen.brushes.NoneBrush
import com.dalbefen.brushes.BaseBrush
import com.dalbefen.brushes.mimimi.a.FeatherBrush
import com.dalbefen.brushes.mimimi.b.HeartPlacerBrush
import com.dalbefen.brushes.mimimi.lollipop.LollipopBrush
import com.dalbefen.brushes.mimimi.d.RainbowBrush
import com.dalbefen.brushes.mimimi.e.StarPlacerBrush
import com.dalbefen.brushes.mimimi.petalbrush.Petal2Brush
import com.dalbefen.brushes.mimimi.petalbrush.PetalBrush
import com.dalbefen.brushes.mimimi.unicorn.UnicornBrush
import com.dalbefen.brushes.xmas.a.Conifer2Brush
import com.dalbefen.brushes.xmas.b.GarlandBrush
import com.dalbefen.brushes.xmas.lollipop.ChristmasLollipopBrush
import com.dalbefen.brushes.xmas.c.SnowPlacerBrush
import com.dalbefen.brushes.xmas.d.TinselColorable
import com.dalbefen.brushes.xmas.serpentine.SerpentineBrush
import com.dalbefen.misc.EffectSet.*

object BrushSets {

    // A HashSet, so the order of brushes across sets is not fixed; within one set, the brushes
    // keep their list order.
    @JvmField
    val enabledSets: MutableSet<EffectSet> = HashSet()
    @JvmField
    val unavailableSets: MutableSet<EffectSet> = HashSet()
    // Sets with no entry here, such as FULL, add nothing through the ?.let in the getters.
    @JvmField
    val brushesBySet: MutableMap<EffectSet, List<Brush>> = HashMap()

    // Null until init; while null, unlock writes nothing, but refresh throws.
    private var preferences : SharedPreferences? = null

    // Aggregate sets that contribute no brushes of their own
    private val excludedSets = listOf(DEFAULT, FULL, CHRISTMAS_BOTH, MIMIMI_FULL)

    @JvmStatic
    fun getEnabledBrushes() : List<Brush>{
        val result = ArrayList<Brush>()

        // With FIRE and BASE enabled, this returns the four FIRE brushes plus the two BASE
        // brushes. The same Brush instances are returned on every call.
        enabledSets.forEach {
            if (!excludedSets.contains(it)) {
                brushesBySet[it]?.let {
                    result.addAll(it)
                }
            }
        }

        return result
    }

    @JvmStatic
    fun getUnavailableBrushes() : List<Brush>{
        val result = ArrayList<Brush>()

        unavailableSets.forEach {
            if (!excludedSets.contains(it)) {
                brushesBySet[it]?.let {
                    result.addAll(it)
                }
            }
        }

        return result
    }

    @JvmStatic
    fun init(preferences: SharedPreferences) {
        // Must be stored before refresh, which reads it.
        this.preferences = preferences

        refresh()
    }

    fun unlock(set: EffectSet) {
        // Sets both purchase keys for the set to true; apply updates the in-memory values at once
        // and writes to disk later. refresh then recomputes both sets.
        preferences?.edit()?.putBoolean(set.googleIDBrushSet, true)?.putBoolean(set.samsungIDBrushSet, true)?.apply()
        refresh()
    }

    @JvmStatic
    fun refresh(){
        // Clearing first keeps sets from an earlier refresh from lingering.
        enabledSets.clear()
        unavailableSets.clear()

        // DEFAULT is never enabled or unavailable, so its brushes never come from either getter.
        enabledSets.addAll(EffectSet.values().filter { it != EffectSet.DEFAULT }.filter { PurchaseManager.isSetUnlocked(it) })

        // The availableFeatures flag turns on BASE even if PurchaseManager does not report it
        // unlocked.
        if(preferences!!.getBoolean("availableFeatures",false) && !enabledSets.contains(EffectSet.BASE))
            enabledSets.add(EffectSet.BASE)

        // Every set except DEFAULT that is not enabled becomes unavailable.
        EffectSet.values().forEach { if(!enabledSets.contains(it) && it != DEFAULT) unavailableSets.add(it) }

        // If any of these five sets is enabled, FULL leaves the unavailable set without being
        // enabled, so it is in neither set; with only FIRE unlocked, FULL is dropped.
        if((enabledSets intersect listOf(ICE, FIRE, NEON, MIMIMI, MIMIMI2)).isNotEmpty())
            unavailableSets.remove(FULL)
    }

    init {
        // Runs once, when the object is first used, so every getter shares these Brush instances.
        brushesBySet[DEFAULT] = listOf(NoneBrush(), DarknessBrush(), CompanionBrush(), EraserBrush())
        brushesBySet[CHRISTMAS_1] = listOf(Conifer2Brush(), TinselColorable(), SerpentineBrush())
        brushesBySet[CHRISTMAS_2] = listOf(GarlandBrush(), SnowPlacerBrush(), ChristmasLollipopBrush())
        brushesBySet[BASE] = listOf(BrightnessBrush(), BaseBrush())
        brushesBySet[FIRE] = listOf(FireHeadBrush(), FireTailBrush(), HeadDoublePerlinBrush(), HeadDoubleBrush())
        brushesBySet[ICE] = listOf(IceHeadBrush(), IceDragonBrush(), IceDoublePerlinBrush(), IceDoubleBrush())
        brushesBySet[NEON] = listOf(NeonHueBrush(), NeonHeadBrush(), NeonDoubleBrush(), NeonDoublePerlinBrush())
        brushesBySet[MIMIMI] = listOf(RainbowBrush(), UnicornBrush(), StarPlacerBrush(), FeatherBrush())
        brushesBySet[MIMIMI2] = listOf(HeartPlacerBrush(),LollipopBrush(),Petal2Brush(),
            PetalBrush())
    }
}
