/*
 * A stateless Runnable; its single INSTANCE calls one no-argument static method of
 * PermissionHelper.Request.
 */
package com.branerio.ui.utils;

public final /* synthetic */ class _$$Lambda$d$a$YQ7S2QnqEsa0sedT9ksXSLR8lb0 implements Runnable {
    /**
     * This is the sole instance, since the constructor is private.
     */
    public static final /* synthetic */ _$$Lambda$d$a$YQ7S2QnqEsa0sedT9ksXSLR8lb0 INSTANCE = new _$$Lambda$d$a$YQ7S2QnqEsa0sedT9ksXSLR8lb0();

    private /* synthetic */ _$$Lambda$d$a$YQ7S2QnqEsa0sedT9ksXSLR8lb0() {
    }

    @Override
    public final void run() {
        PermissionHelper.Request._lambda$YQ7S2QnqEsa0sedT9ksXSLR8lb0();
    }
}
