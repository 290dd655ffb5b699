/*
 * Holds drawing settings and canvas size. Brush type and colour are the only persisted values: the
 * constructor reads them from the default SharedPreferences, and only save writes them back. Size,
 * orientation, thickness, the live flag and the override colour live only in memory. setSize
 * derives portrait, which getScreenRatio relies on.
 */
package com.dalbefen.silkelements;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.dalbefen.brushes.BrushType;

/**
 * What the next stroke is drawn with (brush type, colour, thickness) and the size
 * and orientation of the canvas.
 */
public class SilkState {

    public enum BrushDepth {
        DEFAULT("default"), THIN("thin"), THICK("thick");

        private final String name;

        BrushDepth(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * An unknown name gives DEFAULT.
         */
        public static BrushDepth getType(String name) {
            // The match is exact and case-sensitive; null also gives DEFAULT, since equals(null)
            // is false.
            for (BrushDepth depth : values()) {
                if (depth.name.equals(name)) return depth;
            }
            return DEFAULT;
        }
    }

    private static final String PREF_BRUSH = "silk_state_brush";
    private static final String PREF_COLOR = "silk_state_color";

    private Context context;
    public int width;
    public int height;
    public boolean portrait = true;
    public BrushDepth thickness = BrushDepth.DEFAULT;
    private boolean live;
    private int color;
    /**
     * A colour that replaces the chosen one for brushes that honour it; TRANSPARENT means unset.
     */
    private int overrideColor = Color.TRANSPARENT;
    private BrushType brushType = BrushType.NONE;

    public SilkState(Context context) {
        this.context = context;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // On first run the stored values default to NONE's name and white.
        brushType = BrushType.getType(prefs.getString(PREF_BRUSH, BrushType.NONE.getName()));
        color = prefs.getInt(PREF_COLOR, Color.WHITE);
    }

    public void save() {
        // apply writes to disk asynchronously and does not report failure.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_BRUSH, brushType.getName())
                .putInt(PREF_COLOR, color)
                .apply();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // A square canvas counts as portrait.
        portrait = width <= height;
    }

    /**
     * The short side over the long side.
     */
    public double getScreenRatio() {
        // A zero side gives 0 instead of dividing by zero; 1080x1920 gives 1080/1920 = 0.5625.
        if (width == 0 || height == 0) return 0;
        return portrait ? (double) width / height : (double) height / width;
    }

    /**
     * The base brush width: 7% of the short side.
     */
    public float getBase() {
        // A 1080x1920 canvas gives 1080 * 0.07 = 75.6.
        return Math.min(width, height) * 0.07f;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public int getColor() {
        return color;
    }

    /**
     * Returns the colour now set.
     */
    public int setColor(int color) {
        this.color = color;
        return color;
    }

    public int getOverrideColor() {
        return overrideColor;
    }

    public void setOverrideColor(int overrideColor) {
        this.overrideColor = overrideColor;
    }

    public BrushType getBrushType() {
        return brushType;
    }

    public void setBrushType(BrushType brushType) {
        this.brushType = brushType;
    }

    /**
     * Only the brush's type is kept, not the brush itself.
     */
    public void setBrush(com.dalbefen.brushes.Brush brush) {
        this.brushType = brush.getBrushType();
    }

    public String getCurrentBrush() {
        return brushType.getName();
    }
}
