/*
 * Decides whether the change log popup should appear by downloading the change log page, turning
 * its h2 headings into titles and comparing them with titles saved in ChangeLogPreferences. When
 * the answer is true, the new titles and the build marker are stored before the answer is emitted.
 */
package com.branerio.feature.changelog.trigger

import com.branerio.feature.changelog.data.ChangeLogData
import com.branerio.feature.changelog.data.ChangeLogItem
import com.dalbefen.misc.Utils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.jsoup.Connection
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class ChangeLogChecker : ChangeLogTrigger {

    private val preferences = ChangeLogPreferences()

    override fun shouldShow(): Single<Boolean> {
        // This is evaluated when shouldShow is called, not on subscription. Once 11144247 is
        // stored, it stays false, so only changed titles trigger the popup.
        val isTimeToShow = 11144247 > preferences.getLastShownBuild()
        return if (Utils.isNetworkAvailable()) {
            fetchChangeLogData()
                    .map { newChangeLog ->
                        val hasChanges = newChangeLog != preferences.loadChangeLogData()
                        val shouldShow = isTimeToShow || hasChanges
                        if (shouldShow) {
                            preferences.saveChangeLogData(newChangeLog)
                            preferences.setLastShownBuild(11144247)
                        }
                        shouldShow
                    }
        } else {
            // Without network the Single never emits, so no popup decision arrives.
            Single.never()
        }
    }

    private fun fetchChangeLogData(): Single<ChangeLogData> {
        return Single.just("https://changelog.example/ru/mobile?version=4.6.6")
                .subscribeOn(Schedulers.computation())
                .map<Connection> { url: String ->
                    Jsoup.connect(url)
                }
                .map<Document> { connection: Connection ->
                    connection.get()
                }
                .map<ChangeLogData> { document: Document ->
                    parseChangeLog(document)
                }
    }

    /**
     * Each h2 under a content-news element becomes one item, in page order. No match yields an
     * empty change log.
     */
    private fun parseChangeLog(document: Document): ChangeLogData {
        val list = ArrayList<ChangeLogItem>()
        document.select(".content-news h2")
                .map { element -> element.text() }
                .mapTo(list) { title -> ChangeLogItem(title) }
        return ChangeLogData(list)
    }

}
