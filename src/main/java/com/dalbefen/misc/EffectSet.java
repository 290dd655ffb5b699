package com.dalbefen.misc;

import com.qualaza.AppConstants;
import com.qualaza.R;

/**
 * The brush sets. Each has its product id in the Google and the Samsung store; FULL holds FIRE,
 * ICE and NEON, CHRISTMAS_BOTH the two Christmas sets and MIMIMI_FULL the two MIMIMI sets.
 * positionSet orders the sets in lists.
 */
public enum EffectSet {
    DEFAULT("set_default", "000001018020", R.string.set_default, 0),
    BASE("set_base", "000001018021", R.string.set_base, 1),
    FIRE("set_fire", "000001018022", R.string.set_fire, 2),
    ICE("set_ice", "000001018023", R.string.set_ice, 3),
    NEON("set_neon", "000001018024", R.string.set_neon, 4),
    CHRISTMAS_1("set_christmas_1", "000001018025", R.string.set_christmas_1, 5),
    CHRISTMAS_2("set_christmas_2", "000001018026", R.string.set_christmas_2, 6),
    CHRISTMAS_BOTH("set_christmas_both", "000001018027", R.string.set_christmas_both, 7),
    MIMIMI("set_mimimi", "000001018028", R.string.set_mimimi, 8),
    MIMIMI2("set_mimimi_2", "000001018029", R.string.set_mimimi_2, 9),
    MIMIMI_FULL("set_mimimi_full", "000001018030", R.string.set_mimimi_full, 10),
    FULL("set_full", "000001018031", R.string.set_full, 11);

    private final String googleIDBrushSet;
    private final String samsungIDBrushSet;
    private final int nameOfPack;
    private final int positionSet;

    EffectSet(String googleIDBrushSet, String samsungIDBrushSet, int nameOfPack, int positionSet) {
        this.googleIDBrushSet = googleIDBrushSet;
        this.samsungIDBrushSet = samsungIDBrushSet;
        this.nameOfPack = nameOfPack;
        this.positionSet = positionSet;
    }

    /** The set whose Google or Samsung product id is sku, or null. */
    public static EffectSet getSetBy(String sku) {
        for (EffectSet set : values()) {
            if (set.googleIDBrushSet.equals(sku) || set.samsungIDBrushSet.equals(sku)) {
                return set;
            }
        }
        return null;
    }

    /** The product id in the store of this build. */
    public String getSku() {
        return AppConstants.buildType == Meta.BuildType.SAMSUNG ? samsungIDBrushSet : googleIDBrushSet;
    }

    public String getGoogleIDBrushSet() {
        return googleIDBrushSet;
    }

    public String getSamsungIDBrushSet() {
        return samsungIDBrushSet;
    }

    public int getNameOfPack() {
        return nameOfPack;
    }

    public int getInfoAboutNotAvailableSet() {
        return R.string.set_not_available;
    }

    public int getBrushStorePreview() {
        return R.drawable.brush_set_preview;
    }

    public int getImageNotBuyPack() {
        return R.drawable.brush_set_not_bought;
    }

    public int getLockedDrawable() {
        return R.drawable.brush_set_locked;
    }

    public int getPositionSet() {
        return positionSet;
    }
}
