/*
 * Holds two tables that map Meta.BuildType ordinals to case numbers, each giving GOOGLE 1 and
 * SAMSUNG 2. That order is the reverse of BuildTypeSwitchMap, so code must read the table it was
 * numbered against.
 */
package com.branerio.di;

import com.dalbefen.misc.Meta;

// Ordinal lookup tables for switches over Meta.BuildType.
public final class BuildTypeSwitchMaps {
    public static final int[] $SwitchMap$com$dalbefen$misc$Meta$BuildType = new int[Meta.BuildType.values().length];
    /**
     * Declared blank final, so the static block must assign it exactly once.
     */
    public static final int[] $SwitchMap$com$dalbefen$misc$Meta$BuildType$;

    static {
        $SwitchMap$com$dalbefen$misc$Meta$BuildType[Meta.BuildType.GOOGLE.ordinal()] = 1;
        $SwitchMap$com$dalbefen$misc$Meta$BuildType[Meta.BuildType.SAMSUNG.ordinal()] = 2;
        // Allocated here, after the first table is filled; constants left unset read 0.
        $SwitchMap$com$dalbefen$misc$Meta$BuildType$ = new int[Meta.BuildType.values().length];
        $SwitchMap$com$dalbefen$misc$Meta$BuildType$[Meta.BuildType.GOOGLE.ordinal()] = 1;
        $SwitchMap$com$dalbefen$misc$Meta$BuildType$[Meta.BuildType.SAMSUNG.ordinal()] = 2;
    }
}
