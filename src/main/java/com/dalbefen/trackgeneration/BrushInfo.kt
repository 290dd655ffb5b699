/*
 * Holds the brush settings used for a stroke (brush type, pen pressure mode and depth) as a value
 * object. Two instances with the same three fields are equal and hash alike, so it can work as a
 * map key or set element.
 */
package com.dalbefen.trackgeneration

import com.dalbefen.RecordManipulator.BrushRecord
import com.dalbefen.brushes.BrushType
import com.dalbefen.silkelements.Renderer
import com.dalbefen.silkelements.SilkState

class BrushInfo(
    val brushType: BrushType,
    val spenMode: Renderer.SPenPressureMode?,
    val thickness: SilkState.BrushDepth
) {
    /**
     * Builds from a stored record by resolving the brush type from the record's brush name.
     */
    constructor(brushRecord: BrushRecord): this(
        BrushType.getType(brushRecord.brushName),
        brushRecord.spenMode,
        brushRecord.brushDepth
    )

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is BrushInfo &&
                this.brushType == other.brushType &&
                this.spenMode == other.spenMode &&
                this.thickness == other.thickness
    }

    override fun hashCode(): Int {
        var result = brushType.hashCode()
        // A null pressure mode hashes as 0, which agrees with equals treating two nulls as equal.
        result = 31 * result + (spenMode?.hashCode() ?: 0)
        result = 31 * result + thickness.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushInfo(brushType=$brushType, spenMode=$spenMode, thickness=$thickness)"
    }
}
