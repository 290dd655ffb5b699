/*
 * Adapts an RxJava consumer to BaseActivity: each emitted Notification2 is handed, together with
 * the stored activity, to the static onEffectSetLoaded method.
 */
package com.branerio.ui.activity;

import com.branerio.feature.notification.Notification2;

import io.reactivex.functions.Consumer;

public final class BaseActivityEffectSetConsumer implements Consumer<Notification2> {
    private final BaseActivity owner;

    public BaseActivityEffectSetConsumer(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Notification2 effectSetNotification2) {
        BaseActivity.onEffectSetLoaded(owner, effectSetNotification2);
    }
}
