/*
 * Supplies a fresh NotificationRepository wherever a NotificationProvider is needed, one per call.
 */
package com.branerio.di;

import com.branerio.feature.notification.NotificationProvider;
import com.branerio.feature.notification.NotificationRepository;

public class FeatureModule {
    public NotificationProvider provideFeatureInteractor() {
        return new NotificationRepository();
    }
}
