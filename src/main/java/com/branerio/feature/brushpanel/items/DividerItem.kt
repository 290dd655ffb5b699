/*
 * Adapter item for a divider row whose model is a throwaway Any. Any two dividers compare equal,
 * so they never differ in content.
 */
package com.branerio.feature.brushpanel.items

import android.app.Activity
import android.databinding.ViewDataBinding
import com.qualaza.R
import com.qualaza.databinding.ItemBrushPanelDividerBinding
import com.branerio.adapter.BindableItem

class DividerItem(model: Any = Any()) : BindableItem<Any, DividerItem, DividerViewHolder>(model) {

    override fun createHolder(binding: ViewDataBinding, activity: Activity): DividerViewHolder {
        return DividerViewHolder(binding as ItemBrushPanelDividerBinding, activity)
    }

    override fun getType() = R.id.item_brush_panel_divider

    override fun getLayoutRes(): Int = R.layout.item_brush_panel_divider

    override fun equals(other: Any?): Boolean {
        return other is DividerItem
    }

    /**
     * Returns true for any other item, including items that are not dividers.
     */
    override fun isSameModel(other: BindableItem<*, *, *>): Boolean {
        return true
    }

    override fun toString(): String {
        return "D"
    }
}
