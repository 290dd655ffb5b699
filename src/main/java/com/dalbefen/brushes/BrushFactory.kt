/*
 * Maps each BrushType to a new Brush instance, from the base, fire, ice, neon and eraser brushes
 * to the themed ones in the xmas and mimimi packages.
 */
package com.dalbefen.brushes

import com.dalbefen.brushes.mimimi.a.FeatherBrush
import com.dalbefen.brushes.mimimi.b.HeartPlacerBrush
import com.dalbefen.brushes.mimimi.petalbrush.Petal2Brush
import com.dalbefen.brushes.mimimi.petalbrush.PetalBrush
import com.dalbefen.brushes.mimimi.d.RainbowBrush
import com.dalbefen.brushes.mimimi.e.StarPlacerBrush
import com.dalbefen.brushes.mimimi.unicorn.UnicornBrush
import com.dalbefen.brushes.xmas.a.Conifer2Brush
import com.dalbefen.brushes.xmas.a.Conifer3Brush
import com.dalbefen.brushes.xmas.a.Conifer4Brush
import com.dalbefen.brushes.xmas.a.ConiferLeftBrush
import com.dalbefen.brushes.xmas.a.ConiferRightBrush
import com.dalbefen.brushes.xmas.a.ConiferStandardBrush
import com.dalbefen.brushes.xmas.b.GarlandBrush
import com.dalbefen.brushes.xmas.lollipop.ChristmasLollipopBrush
import com.dalbefen.brushes.xmas.serpentine.SerpentineBrush
import com.dalbefen.brushes.xmas.c.SnowPlacerBrush
import com.dalbefen.brushes.xmas.d.Tinsel
import com.dalbefen.brushes.xmas.d.Tinsel2Random
import com.dalbefen.brushes.xmas.d.TinselColorable
import com.dalbefen.brushes.xmas.d.TinselRandom

object BrushFactory {
    /**
     * JvmStatic lets Java callers write BrushFactory.create without going through the object
     * instance.
     */
    @JvmStatic
    fun create(brush: BrushType): Brush {
        // The when is used as a value and has no else branch, so the compiler requires a branch
        // for every BrushType. Adding a constant without a branch here stops the build. Each call
        // builds a fresh instance, so callers never share a brush's state.
        return when (brush) {
            BrushType.NONE -> NoneBrush()
            BrushType.BRIGHTNESS -> BrightnessBrush()
            BrushType.DARKNESS -> DarknessBrush()
            BrushType.COMPANION -> CompanionBrush()
            // RAINBOW maps to the plain BaseBrush, while MIMIMI_RAINBOW maps to the imported
            // RainbowBrush.
            BrushType.RAINBOW -> BaseBrush()
            BrushType.FIREHEAD -> FireHeadBrush()
            BrushType.FIRETAIL -> FireTailBrush()
            BrushType.HEADDOUBLE -> HeadDoubleBrush()
            BrushType.HEADDOUBLEPERLIN -> HeadDoublePerlinBrush()
            BrushType.ICEHEAD -> IceHeadBrush()
            BrushType.ICEDRAGON -> IceDragonBrush()
            BrushType.ICEDOUBLE -> IceDoubleBrush()
            BrushType.ICEDOUBLEPERLIN -> IceDoublePerlinBrush()
            BrushType.NEONHUE -> NeonHueBrush()
            BrushType.NEONHEAD -> NeonHeadBrush()
            BrushType.NEONDOUBLE -> NeonDoubleBrush()
            BrushType.NEONDOUBLEPERLIN -> NeonDoublePerlinBrush()
            BrushType.ERASER -> EraserBrush()
            BrushType.SERPENTINE -> SerpentineBrush()
            BrushType.SNOW_PLACER -> SnowPlacerBrush()
            BrushType.GARLAND -> GarlandBrush()
            BrushType.CONIFER -> ConiferStandardBrush()
            BrushType.CONIFER2 -> Conifer2Brush()
            // The left and right variants are separate classes, not one class with a direction
            // flag.
            BrushType.CONIFER2RIGHT -> ConiferRightBrush()
            BrushType.CONIFER2LEFT -> ConiferLeftBrush()
            BrushType.CONIFER3 -> Conifer3Brush()
            BrushType.CONIFER4 -> Conifer4Brush()
            BrushType.TINSEL -> Tinsel()
            BrushType.TINSEL_RANDOM -> TinselRandom()
            BrushType.TINSEL_2_RANDOM -> Tinsel2Random()
            BrushType.TINSEL_COLORABLE -> TinselColorable()
            BrushType.LOLLIPOP -> ChristmasLollipopBrush()
            BrushType.MIMIMI_RAINBOW -> RainbowBrush()
            BrushType.UNICORN -> UnicornBrush()
            BrushType.PETAL -> PetalBrush()
            BrushType.PETAL2 -> Petal2Brush()
            BrushType.FEATHER -> FeatherBrush()
            BrushType.HEART_PLACER -> HeartPlacerBrush()
            BrushType.STAR_PLACER -> StarPlacerBrush()
            // LOLLIPOP2 uses a fully qualified name, so no import names it. LOLLIPOP maps to
            // ChristmasLollipopBrush instead.
            BrushType.LOLLIPOP2 -> com.dalbefen.brushes.mimimi.lollipop.LollipopBrush()
        }
    }
}
