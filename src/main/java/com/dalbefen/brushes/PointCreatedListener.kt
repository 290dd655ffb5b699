/*
 * Callback that receives each point created as a PointRecordModel.
 */
package com.dalbefen.brushes

interface PointCreatedListener {
    fun onCreated(model: PointRecordModel)
}
