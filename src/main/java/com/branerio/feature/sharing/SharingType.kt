/*
 * Maps the short tag strings used by share requests to the supported sharing targets and looks
 * them up in both directions. findByTag and getBy fall back to ONLY_SAVE for a null or unknown
 * tag, while validate throws for such a tag.
 */
package com.branerio.feature.sharing

enum class SharingType(val tag: String) {
    FACEBOOK("fb"),
    VK("vk"),
    TWITTER("tw"),
    PEN_UP("penup"),
    GOOGLE_PLUS("gp"),
    WALLPAPER("wp"),
    INSTAGRAM("instagram"),
    ONLY_SAVE("");

    companion object {
        /**
         * Throws IllegalArgumentException when the tag names no sharing type.
         */
        @JvmStatic
        fun validate(tag: String?) {
            // The match is exact and case sensitive, so a tag such as "FB" fails here even though
            // "fb" passes.
            require(values().any { it.tag == tag }) { "Unknown sharing type: $tag" }
        }

        @JvmStatic
        fun getBy(type: String?): SharingType {
            // This gives Java callers a static form of findByTag with the same ONLY_SAVE fallback.
            return findByTag(type)
        }

        fun findByTag(tag: String?): SharingType {
            for (socialType in values()) {
                if (socialType.tag == tag) {
                    return socialType
                }
            }
            return ONLY_SAVE
        }
    }
}
