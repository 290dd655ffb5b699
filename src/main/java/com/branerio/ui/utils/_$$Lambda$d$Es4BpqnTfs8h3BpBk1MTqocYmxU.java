/*
 * A dialog click listener that forwards a captured PermissionHelper.Request, the dialog and the
 * clicked value to a PermissionHelper static handler.
 */
package com.branerio.ui.utils;

import android.content.DialogInterface;

public final /* synthetic */ class _$$Lambda$d$Es4BpqnTfs8h3BpBk1MTqocYmxU implements DialogInterface.OnClickListener {
    private final /* synthetic */ PermissionHelper.Request f$0;

    public /* synthetic */ _$$Lambda$d$Es4BpqnTfs8h3BpBk1MTqocYmxU(PermissionHelper.Request request) {
        this.f$0 = request;
    }

    /**
     * The clicked value is passed through without any checks.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionHelper._lambda$Es4BpqnTfs8h3BpBk1MTqocYmxU(this.f$0, dialogInterface, i);
    }
}
