/*
 * A menu item click listener that routes each click through a DrawerMenuController static handler,
 * along with a captured com.b.a.a.b_2 action.
 */
package com.branerio.ui.utils;

import android.view.MenuItem;

public final /* synthetic */ class _$$Lambda$c$w_P5S7aqwDMYnif0WkRS6_cEqLc implements MenuItem.OnMenuItemClickListener {
    private final /* synthetic */ DrawerMenuController f$0;
    private final /* synthetic */ com.b.a.a.b_2 f$1;

    public /* synthetic */ _$$Lambda$c$w_P5S7aqwDMYnif0WkRS6_cEqLc(DrawerMenuController controller, com.b.a.a.b_2 action) {
        this.f$0 = controller;
        this.f$1 = action;
    }

    /**
     * The handler's boolean is returned as it is to the menu framework, where true marks the click
     * as handled.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return DrawerMenuController._lambda$w_P5S7aqwDMYnif0WkRS6_cEqLc(this.f$0, this.f$1, menuItem);
    }
}
