/*
 * Defines serializable drawing modes that wrap a render action and write their id and type title
 * to JSON. Two modes are equal when their types match, and subclasses call the base render last to
 * reset the canvas matrix.
 */
package com.dalbefen.silkelements.extramode

import android.graphics.Matrix
import com.dalbefen.silkelements.SilkDrawer
import org.json.JSONObject
import java.io.Serializable

abstract class ExtraMode(private val modeType: ExtraModeType) : Serializable {

    /**
     * Stays -1 until Tape.addMode assigns the next id.
     */
    var id = -1

    // Restores the identity matrix on the canvas
    open fun render(silkCanvas: SilkDrawer, action: () -> Unit) {
        silkCanvas.canvas?.setMatrix(Matrix())
    }

    open fun toJson(): JSONObject =
        JSONObject()
            .put("id", id)
            .put("type", modeType.title)

    override fun equals(other: Any?): Boolean {
        return other is ExtraMode && other.modeType == this.modeType
    }

    companion object {

    }
}
