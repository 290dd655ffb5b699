/*
 * Captures a DrawerMenuController so that each MenuItem accepted through com.b.a.a.b_2 reaches its
 * static handler.
 */
package com.branerio.ui.utils;

import android.view.MenuItem;

public final /* synthetic */ class _$$Lambda$c$h3NmuIvr6qPbAhR1agfEwReB8zc implements com.b.a.a.b_2 {
    private final /* synthetic */ DrawerMenuController f$0;

    public /* synthetic */ _$$Lambda$c$h3NmuIvr6qPbAhR1agfEwReB8zc(DrawerMenuController controller) {
        this.f$0 = controller;
    }

    /**
     * The argument must be a MenuItem; otherwise the cast throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        DrawerMenuController._lambda$h3NmuIvr6qPbAhR1agfEwReB8zc(this.f$0, (MenuItem) obj);
    }
}
