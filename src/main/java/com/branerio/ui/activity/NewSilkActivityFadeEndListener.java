/*
 * ViewUtils2 animation-end callback that calls NewSilkActivity.onFadeEnd with the activity it was
 * built with once the animation finishes.
 */
package com.branerio.ui.activity;

import com.dalbefen.misc.ViewUtils2;

public final class NewSilkActivityFadeEndListener implements ViewUtils2.AnimationEndListener {
    private final NewSilkActivity activity;

    public NewSilkActivityFadeEndListener(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final void onAnimationEnd() {
        NewSilkActivity.onFadeEnd(this.activity);
    }
}
