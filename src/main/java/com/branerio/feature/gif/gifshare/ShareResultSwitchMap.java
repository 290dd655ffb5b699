/*
 * Fixed lookup from ResultType to a case number: SUCCESS gives 1, FAILURE gives 2, UNDEFINED gives
 * 3.
 */
package com.branerio.feature.gif.gifshare;

import com.branerio.feature.sharing.shareresult.ResultType;

// Maps ResultType constants to the case numbers of a switch over them.
public final class ShareResultSwitchMap {
    /**
     * The array is sized by ResultType.values().length, so any constant not set in the static
     * block reads 0 and matches no case.
     */
    public static final int[] $SwitchMap$com$branerio$feature$sharing$shareresult$ResultType = new int[ResultType.values().length];

    static {
        $SwitchMap$com$branerio$feature$sharing$shareresult$ResultType[ResultType.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$branerio$feature$sharing$shareresult$ResultType[ResultType.FAILURE.ordinal()] = 2;
        $SwitchMap$com$branerio$feature$sharing$shareresult$ResultType[ResultType.UNDEFINED.ordinal()] = 3;
    }
}
