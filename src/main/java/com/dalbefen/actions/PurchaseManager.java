package com.dalbefen.actions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.qualaza.R;
import com.dalbefen.misc.AppPreferences;
import com.dalbefen.misc.EffectSet;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Purchase state, kept in the default preferences: a bought product is a true boolean under its
 * product id (a set under both its Google and its Samsung id, as BrushSets.unlock writes it).
 * Sharing a track for the BASE set sets "availableFeatures", which BrushSets reads.
 */
public final class PurchaseManager {

    private static final String PROMO_ACTIVATED = "availableFeatures";
    private static final String REMOVE_ADS = "removeads";
    /** BrushPrefs' key of the selected brush. */
    private static final String SELECTED_BRUSH = "PREFS_SELECTED_BRUSH_POSITION_2";

    private PurchaseManager() {
    }

    private static SharedPreferences preferences() {
        return AppPreferences.getDefaultPreferences();
    }

    public static boolean isSkuPurchased(String sku) {
        return preferences().getBoolean(sku, false);
    }

    private static boolean isSetPurchased(EffectSet set) {
        return isSkuPurchased(set.getGoogleIDBrushSet()) || isSkuPurchased(set.getSamsungIDBrushSet());
    }

    /** Bought, or BASE got by sharing a track. */
    public static boolean isSetUnlocked(EffectSet set) {
        return isSetPurchased(set) || (set == EffectSet.BASE && isPromoActivated());
    }

    public static boolean isSetLocked(EffectSet set) {
        return !isSetUnlocked(set);
    }

    /** The DEFAULT brushes are everyone's. */
    public static boolean canAccessSet(EffectSet set) {
        return set == EffectSet.DEFAULT || isSetUnlocked(set);
    }

    /** Unlocks the set and the sets it holds. */
    public static void unlockSetAndSubSets(EffectSet set) {
        SharedPreferences.Editor editor = preferences().edit();
        for (EffectSet each : withSubSets(set)) {
            editor.putBoolean(each.getGoogleIDBrushSet(), true).putBoolean(each.getSamsungIDBrushSet(), true);
        }
        editor.apply();
    }

    private static List<EffectSet> withSubSets(EffectSet set) {
        switch (set) {
            case FULL:
                return Arrays.asList(EffectSet.FULL, EffectSet.FIRE, EffectSet.ICE, EffectSet.NEON);
            case CHRISTMAS_BOTH:
                return Arrays.asList(EffectSet.CHRISTMAS_BOTH, EffectSet.CHRISTMAS_1, EffectSet.CHRISTMAS_2);
            case MIMIMI_FULL:
                return Arrays.asList(EffectSet.MIMIMI_FULL, EffectSet.MIMIMI, EffectSet.MIMIMI2);
            default:
                return Collections.singletonList(set);
        }
    }

    /** Marks the product bought; a set's product also unlocks its sub-sets. */
    public static void unlockByName(String sku) {
        preferences().edit().putBoolean(sku, true).apply();
        EffectSet set = EffectSet.getSetBy(sku);
        if (set != null) {
            unlockSetAndSubSets(set);
        }
    }

    public static boolean hasRemovedAds() {
        return isSkuPurchased(REMOVE_ADS) || isSetPurchased(EffectSet.FULL);
    }

    public static boolean isPromoActivated() {
        return preferences().getBoolean(PROMO_ACTIVATED, false);
    }

    public static void setPromoActivated(boolean activated) {
        preferences().edit().putBoolean(PROMO_ACTIVATED, activated).apply();
    }

    /** BASE is on the promo: got by sharing a track. */
    public static boolean isPromoEligible() {
        return isPromoActivated();
    }

    /** BASE was bought, so the promo has nothing to give. */
    public static boolean isPromoAlready() {
        return isSetPurchased(EffectSet.BASE);
    }

    /** Tells the user which set is now theirs. */
    public static void showPromoOrUnlockDialog(Context context, EffectSet set) {
        new AlertDialog.Builder(context)
                .setTitle(set.getNameOfPack())
                .setMessage(R.string.set_unlocked)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Name of the selected brush, or null when none was picked yet. */
    public static String getCurrentBrush() {
        return preferences().getString(SELECTED_BRUSH, null);
    }
}
