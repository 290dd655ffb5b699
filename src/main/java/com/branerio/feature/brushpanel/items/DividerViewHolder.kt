/*
 * Holder for divider rows that adds nothing to BindingViewHolder, so binding is left entirely to
 * the base class.
 */
package com.branerio.feature.brushpanel.items

import android.app.Activity
import com.qualaza.databinding.ItemBrushPanelDividerBinding
import com.branerio.adapter.BindingViewHolder

class DividerViewHolder(binding: ItemBrushPanelDividerBinding, activity: Activity) : BindingViewHolder<DividerItem, ItemBrushPanelDividerBinding>(binding, activity) {
}
