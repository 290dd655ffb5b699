// Stand-in for the PenUp SDK (not served by any registry): BaseDialog, the base of its post and add-collection
// dialogs.
package com.samsung.android.penup.internal.collection;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.samsung.android.penup.AuthConfig;
import com.samsung.android.penup.internal.ProgressController;

abstract class BaseDialog extends Dialog {
    final Context context;
    final AuthConfig config;
    final ProgressController progress;

    BaseDialog(AuthConfig config) {
        super(config.getContext());
        this.config = config;
        this.context = config.getContext();
        this.progress = new ProgressController(context);
    }

    void showDialog() {
        adjustWidth();
        updateLayout();
        show();
    }

    void showAndFocus() {
        showDialog();
    }

    void adjustWidth() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    void updateLayout() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    void addHorizontalDivider(LinearLayout parent) {
        addDivider(parent, LinearLayout.LayoutParams.MATCH_PARENT, 1);
    }

    void addVerticalDivider(LinearLayout parent) {
        addDivider(parent, 1, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    private void addDivider(LinearLayout parent, int width, int height) {
        View divider = new View(context);
        divider.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        divider.setBackgroundColor(Color.parseColor("#d5d5d5"));
        parent.addView(divider);
    }
}
