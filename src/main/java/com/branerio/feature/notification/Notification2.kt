/*
 * Holds a notification's title and body. The fields are private, so callers read them through the
 * getter methods.
 */
package com.branerio.feature.notification

data class Notification2(
    private val title: String,
    private val body: String
) {

    fun getTitleText(): String {
        return title
    }

    fun getBodyText(): String {
        return body
    }

    override fun toString(): String {
        return "Notification(title=$title, body=$body)"
    }

}
