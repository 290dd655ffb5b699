/*
 * Stores recorded drawing events in a multimap keyed by integer time, along with the extra modes
 * they use. addMode removes duplicate modes and assigns ids that findModeById can resolve later,
 * and clear empties both records and modes.
 */
package com.dalbefen.trackgeneration

import com.google.common.collect.Multimap
import com.dalbefen.RecordManipulator.Record
import com.dalbefen.misc.Utils
import com.dalbefen.silkelements.extramode.ExtraMode
import java.io.Serializable

class Tape(
    val tapeMap: Multimap<Int, Record> = Utils.createMultiMap()
) : Serializable {
    var screenRatio = 0.0
    var modes: MutableList<ExtraMode> = mutableListOf()
    var coordMultiplier = 1.0

    fun isEmpty() = tapeMap.isEmpty

    fun clear() {
        tapeMap.clear()
        modes.clear()
    }

    fun addRecords(time: Int, records: List<Record>) =
        tapeMap.putAll(time, records)

    fun addRecord(time: Int, record: Record) =
        tapeMap.put(time, record)

    fun getRecords(time: Int): Collection<Record> =
        tapeMap.get(time)

    fun containsTime(time: Int) = tapeMap.containsKey(time)

    /**
     * Returns the last key in the key set's iteration order, or 0 for an empty tape.
     */
    fun getStartTime(): Int {
        val lastRecordTime = tapeMap.keySet().lastOrNull()

        return lastRecordTime ?: 0
    }

    /**
     * Returns the first key in iteration order plus one, so a first key of 10 gives 11, or 0 when
     * the tape is empty.
     */
    fun getEndTime(): Int {
        val firstRecordTime = tapeMap.keySet().firstOrNull()

        return if (firstRecordTime != null) {
            firstRecordTime + 1
        } else {
            0
        }
    }

    override fun toString(): String {
        val startTime = getStartTime()
        val endTime = getEndTime()

        // Visits every integer from startTime to endTime, and empty slots add nothing. If
        // startTime exceeds endTime the range is empty and the result is "".
        sequence<Int> {
            (startTime..endTime).forEach {
                yield(it)
            }
        }.map {
            tapeMap.get(it)
        }.asIterable()
            .flatten()
            .joinToString("-") {
                it.type.machineName
            }.let {
                return it
            }
    }

    // Returns the id of an equal mode already on the tape, or registers the new mode under the next id
    fun addMode(newMode: ExtraMode): Int {
        // Relies on ExtraMode.equals, so a mode equal to a stored one reuses that mode's id and is
        // not added.
        return if (modes.any { it == newMode } ) {
            modes.first { it == newMode }.id
        }
        else {
            // Takes the last mode's id plus one, so ids [1, 2] give 3 and the first mode gets 1.
            newMode.id = (modes.lastOrNull()?.id ?: 0) + 1
            modes.add(newMode)
            newMode.id
        }
    }

    fun findModeById(id: Int) = modes.firstOrNull { it.id == id }
}
