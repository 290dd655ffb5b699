/*
 * Binds a DrawerMenuController and one MenuItem fixed at construction, then forwards both to a
 * static handler with each MenuItem it receives.
 */
package com.branerio.ui.utils;

import android.view.MenuItem;

public final /* synthetic */ class _$$Lambda$c$Lxt5BZ7N8NvPcJy1IPlMEJmqwWg implements com.b.a.a.b_2 {
    private final /* synthetic */ DrawerMenuController f$0;
    private final /* synthetic */ MenuItem f$1;

    public /* synthetic */ _$$Lambda$c$Lxt5BZ7N8NvPcJy1IPlMEJmqwWg(DrawerMenuController controller, MenuItem menuItem) {
        this.f$0 = controller;
        this.f$1 = menuItem;
    }

    /**
     * The captured item is passed before the received one, so the handler gets two items.
     */
    @Override
    public final void accept(Object obj) {
        DrawerMenuController._lambda$Lxt5BZ7N8NvPcJy1IPlMEJmqwWg(this.f$0, this.f$1, (MenuItem) obj);
    }
}
