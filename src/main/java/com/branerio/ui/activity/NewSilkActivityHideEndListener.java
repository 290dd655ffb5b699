/*
 * ViewUtils2 animation-end callback that calls NewSilkActivity.onHideEnd with the activity it was
 * built with when the animation completes.
 */
package com.branerio.ui.activity;

import com.dalbefen.misc.ViewUtils2;

public final class NewSilkActivityHideEndListener implements ViewUtils2.AnimationEndListener {
    private final NewSilkActivity activity;

    public NewSilkActivityHideEndListener(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final void onAnimationEnd() {
        NewSilkActivity.onHideEnd(this.activity);
    }
}
