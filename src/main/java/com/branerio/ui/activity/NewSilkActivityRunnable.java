/*
 * Runnable that calls NewSilkActivity.runAction on the activity captured at construction every
 * time it runs.
 */
package com.branerio.ui.activity;

public final class NewSilkActivityRunnable implements Runnable {
    private final NewSilkActivity activity;

    public NewSilkActivityRunnable(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final void run() {
        NewSilkActivity.runAction(this.activity);
    }
}
