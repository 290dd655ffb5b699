/*
 * Builds three int arrays indexed by ResultType ordinal and sized to the enum's constant count,
 * each mapping SUCCESS to 1. Every other ResultType constant keeps the default 0, so a lookup
 * tells only SUCCESS apart from everything else.
 */
package com.branerio.feature.sharing.socials;

import com.branerio.feature.sharing.shareresult.ResultType;

// Ordinal lookup tables for switches over ResultType.
public final class ShareResultSwitchMap {
    public static final int[] $SwitchMap$com$branerio$feature$sharing$shareresult$ResultType = new int[ResultType.values().length];
    public static final int[] $SwitchMap$com$branerio$feature$sharing$shareresult$ResultType$;
    public static final int[] $SwitchMap$com$branerio$feature$sharing$shareresult$ResultType$$;

    static {
        $SwitchMap$com$branerio$feature$sharing$shareresult$ResultType[ResultType.SUCCESS.ordinal()] = 1;
        // Each table is a separate array, so writing to one leaves the other two unchanged.
        $SwitchMap$com$branerio$feature$sharing$shareresult$ResultType$ = new int[ResultType.values().length];
        $SwitchMap$com$branerio$feature$sharing$shareresult$ResultType$[ResultType.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$branerio$feature$sharing$shareresult$ResultType$$ = new int[ResultType.values().length];
        $SwitchMap$com$branerio$feature$sharing$shareresult$ResultType$$[ResultType.SUCCESS.ordinal()] = 1;
    }
}
