/*
 * A shared Runnable with no captured state that runs a static method of PermissionHelper.Request
 * when invoked.
 */
package com.branerio.ui.utils;

public final /* synthetic */ class _$$Lambda$d$a$jBivEz7up2Yl7EBCYR0qn6tzjo4 implements Runnable {
    /**
     * The constructor is private, so this reused instance is the only one.
     */
    public static final /* synthetic */ _$$Lambda$d$a$jBivEz7up2Yl7EBCYR0qn6tzjo4 INSTANCE = new _$$Lambda$d$a$jBivEz7up2Yl7EBCYR0qn6tzjo4();

    private /* synthetic */ _$$Lambda$d$a$jBivEz7up2Yl7EBCYR0qn6tzjo4() {
    }

    @Override
    public final void run() {
        PermissionHelper.Request._lambda$jBivEz7up2Yl7EBCYR0qn6tzjo4();
    }
}
