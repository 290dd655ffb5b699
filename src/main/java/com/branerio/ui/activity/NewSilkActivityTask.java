/*
 * Runnable that calls NewSilkActivity.runTask on the activity captured at construction each time
 * it runs.
 */
package com.branerio.ui.activity;

public final class NewSilkActivityTask implements Runnable {
    private final NewSilkActivity activity;

    public NewSilkActivityTask(NewSilkActivity newSilkActivity) {
        this.activity = newSilkActivity;
    }

    @Override
    public final void run() {
        NewSilkActivity.runTask(this.activity);
    }
}
