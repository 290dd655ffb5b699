/*
 * Draw-view OnCompleteListener that calls NewSilkActivity.handleComplete on the activity captured
 * at construction each time onComplete fires.
 */
package com.branerio.ui.activity;

import com.dalbefen.viewelements.silkdrawview.OnCompleteListener;

public final class NewSilkActivityCompleteListener implements OnCompleteListener {
    private final NewSilkActivity activity;

    public NewSilkActivityCompleteListener(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final void onComplete() {
        NewSilkActivity.handleComplete(this.activity);
    }
}
