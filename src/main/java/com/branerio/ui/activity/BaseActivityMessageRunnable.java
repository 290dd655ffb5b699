/*
 * Defers a call to BaseActivity.showMessage until run is invoked, using the activity and message
 * text captured at construction.
 */
package com.branerio.ui.activity;

public final class BaseActivityMessageRunnable implements Runnable {
    private final BaseActivity owner;
    private final String message;

    public BaseActivityMessageRunnable(BaseActivity owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        BaseActivity.showMessage(owner, message);
    }
}
