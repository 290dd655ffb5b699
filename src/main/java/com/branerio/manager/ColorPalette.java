/*
 * Six fixed color-slot names plus a current-color lookup by Context.
 */
package com.branerio.manager;

import android.content.Context;

public interface ColorPalette {

    String[] names = {"zuko", "Toff", "Katara", "Aang", "Azai", "Sokka"};

    int getCurrentColor(Context context);
}
