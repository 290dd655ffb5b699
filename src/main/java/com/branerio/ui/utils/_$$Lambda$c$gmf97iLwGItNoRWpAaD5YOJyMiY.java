/*
 * A stateless dialog click listener; its shared INSTANCE forwards the dialog and clicked value to
 * a DrawerMenuController static handler that takes no controller.
 */
package com.branerio.ui.utils;

import android.content.DialogInterface;

public final /* synthetic */ class _$$Lambda$c$gmf97iLwGItNoRWpAaD5YOJyMiY implements DialogInterface.OnClickListener {
    /**
     * Because the constructor is private, this is the only instance, and it is reused on every
     * use.
     */
    public static final /* synthetic */ _$$Lambda$c$gmf97iLwGItNoRWpAaD5YOJyMiY INSTANCE = new _$$Lambda$c$gmf97iLwGItNoRWpAaD5YOJyMiY();

    private /* synthetic */ _$$Lambda$c$gmf97iLwGItNoRWpAaD5YOJyMiY() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DrawerMenuController._lambda$gmf97iLwGItNoRWpAaD5YOJyMiY(dialogInterface, i);
    }
}
