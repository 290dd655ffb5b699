/*
 * Adapter item for an EffectSet row, bound by BrushSetViewHolder through the item_brush_set
 * layout. It keeps BindableItem's equality unchanged, and its string form is "brushSet-" followed
 * by the set's name.
 */
package com.branerio.feature.brushpanel.items

import android.app.Activity
import android.databinding.ViewDataBinding
import com.qualaza.R
import com.qualaza.databinding.ItemBrushSetBinding
import com.branerio.adapter.BindableItem
import com.dalbefen.misc.EffectSet

class BrushSetItem(model: EffectSet) : BindableItem<EffectSet, BrushSetItem, BrushSetViewHolder>(model) {

    override fun createHolder(binding: ViewDataBinding, activity: Activity): BrushSetViewHolder {
        return BrushSetViewHolder(binding as ItemBrushSetBinding, activity)
    }

    override fun getType() = R.id.item_brush_set

    override fun getLayoutRes() = R.layout.item_brush_set

    override fun toString(): String = "brushSet-" + model.name
}
