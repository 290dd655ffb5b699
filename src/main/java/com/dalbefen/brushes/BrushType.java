/*
 * Each constant has a lowercase machine name and a flag for whether the user may choose its
 * colour. getType turns a stored name back into a constant.
 */
package com.dalbefen.brushes;

/**
 * Every brush BrushFactory creates; the machine name is what tapes and preferences store.
 */
public enum BrushType {
    /**
     * Constants built with just a name get the one-argument constructor, so they allow colour
     * choice.
     */
    NONE("none"), BRIGHTNESS("brightness"), DARKNESS("darkness"), COMPANION("companion"),
    RAINBOW("rainbow", false), FIREHEAD("firehead", false), FIRETAIL("firetail", false),
    HEADDOUBLE("headdouble", false), HEADDOUBLEPERLIN("headdoubleperlin", false),
    ICEHEAD("icehead", false), ICEDRAGON("icedragon", false), ICEDOUBLE("icedouble", false),
    ICEDOUBLEPERLIN("icedoubleperlin", false), NEONHUE("neonhue"), NEONHEAD("neonhead"),
    NEONDOUBLE("neondouble"), NEONDOUBLEPERLIN("neondoubleperlin"), ERASER("eraser", false),
    SERPENTINE("serpentine"), SNOW_PLACER("snow_placer", false), GARLAND("garland", false),
    CONIFER("conifer"), CONIFER2("conifer2"), CONIFER2RIGHT("conifer2right"),
    CONIFER2LEFT("conifer2left"), CONIFER3("conifer3"), CONIFER4("conifer4"), TINSEL("tinsel"),
    TINSEL_RANDOM("tinsel_random", false), TINSEL_2_RANDOM("tinsel_2_random", false),
    TINSEL_COLORABLE("tinsel_colorable"), LOLLIPOP("lollipop"),
    MIMIMI_RAINBOW("mimimi_rainbow", false), UNICORN("unicorn"), PETAL("petal"), PETAL2("petal2"),
    FEATHER("feather"), HEART_PLACER("heart_placer", false), STAR_PLACER("star_placer", false),
    LOLLIPOP2("lollipop2", false);

    private final String name;
    private final boolean colorAvailable;

    BrushType(String name) {
        // A missing flag defaults to true; only constants that pass false are fixed-colour.
        this(name, true);
    }

    BrushType(String name, boolean colorAvailable) {
        this.name = name;
        this.colorAvailable = colorAvailable;
    }

    public String getName() {
        return name;
    }

    /**
     * False for brushes that paint with their own fixed colours.
     */
    public boolean isColorAvailable() {
        return colorAvailable;
    }

    /**
     * Case-insensitive; an unknown or null name gives NONE.
     */
    public static BrushType getType(String name) {
        // Checks the constants in declaration order and returns the first match. Since it falls
        // back to NONE, callers never get null.
        for (BrushType type : values()) {
            if (type.name.equalsIgnoreCase(name)) return type;
        }
        return NONE;
    }
}
