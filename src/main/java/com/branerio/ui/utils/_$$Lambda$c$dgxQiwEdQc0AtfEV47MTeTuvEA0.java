/*
 * A dialog click listener that hands the dialog, the clicked value and a captured
 * DrawerMenuController to a static handler.
 */
package com.branerio.ui.utils;

import android.content.DialogInterface;

public final /* synthetic */ class _$$Lambda$c$dgxQiwEdQc0AtfEV47MTeTuvEA0 implements DialogInterface.OnClickListener {
    private final /* synthetic */ DrawerMenuController f$0;

    public /* synthetic */ _$$Lambda$c$dgxQiwEdQc0AtfEV47MTeTuvEA0(DrawerMenuController controller) {
        this.f$0 = controller;
    }

    /**
     * The dialog and the int arrive from the dialog framework and are forwarded unchanged.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DrawerMenuController._lambda$dgxQiwEdQc0AtfEV47MTeTuvEA0(this.f$0, dialogInterface, i);
    }
}
