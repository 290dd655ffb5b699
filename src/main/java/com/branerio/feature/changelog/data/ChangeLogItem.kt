package com.branerio.feature.changelog.data

/**
 * Holds the information that backends sends for change log item
 */
class ChangeLogItem {

    val title: String

    constructor(title: String) {
        this.title = title
    }

    override fun equals(obj: Any?): Boolean {
        // Items are equal by title alone, matching hashCode, so the title is the item's whole
        // identity.
        return this === obj || (obj is ChangeLogItem && title == obj.title)
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "ChangeLogItem(title=$title)"
    }
}
