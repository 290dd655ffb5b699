/*
 * Persists the last seen change log titles and the last build the popup was shown for, in the
 * private "ChangeLog" shared preferences, so ChangeLogChecker can compare them across launches.
 */
package com.branerio.feature.changelog.trigger

import android.content.Context
import com.branerio.feature.changelog.data.ChangeLogData
import com.branerio.feature.changelog.data.ChangeLogItem
import com.branerio.manager.prefs.BasePrefs
import com.dalbefen.SilkApplication

class ChangeLogPreferences : BasePrefs(SilkApplication.getInstance().getSharedPreferences("ChangeLog", Context.MODE_PRIVATE)) {

    fun setLastShownBuild(version: Int) {
        putValue(PREF_LAST_SHOWN_BUILD, version)
    }

    fun getLastShownBuild(): Int {
        return getInt(PREF_LAST_SHOWN_BUILD)
    }

    fun saveChangeLogData(changeLog: ChangeLogData) {
        // Only titles are stored. loadChangeLogData rebuilds items from them, which is enough
        // because ChangeLogData equality looks only at titles.
        val titles = changeLog.items.map { it.title }
        putValue(PREF_LAST_CHANGE_LOG_DATA, titles)
    }

    fun loadChangeLogData(): ChangeLogData {
        val titles = getStringList(PREF_LAST_CHANGE_LOG_DATA)
        val items = titles.map { it -> ChangeLogItem(it) }
        return ChangeLogData(items)
    }

    companion object {
        private const val PREF_LAST_CHANGE_LOG_DATA = "PREF_LAST_CHANGE_LOG_DATA"
        private const val PREF_LAST_SHOWN_BUILD = "PREF_LAST_SHOWN_BUILD"
    }
}
