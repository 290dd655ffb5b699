/*
 * Keeps the color palette, the current color and the screen orientation in default preferences.
 * Each of the six slots in names is stored under that name, falling back to the color resources
 * color_1 to color_6 until saved. selectColor moves a color to the front of the palette and saves
 * the reordered list, and the current color falls back to the first slot.
 */
package com.branerio.manager;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.dalbefen.SilkApplication;
import com.dalbefen.misc.AppPreferences;
import com.dalbefen.misc.Utils;
import com.dalbefen.utility.ListUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.branerio.manager.prefs.BasePrefs;
import com.branerio.manager.prefs.PrefsAccessor;

import java.util.List;

public class ThemeManager implements ColorPalette, OrientationSettings {

    private PrefsAccessor preferences = new BasePrefs(AppPreferences.getDefaultPreferences());

    private static ThemeManager instance;

    public static ThemeManager getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    @Override
    public void setScreenOrientation(int orientation) {
        preferences.putValue("PREF_SCREEN_ORIENTATION", orientation);
    }

    @Override
    public int getScreenOrientation() {
        // Until an orientation is stored, the current display orientation is returned.
        return preferences.getInt("PREF_SCREEN_ORIENTATION", Utils.getDisplayOrientation(SilkApplication.getInstance()));
    }

    public Integer[] getColors(Context source) {
        return Stream.range(0, names.length)
                .map((Integer index) -> createColor(source, index))
                .collect(Collectors.toList())
                .toArray(new Integer[names.length]);
    }

    private Integer createColor(Context context, Integer index) {
        String key = names[index];
        // Index 0 maps to resource "color_1" and index 5 to "color_6".
        int resource = Utils.getResourceId(context, "color", "color_" + (index + 1));
        return preferences.getInt(key, ContextCompat.getColor(context, resource));
    }

    public void saveColors(Integer[] colors) {
        // colors must not be longer than names, since each index also selects a preference key.
        Stream.range(0, colors.length).forEach(index -> saveColor(colors, index));
    }

    private void saveColor(Integer[] colors, Integer index) {
        String theme = names[index];
        preferences.putValue(theme, colors[index]);
    }

    @Override
    public int getCurrentColor(Context context) {
        return preferences.getInt("CURRENT_COLOR", getColors(context)[0]);
    }

    public void setCurrentColor(int color) {
        preferences.putValue("CURRENT_COLOR", color);
    }

    public void selectColor(Context context, int selected) {
        Integer[] array = getColors(context);
        // The last slot doubles as the "not found" marker, and that entry is the one dropped for a
        // new color.
        int destinationIndex = array.length - 1;
        // Example with palette [A,B,C,D,E,F]: selecting D gives [D,A,B,C,E,F]; selecting an absent
        // X drops F and gives [X,A,B,C,D,E]; selecting F also takes the first branch and gives
        // [F,A,B,C,D,E].
        Integer findIndex = Stream.range(0, array.length)
                .filter((Integer index) -> matchesColor(array, selected, index))
                .findFirst()
                .orElse(destinationIndex);
        List<Integer> colors = ListUtils.toMutableList(array);
        if (findIndex == destinationIndex) {
            // The cast picks List.remove(int), removing by position rather than removing the first
            // element equal to the boxed index.
            colors.remove((int)findIndex);
            colors.add(0, selected);
        } else {
            Integer color = colors.remove(findIndex.intValue());
            colors.add(0, color);
        }
        saveColors(colors.toArray(new Integer[colors.size()]));
    }

    private static boolean matchesColor(Integer[] array, int selected, Integer index) {
        // Comparing an Integer with an int unboxes it, so the color values are compared, not
        // object references.
        return array[index] == selected;
    }
}
