package com.qualaza;

import com.dalbefen.misc.Meta;

/**
 * Constants of this build of the app.
 */
public final class AppConstants {

    public static final Meta.BuildType buildType = Meta.BuildType.GOOGLE;

    private AppConstants() {
    }
}
