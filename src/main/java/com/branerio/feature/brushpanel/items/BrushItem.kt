/*
 * Adapter item that wraps a Brush together with its selected flag. Equality adds the flag to the
 * base comparison, so a selection change counts as a content difference, and the change payload
 * carries the flag under PAYLOAD_SELECTED.
 */
package com.branerio.feature.brushpanel.items

import android.app.Activity
import android.databinding.ViewDataBinding
import android.os.Bundle
import com.qualaza.R
import com.qualaza.databinding.ItemBrushBinding
import com.branerio.adapter.BindableItem
import com.dalbefen.brushes.Brush

class BrushItem(model: Brush, private val selected: Boolean) : BindableItem<Brush, BrushItem, BrushViewHolder>(model) {

    companion object {
        const val PAYLOAD_SELECTED = "PAYLOAD_SELECTED"
    }

    override fun createHolder(binding: ViewDataBinding, activity: Activity): BrushViewHolder {
        return BrushViewHolder(binding as ItemBrushBinding, activity)
    }

    override fun getType() = R.id.item_brush

    override fun getLayoutRes() = R.layout.item_brush

    override fun isSelected() = selected

    override fun equals(other: Any?): Boolean {
        return super.equals(other) && other is BrushItem
                && other.selected == selected
    }

    override fun getChangePayload(other: BindableItem<*, *, *>): Bundle {
        return super.getChangePayload(other).also {
            if (other is BrushItem) {
                // Stores the incoming item's flag, not this item's own.
                it.putBoolean(PAYLOAD_SELECTED, other.selected)
            }
        }
    }

    override fun toString(): String {
        return "brush-${model.name}"
    }
}
