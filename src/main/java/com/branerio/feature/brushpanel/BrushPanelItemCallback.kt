/*
 * Tells the list differ how to compare panel items: identity comes from isSameModel, content from
 * equals, and change payloads from the old item.
 */
package com.branerio.feature.brushpanel

import com.mikepenz.fastadapter.commons.utils.DiffCallback
import com.branerio.adapter.BindableItem

internal class BrushPanelItemCallback : DiffCallback<BindableItem<*, *, *>>
{
    override fun getChangePayload(oldItem: BindableItem<*, *, *>, oldItemPosition: Int, newItem: BindableItem<*, *, *>, newItemPosition: Int): Any?
    {
        return oldItem.getChangePayload(newItem)
    }

    override fun areItemsTheSame(first: BindableItem<*, *, *>, second: BindableItem<*, *, *>): Boolean
    {
        return first.isSameModel(second)
    }

    override fun areContentsTheSame(first: BindableItem<*, *, *>, second: BindableItem<*, *, *>): Boolean
    {
        // The comparison relies on the item's equals, so an item class that keeps identity
        // equality always counts as changed.
        return first == second
    }
}
