/*
 * An RxJava Consumer that forwards each Boolean it receives to a PermissionHelper static handler,
 * together with a captured PermissionHelper.Request, a g value and an int.
 */
package com.branerio.ui.utils;

import android.support.v4.app.g;

import io.reactivex.functions.Consumer;

public final /* synthetic */ class _$$Lambda$d$Wfc8Tz_Rx0I3jewOMXw5WSah7wg implements Consumer {
    private final /* synthetic */ PermissionHelper.Request f$0;
    private final /* synthetic */ g f$1;
    private final /* synthetic */ int f$2;

    public /* synthetic */ _$$Lambda$d$Wfc8Tz_Rx0I3jewOMXw5WSah7wg(PermissionHelper.Request request, g activity, int i) {
        this.f$0 = request;
        this.f$1 = activity;
        this.f$2 = i;
    }

    /**
     * The three captured values come before the received Boolean; a value that is not a Boolean
     * throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        PermissionHelper._lambda$Wfc8Tz_Rx0I3jewOMXw5WSah7wg(this.f$0, this.f$1, this.f$2, (Boolean) obj);
    }
}
