package com.dalbefen.misc;

import com.qualaza.AppConstants;

/**
 * What kind of app this build is: the store it is built for and whether it is the free or the paid
 * application. This build is the FREE application for GOOGLE.
 */
public final class Meta {

    public enum BuildType {GOOGLE, SAMSUNG, NOKIA}

    public enum ApplicationType {FREE, PRO}

    public static final BuildType buildType = AppConstants.buildType;

    public static final ApplicationType applicationType = ApplicationType.FREE;

    private Meta() {
    }

    /** Purchases are offered in this build. */
    public static boolean isPurchaseDisabled() {
        return false;
    }

    public static boolean isDrawModeTrackingEnabled() {
        return true;
    }
}
