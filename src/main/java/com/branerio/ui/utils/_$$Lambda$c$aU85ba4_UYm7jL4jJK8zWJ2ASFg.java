/*
 * Binds a DrawerMenuController and forwards each MenuItem it receives to that controller's
 * matching static handler.
 */
package com.branerio.ui.utils;

import android.view.MenuItem;

public final /* synthetic */ class _$$Lambda$c$aU85ba4_UYm7jL4jJK8zWJ2ASFg implements com.b.a.a.b_2 {
    private final /* synthetic */ DrawerMenuController f$0;

    public /* synthetic */ _$$Lambda$c$aU85ba4_UYm7jL4jJK8zWJ2ASFg(DrawerMenuController controller) {
        this.f$0 = controller;
    }

    /**
     * Any argument that is not a MenuItem fails the cast with ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        DrawerMenuController._lambda$aU85ba4_UYm7jL4jJK8zWJ2ASFg(this.f$0, (MenuItem) obj);
    }
}
