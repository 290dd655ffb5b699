package com.branerio.feature.gif.util.makemediaselector

/**
 * The kinds of media a drawing can be exported as; MediaTypeSelector lists them in this order.
 */
enum class MediaType {
    GIF, VIDEO
}
