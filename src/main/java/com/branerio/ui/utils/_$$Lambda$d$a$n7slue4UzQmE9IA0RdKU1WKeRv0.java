/*
 * A stateless Runnable whose run delegates to a no-argument static method on
 * PermissionHelper.Request.
 */
package com.branerio.ui.utils;

public final /* synthetic */ class _$$Lambda$d$a$n7slue4UzQmE9IA0RdKU1WKeRv0 implements Runnable {
    /**
     * Only this instance exists, because the constructor is private.
     */
    public static final /* synthetic */ _$$Lambda$d$a$n7slue4UzQmE9IA0RdKU1WKeRv0 INSTANCE = new _$$Lambda$d$a$n7slue4UzQmE9IA0RdKU1WKeRv0();

    private /* synthetic */ _$$Lambda$d$a$n7slue4UzQmE9IA0RdKU1WKeRv0() {
    }

    @Override
    public final void run() {
        PermissionHelper.Request._lambda$n7slue4UzQmE9IA0RdKU1WKeRv0();
    }
}
