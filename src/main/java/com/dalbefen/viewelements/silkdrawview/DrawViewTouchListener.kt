/*
 * Turns a touch gesture on a view into brush panel commands: a tap toggles the panel, and a swipe
 * expands or collapses it. The down position is kept in startPoint and compared with the up
 * position when the finger lifts, so the two events must arrive in that order.
 */
package com.dalbefen.viewelements.silkdrawview

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import com.branerio.feature.brushpanel.BrushPanelPresenter

class DrawViewTouchListener(private val brushPanel: BrushPanelPresenter) : View.OnTouchListener {

    private val startPoint = PointF()
    private val endPoint = PointF()

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startPoint.set(x, y)
                return true
            }
            MotionEvent.ACTION_UP -> {
                endPoint.set(x, y)
                // Orientation 1 is portrait, where vertical swipes drive the panel; otherwise
                // horizontal ones do.
                val verticalPanel = v.resources.configuration.orientation == 1
                // Moving up, or left, expands; down at y=300 and up at y=100 sets swipeToExpand.
                val swipeToExpand = if (verticalPanel) endPoint.y < startPoint.y
                else endPoint.x < startPoint.x
                val swipeToCollapse = if (verticalPanel) endPoint.y > startPoint.y
                else endPoint.x > startPoint.x
                val distX = startPoint.x - endPoint.x
                val distY = startPoint.y - endPoint.y
                val distance = Math.sqrt((distX * distX + distY * distY).toDouble())
                // Almost no movement between down and up is treated as a tap
                if (distance < 2) {
                    brushPanel.toggleExpanded()
                } else if (swipeToExpand) {
                    brushPanel.setExpanded(true, true)
                } else if (swipeToCollapse) {
                    brushPanel.setExpanded(false, true)
                }
                return true
            }
            else -> return false
        }
    }
}
