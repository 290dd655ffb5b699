/*
 * Click listener that ignores the clicked view and calls makeToast on the
 * PreviewBackgroundActivity with the string captured at construction.
 */
package com.branerio.ui.activity;

import android.view.View;

public final class PreviewBackgroundClickListener implements View.OnClickListener {
    private final PreviewBackgroundActivity owner;
    private final String value;

    public PreviewBackgroundClickListener(PreviewBackgroundActivity owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        owner.makeToast(value);
    }
}
