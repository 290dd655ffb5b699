package com.dalbefen.brushes;

/**
 * Settings every brush shares: the colour the next silk gets and the canvas size.
 */
public class BrushSettings {
    public static int color = 0xFFFFFFFF;
    public static int width;
    public static int height;
}
