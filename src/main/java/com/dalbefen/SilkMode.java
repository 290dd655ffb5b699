package com.dalbefen;

/**
 * What the canvas does: the user draws, or a tape is played.
 */
public enum SilkMode {
    DRAW, PLAY
}
