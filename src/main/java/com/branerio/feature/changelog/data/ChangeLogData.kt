package com.branerio.feature.changelog.data

/**
 * Holds the information that backends sends for change log
 */
class ChangeLogData {

    val items: List<ChangeLogItem>

    constructor(items: List<ChangeLogItem>) {
        this.items = items
    }

    override fun equals(obj: Any?): Boolean {
        // Equality compares titles only and ignores order, so [A, B] equals [B, A].
        return obj != null && obj is ChangeLogData && hasSameTitles(obj)

    }

    // Same number of titles and every own title is present in the other change log
    fun hasSameTitles(other: ChangeLogData): Boolean {
        val titles = other.items.map { it.title }
        val selfTitles = items.map { it.title }
        return titles.size == selfTitles.size && selfTitles.all { str -> titles.contains(str) }
    }

    override fun hashCode(): Int {
        return items.size
    }

    override fun toString(): String {
        return "ChangeLogData(items=$items)"
    }
}
