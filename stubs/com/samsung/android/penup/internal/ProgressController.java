// Stand-in for the PenUp SDK (not served by any registry): ProgressController, a spinner shown while a call runs.
package com.samsung.android.penup.internal;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressController {
    private final Context context;
    private ProgressDialog dialog;

    public ProgressController(Context context) {
        this.context = context;
    }

    public void show(boolean cancelable) {
        if (dialog == null) dialog = new ProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
