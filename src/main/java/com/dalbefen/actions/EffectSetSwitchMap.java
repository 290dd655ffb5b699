/*
 * Two lookup tables indexed by EffectSet ordinal, filled once in the static initialiser. Each maps
 * FULL, CHRISTMAS_BOTH and MIMIMI_FULL to case numbers 1 to 3, and every other constant keeps the
 * default 0.
 */
package com.dalbefen.actions;

import com.dalbefen.misc.EffectSet;

/**
 * Switch maps from EffectSet constants to switch case indices.
 */
public final class EffectSetSwitchMap {
    public static final int[] $SwitchMap$com$dalbefen$misc$EffectSet = new int[EffectSet.values().length];
    public static final int[] $SwitchMap$com$dalbefen$misc$EffectSet$;

    static {
        $SwitchMap$com$dalbefen$misc$EffectSet[EffectSet.FULL.ordinal()] = 1;
        $SwitchMap$com$dalbefen$misc$EffectSet[EffectSet.CHRISTMAS_BOTH.ordinal()] = 2;
        $SwitchMap$com$dalbefen$misc$EffectSet[EffectSet.MIMIMI_FULL.ordinal()] = 3;
        // Here MIMIMI_FULL gets 2 and CHRISTMAS_BOTH gets 3, the reverse of the first table.
        $SwitchMap$com$dalbefen$misc$EffectSet$ = new int[EffectSet.values().length];
        $SwitchMap$com$dalbefen$misc$EffectSet$[EffectSet.FULL.ordinal()] = 1;
        $SwitchMap$com$dalbefen$misc$EffectSet$[EffectSet.MIMIMI_FULL.ordinal()] = 2;
        $SwitchMap$com$dalbefen$misc$EffectSet$[EffectSet.CHRISTMAS_BOTH.ordinal()] = 3;
    }
}
