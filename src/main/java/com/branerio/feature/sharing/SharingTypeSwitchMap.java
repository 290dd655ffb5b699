/*
 * Builds three int arrays, each indexed by a SharingType ordinal and sized to the enum's constant
 * count, that turn a constant into a small positive case number. The static initializer fills them
 * once when the class is initialized, and any constant given no entry keeps Java's default of 0.
 * The first table numbers seven constants from 1 to 7. The other two number only five, in the same
 * order but without PEN_UP and WALLPAPER.
 */
package com.branerio.feature.sharing;

// Ordinal lookup tables for switches over SharingType.
public final class SharingTypeSwitchMap {
  public static final int[] $SwitchMap$com$branerio$feature$sharing$SharingType = new int[SharingType.values().length];
  /**
   * Declared without an initializer, the $ and $$ tables are created in the static block just
   * before their entries are written.
   */
  public static final int[] $SwitchMap$com$branerio$feature$sharing$SharingType$;
  public static final int[] $SwitchMap$com$branerio$feature$sharing$SharingType$$;

  static {
    $SwitchMap$com$branerio$feature$sharing$SharingType[SharingType.FACEBOOK.ordinal()] = 1;
    $SwitchMap$com$branerio$feature$sharing$SharingType[SharingType.VK.ordinal()] = 2;
    $SwitchMap$com$branerio$feature$sharing$SharingType[SharingType.TWITTER.ordinal()] = 3;
    $SwitchMap$com$branerio$feature$sharing$SharingType[SharingType.PEN_UP.ordinal()] = 4;
    $SwitchMap$com$branerio$feature$sharing$SharingType[SharingType.GOOGLE_PLUS.ordinal()] = 5;
    $SwitchMap$com$branerio$feature$sharing$SharingType[SharingType.INSTAGRAM.ordinal()] = 6;
    $SwitchMap$com$branerio$feature$sharing$SharingType[SharingType.WALLPAPER.ordinal()] = 7;
    $SwitchMap$com$branerio$feature$sharing$SharingType$ = new int[SharingType.values().length];
    $SwitchMap$com$branerio$feature$sharing$SharingType$[SharingType.FACEBOOK.ordinal()] = 1;
    $SwitchMap$com$branerio$feature$sharing$SharingType$[SharingType.VK.ordinal()] = 2;
    $SwitchMap$com$branerio$feature$sharing$SharingType$[SharingType.TWITTER.ordinal()] = 3;
    // GOOGLE_PLUS gets 4 here but 5 in the first table, because this numbering skips PEN_UP. A
    // lookup of PEN_UP or WALLPAPER in this table yields 0.
    $SwitchMap$com$branerio$feature$sharing$SharingType$[SharingType.GOOGLE_PLUS.ordinal()] = 4;
    $SwitchMap$com$branerio$feature$sharing$SharingType$[SharingType.INSTAGRAM.ordinal()] = 5;
    $SwitchMap$com$branerio$feature$sharing$SharingType$$ = new int[SharingType.values().length];
    $SwitchMap$com$branerio$feature$sharing$SharingType$$[SharingType.FACEBOOK.ordinal()] = 1;
    $SwitchMap$com$branerio$feature$sharing$SharingType$$[SharingType.VK.ordinal()] = 2;
    $SwitchMap$com$branerio$feature$sharing$SharingType$$[SharingType.TWITTER.ordinal()] = 3;
    $SwitchMap$com$branerio$feature$sharing$SharingType$$[SharingType.GOOGLE_PLUS.ordinal()] = 4;
    $SwitchMap$com$branerio$feature$sharing$SharingType$$[SharingType.INSTAGRAM.ordinal()] = 5;
  }
}
