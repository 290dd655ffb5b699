/*
 * A dialog click listener that forwards the dialog and the clicked value, together with a captured
 * DrawerMenuController, to a static handler.
 */
package com.branerio.ui.utils;

import android.content.DialogInterface;

public final /* synthetic */ class _$$Lambda$c$OqmsOdFbEdTyb_lGZ7Qqdp5i6rQ implements DialogInterface.OnClickListener {
    private final /* synthetic */ DrawerMenuController f$0;

    public /* synthetic */ _$$Lambda$c$OqmsOdFbEdTyb_lGZ7Qqdp5i6rQ(DrawerMenuController controller) {
        this.f$0 = controller;
    }

    /**
     * The int is passed on unchanged; no filtering by button takes place here.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DrawerMenuController._lambda$OqmsOdFbEdTyb_lGZ7Qqdp5i6rQ(this.f$0, dialogInterface, i);
    }
}
