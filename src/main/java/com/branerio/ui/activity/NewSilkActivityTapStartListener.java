/*
 * Draw-view OnTapStartListener that calls NewSilkActivity.handleTapStart on the activity captured
 * at construction whenever a tap starts.
 */
package com.branerio.ui.activity;

import com.dalbefen.viewelements.silkdrawview.OnTapStartListener;

public final class NewSilkActivityTapStartListener implements OnTapStartListener {
    private final NewSilkActivity activity;

    public NewSilkActivityTapStartListener(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final void onTapStart() {
        NewSilkActivity.handleTapStart(this.activity);
    }
}
