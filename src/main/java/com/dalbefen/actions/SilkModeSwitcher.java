package com.dalbefen.actions;

import com.dalbefen.SilkMode;
import com.dalbefen.misc.Meta;
import com.dalbefen.silkelements.SilkController;
import com.dalbefen.utility.DrawModeTracker;

public class SilkModeSwitcher {

    /**
     * Switches SilkController's mode
     * @return true if the mode was changed or the controller is in PLAY mode
     */
    public static boolean switchMode(SilkController paintingController, SilkMode modeToSet) {
        if (Meta.isDrawModeTrackingEnabled()) {
            DrawModeTracker.getInstance().setDrawMode(modeToSet.equals(SilkMode.DRAW));
        }

        if (paintingController.renderer.mode != modeToSet) {
            paintingController.setBrushMode(modeToSet);
            return true;
        } else if (paintingController.renderer.mode == SilkMode.PLAY) {
            return true;
        }
        return false;
    }
}
