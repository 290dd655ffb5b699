/*
 * A stateless adapter to interface e that turns an int into whatever a PermissionHelper static
 * handler returns for it.
 */
package com.branerio.ui.utils;

import com.b.a.a.e;

public final /* synthetic */ class _$$Lambda$d$ixB890a_Yh_LzqptlMrgrtBL9DU implements e {
    /**
     * The private constructor makes this shared instance the only one.
     */
    public static final /* synthetic */ _$$Lambda$d$ixB890a_Yh_LzqptlMrgrtBL9DU INSTANCE = new _$$Lambda$d$ixB890a_Yh_LzqptlMrgrtBL9DU();

    private /* synthetic */ _$$Lambda$d$ixB890a_Yh_LzqptlMrgrtBL9DU() {
    }

    @Override
    public final Object apply(int i) {
        return PermissionHelper._lambda$ixB890a_Yh_LzqptlMrgrtBL9DU(i);
    }
}
