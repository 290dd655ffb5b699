/*
 * Maps each Meta.BuildType ordinal to a small case number, SAMSUNG to 1 and GOOGLE to 2.
 */
package com.branerio.di;

import com.dalbefen.misc.Meta;

// Ordinal lookup table for switches over Meta.BuildType.
public final class BuildTypeSwitchMap {
    /**
     * Sized by values(), so any constant not set in the static block reads 0.
     */
    public static final int[] $SwitchMap$com$dalbefen$misc$Meta$BuildType = new int[Meta.BuildType.values().length];

    static {
        $SwitchMap$com$dalbefen$misc$Meta$BuildType[Meta.BuildType.SAMSUNG.ordinal()] = 1;
        $SwitchMap$com$dalbefen$misc$Meta$BuildType[Meta.BuildType.GOOGLE.ordinal()] = 2;
    }
}
