/*
 * Cuts a recorded tape into smaller tapes and joins tapes back together, with each operation
 * reading the tape's entries ordered by their integer key through sortedEntries. Tapes can be cut
 * where the brush switches between eraser and non-eraser, by SET_BRUSH records counted from the
 * end, or by COMPLETE records counted from the start. Most results are new tapes built from entry
 * lists by tapeFromEntries or addRecord and given the source tape's modes. mergeTapes instead adds
 * into the longer input and returns it.
 */
package com.dalbefen.trackgeneration

import android.text.TextUtils
import com.dalbefen.RecordManipulator.BrushRecord
import com.dalbefen.RecordManipulator.Record
import com.dalbefen.brushes.BrushType
import com.dalbefen.misc.Utils
import com.dalbefen.silkelements.extramode.ExtraMode

object TapeSplitter {
    /**
     * Orders map entries by their Int key; any T that is not a Map.Entry with an Int key fails the
     * cast when compare runs.
     */
    class KeyComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as Map.Entry<Int, *>).key, (o2 as Map.Entry<Int, *>).key)
        }
    }

    @JvmStatic
    fun splitByBrush(tape: Tape): List<Tape> {
        var cur: Tape? = tape
        var curSlice: TapeSlice
        val res = ArrayList<Tape>()
        var modes = cur!!.modes
        // Each pass cuts the tape at the first record whose brush kind differs from the first
        // brush. The loop stops once the returned remainder is null or its map's k() is true.
        while (cur != null && !cur.tapeMap.isEmpty) {
            curSlice = splitAtBrush(cur)
            res.add(curSlice.subTape)
            cur = curSlice.tape
        }
        // Each piece gets the original tape's modes, read once before the loop.
        for (t: Tape in res) {
            t.modes = modes
        }
        // Sorting by start time puts the pieces in playback order whatever order the loop produced
        // them in.
        res.sortBy { it.getStartTime() }
        return res
    }

    private fun splitAtBrush(tape: Tape): TapeSlice {
        val orderedEntries = sortedEntries(tape)

        // A tape with no BrushRecord, or with no record of the other brush kind, comes back whole
        // and paired with null.
        val brushName = tape.firstBrushName() ?: return TapeSlice(tape, null)
        val splitter = orderedEntries.indexOf(findBrushEntry(tape, brushName))
        if (splitter < 0) return TapeSlice(tape, null)
        // Example: an eraser at key 10 and pens at 20 and 30 give left [10] and right [20, 30];
        // the right part is split again on the next pass.
        val left = orderedEntries.subList(0, splitter)
        val right = orderedEntries.subList(splitter, orderedEntries.size)
        val resLeft = tapeFromEntries(left)
        val resRight = tapeFromEntries(right)
        resLeft.modes = tape.modes
        resRight.modes = tape.modes
        return TapeSlice(resLeft, resRight)
    }

    private fun tapeFromEntries(left: List<Map.Entry<Int, Record>>): Tape {
        val res = Utils.createMultiMap<Record>()
        for (e: Map.Entry<Int, Record> in left) {
            res.put(e.key, e.value)
        }
        return Tape(res)
    }

    // First entry whose brush kind (eraser or not) differs from the given brush.
    private fun findBrushEntry(
        tape: Tape,
        brushName: String
    ): Map.Entry<Int, Record>? {
        // Entries that hold no BrushRecord never match, because mapComponent returns false for
        // them.
        val brushFilter: (Map.Entry<Int, Record>) -> Boolean = {
                if (TextUtils.equals(brushName, BrushType.ERASER.getName()))
                    it.hasNonEraserBrush()
                else it.hasEraserBrush()
            }
        return sortedEntries(tape).firstOrNull(brushFilter)
    }
    private fun Tape.firstBrushName(): String? {
        // Takes the first BrushRecord in key order; null when the tape has none.
        return sortedEntries(this).map { it.value }.filterIsInstance<BrushRecord>().firstOrNull()?.getBrushName()
    }

    private fun Map.Entry<Int, Record>.hasEraserBrush(): Boolean {
        return mapComponent({
            it.getBrushName() == BrushType.ERASER.getName()
        })
    }

    private fun Map.Entry<Int, Record>.hasNonEraserBrush(): Boolean {
        return mapComponent({
            it.getBrushName() != BrushType.ERASER.getName()
        })
    }

    /**
     * sortedWith is stable, so entries sharing a key keep the multimap's order.
     */
    private fun sortedEntries(tape: Tape): List<MutableMap.MutableEntry<Int, Record>> {
        return tape.tapeMap
            .entries()
            .asSequence()
            .sortedWith(KeyComparator()).toList()
    }

    private fun Map.Entry<Int, Record>.mapComponent(predicate: (BrushRecord) -> Boolean): Boolean {
        return if (value is BrushRecord) {
            predicate.invoke((value as BrushRecord))
        } else {
            false
        }
    }

    fun sliceBrushes(tape: Tape, offset: Int, skip: Int = 0): Tape {
        val rMap = sortedEntries(tape)
        var result: List<Map.Entry<Int, Record>> = rMap
        // drop the last [skip] brush groups
        for (i in 0 until skip) {
            // Each skip step cuts off everything from the last SET_BRUSH onward; once no SET_BRUSH
            // is left, the list becomes empty.
            val brushAt = result.indexOfLast { it.value.getRecordType() == Record.RecordType.SET_BRUSH }
            result = if (brushAt >= 0) result.subList(0, brushAt) else emptyList()
        }
        val sliced = Tape()
        if (result.isNotEmpty()) {
            // collect the last [offset] brush groups of what is left
            for (i in 0 until offset) {
                // Example: [B1, a, B2, b, B3, c] with skip 1 leaves [B1, a, B2, b]; offset 2 then
                // collects [B2, b] and [B1, a]. Records before the first SET_BRUSH are never
                // collected.
                val brushAt = result.indexOfLast { it.value.getRecordType() == Record.RecordType.SET_BRUSH }
                val slice = if (brushAt >= 0) result.subList(brushAt, result.lastIndex + 1) else emptyList()
                result = if (brushAt >= 0) result.subList(0, brushAt) else emptyList()
                slice.forEach {
                    sliced.addRecord(it.key, it.value)
                }
            }
        }
        sliced.modes = tape.modes
        return sliced
    }

    @JvmStatic
    fun splitLastBrush(tape: Tape): Pair<Tape, Tape> {
        val rMap = sortedEntries(tape)
        if (rMap.size > 0) {
            // Without any SET_BRUSH, the whole tape goes to the left part and the right part is
            // empty.
            val brushAt = rMap.indexOfLast { it.value.getRecordType() == Record.RecordType.SET_BRUSH }
            val found = brushAt >= 0
            val lastBrush = if (found) rMap.subList(brushAt, rMap.lastIndex + 1) else emptyList()
            val leftOver = if (found) rMap.subList(0, brushAt) else rMap
            val leftRmap = tapeFromEntries(leftOver)
            val rightRmap = tapeFromEntries(lastBrush)
            listOf(leftRmap, rightRmap).forEach {
                it.modes = tape.modes
            }
            return leftRmap to rightRmap
        }
        // An empty input comes back as the same object, paired with a new Tape whose modes are not
        // set.
        return tape to Tape()
    }

    @JvmStatic
    fun sliceCompleted(tape: Tape, offset: Int, skip: Int): Tape {
        val sliced = Tape()
        // An offset of zero or less yields an empty tape with only the modes copied.
        if (offset > 0) {
            val rMap = sortedEntries(tape)

            var cur = 0
            var curId = 0
            var splitAt = -1
            var start = 0
            // skip the first [skip] completed strokes, then take up to [offset] more
            for (entry in rMap) {
                // Example: COMPLETE at indices 2, 5 and 8 with skip 1 and offset 1. Index 2 is
                // skipped and start becomes 3, then index 5 sets splitAt to 5, so entries 3 to 5
                // are taken. If fewer than offset COMPLETE records follow, the slice ends at the
                // last one found.
                if (entry.value.getRecordType() != Record.RecordType.COMPLETE) continue
                if (cur < skip) {
                    cur++
                    start = rMap.indexOf(entry) + 1
                    continue
                }
                curId++
                splitAt = rMap.indexOf(entry)
                if (offset == curId) break
            }

            if (splitAt >= 0) {
                val split = rMap.subList(start, splitAt + 1)
                split
                    .forEach {
                        sliced.addRecord(it.key, it.value)
                    }
            }
        }
        sliced.modes = tape.modes
        return sliced
    }

    @JvmStatic
    fun mergeTapes(tape1: Tape, tape2: Tape): Tape {
        // A set merges both mode lists without duplicates, keeping tape1's modes first.
        val exMode = setOf<ExtraMode>().toMutableSet()
        exMode.addAll(tape1.modes)
        exMode.addAll(tape2.modes)
        // On equal sizes tape2 counts as longer. The longer tape is changed in place and returned,
        // so any other reference to it sees the merged records.
        val leftLonger = tape1.tapeMap.size() > tape2.tapeMap.size()
        val longerTape = if (leftLonger) tape1 else tape2
        val shorterTape = if (leftLonger) tape2 else tape1
        sortedEntries(shorterTape)
            .forEach { entry ->
                longerTape.addRecord(entry.key, entry.value)
            }
        longerTape.modes = exMode.toMutableList()
        return longerTape
    }

}
