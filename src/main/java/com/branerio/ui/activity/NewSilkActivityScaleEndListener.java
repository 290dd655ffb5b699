/*
 * ViewUtils2 animation-end callback that forwards the end of the animation to
 * NewSilkActivity.onScaleEnd for the stored activity.
 */
package com.branerio.ui.activity;

import com.dalbefen.misc.ViewUtils2;

public final class NewSilkActivityScaleEndListener implements ViewUtils2.AnimationEndListener {
    private final NewSilkActivity activity;

    public NewSilkActivityScaleEndListener(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final void onAnimationEnd() {
        NewSilkActivity.onScaleEnd(this.activity);
    }
}
