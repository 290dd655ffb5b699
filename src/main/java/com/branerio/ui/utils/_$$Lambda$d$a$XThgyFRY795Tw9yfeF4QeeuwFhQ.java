/*
 * A shared, stateless Runnable whose run calls a no-argument static method on
 * PermissionHelper.Request.
 */
package com.branerio.ui.utils;

public final /* synthetic */ class _$$Lambda$d$a$XThgyFRY795Tw9yfeF4QeeuwFhQ implements Runnable {
    /**
     * Because the constructor is private, this is the only instance; callers reuse it.
     */
    public static final /* synthetic */ _$$Lambda$d$a$XThgyFRY795Tw9yfeF4QeeuwFhQ INSTANCE = new _$$Lambda$d$a$XThgyFRY795Tw9yfeF4QeeuwFhQ();

    private /* synthetic */ _$$Lambda$d$a$XThgyFRY795Tw9yfeF4QeeuwFhQ() {
    }

    @Override
    public final void run() {
        PermissionHelper.Request._lambda$XThgyFRY795Tw9yfeF4QeeuwFhQ();
    }
}
