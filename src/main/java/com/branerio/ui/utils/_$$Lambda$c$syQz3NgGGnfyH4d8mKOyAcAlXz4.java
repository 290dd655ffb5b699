/*
 * Carries a DrawerMenuController and hands it, with each accepted MenuItem, to that controller's
 * static handler.
 */
package com.branerio.ui.utils;

import android.view.MenuItem;

public final /* synthetic */ class _$$Lambda$c$syQz3NgGGnfyH4d8mKOyAcAlXz4 implements com.b.a.a.b_2 {
    private final /* synthetic */ DrawerMenuController f$0;

    public /* synthetic */ _$$Lambda$c$syQz3NgGGnfyH4d8mKOyAcAlXz4(DrawerMenuController controller) {
        this.f$0 = controller;
    }

    /**
     * Anything other than a MenuItem fails the cast with ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        DrawerMenuController._lambda$syQz3NgGGnfyH4d8mKOyAcAlXz4(this.f$0, (MenuItem) obj);
    }
}
