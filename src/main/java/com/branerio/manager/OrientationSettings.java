/*
 * Stores and reads back a screen orientation held as an int.
 */
package com.branerio.manager;

public interface OrientationSettings {
    void setScreenOrientation(int orientation);

    int getScreenOrientation();
}
