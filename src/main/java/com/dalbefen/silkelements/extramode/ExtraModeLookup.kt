/*
 * Finds the mode type with a matching stored title, or null if none matches.
 */
package com.dalbefen.silkelements.extramode

object ExtraModeLookup {

    @JvmStatic
    fun fromTitle(title: String): ExtraModeType? =
        ExtraModeType.values().firstOrNull { it.title == title }
}
