/*
 * Lists the mode kinds, each with the title used in JSON.
 */
package com.dalbefen.silkelements.extramode

enum class ExtraModeType(val title: String) {
    MIRROR("mirror")
}
