/*
 * A stateless com.b.a.a.b_2 adapter whose single shared INSTANCE passes MenuItems to a
 * DrawerMenuController static handler.
 */
package com.branerio.ui.utils;

import android.view.MenuItem;

public final /* synthetic */ class _$$Lambda$c$iLHwiTqFfAWSadlIRbvdyZhEH9A implements com.b.a.a.b_2 {
    public static final /* synthetic */ _$$Lambda$c$iLHwiTqFfAWSadlIRbvdyZhEH9A INSTANCE = new _$$Lambda$c$iLHwiTqFfAWSadlIRbvdyZhEH9A();

    private /* synthetic */ _$$Lambda$c$iLHwiTqFfAWSadlIRbvdyZhEH9A() {
    }

    /**
     * No controller is involved; only the cast MenuItem is forwarded.
     */
    @Override
    public final void accept(Object obj) {
        DrawerMenuController._lambda$iLHwiTqFfAWSadlIRbvdyZhEH9A((MenuItem) obj);
    }
}
