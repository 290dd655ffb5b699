/*
 * Adapts a captured com.d.a.b_2 object to interface f.
 */
package com.branerio.ui.utils;

import com.b.a.a.f;

public final /* synthetic */ class _$$Lambda$3_0lCqkLye82zSF2rKqZAJR5mAw implements f {
    private final /* synthetic */ com.d.a.b_2 f$0;

    public /* synthetic */ _$$Lambda$3_0lCqkLye82zSF2rKqZAJR5mAw(com.d.a.b_2 filter) {
        this.f$0 = filter;
    }

    /**
     * Casts the argument to String, so any other type throws ClassCastException, then returns the
     * captured object's a result.
     */
    @Override
    public final boolean test(Object obj) {
        return this.f$0.a((String) obj);
    }
}
