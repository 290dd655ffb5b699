/*
 * Splits one RecyclerView adapter's flat positions into three runs in a row: headers, then items,
 * then footers. It routes view creation and binding to the subclass by run. getItemViewType finds
 * the run from the current counts, onCreateViewHolder dispatches on that type, and
 * onBindViewHolder turns the flat position into a position within the run. The counts are read on
 * every call, so they must match what the adapter was last notified of.
 */
package com.branerio.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

/**
 * A list in three sections: headers, items, footers. Subclasses give each section's size, holders
 * and binding; positions passed to the section methods count from the start of that section.
 */
abstract class BaseItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected abstract fun getHeaderCount(): Int
    protected abstract fun getItemTotal(): Int
    protected abstract fun getFooterTotal(): Int

    protected abstract fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    protected abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    protected abstract fun onCreateFooterViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    protected abstract fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    protected abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    protected abstract fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    override fun getItemCount() = getHeaderCount() + getItemTotal() + getFooterTotal()

    /**
     * With 2 headers and 5 items, positions 0 and 1 are headers, 2 to 6 are items, and 7 onward
     * are footers.
     */
    override fun getItemViewType(position: Int) = when {
        position < getHeaderCount() -> TYPE_HEADER
        position < getHeaderCount() + getItemTotal() -> TYPE_ITEM
        else -> TYPE_FOOTER
    }

    /** Items fill one grid cell; headers and footers take the whole row. */
    fun isGridItem(position: Int) = getItemViewType(position) == TYPE_ITEM

    /**
     * Subclasses receive the section constant as viewType, and any type other than header or item
     * is created as a footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_HEADER -> onCreateHeaderViewHolder(parent, viewType)
        TYPE_ITEM -> onCreateItemViewHolder(parent, viewType)
        else -> onCreateFooterViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // items counts from the first item row; headers keep the raw position because their run
        // starts at 0. With 2 headers and 5 items, position 7 gives items 5 and footer position 0.
        val items = position - getHeaderCount()
        when (getItemViewType(position)) {
            TYPE_HEADER -> onBindHeaderViewHolder(holder, position)
            TYPE_ITEM -> onBindItemViewHolder(holder, items)
            else -> onBindFooterViewHolder(holder, items - getItemTotal())
        }
    }

    /**
     * These are the values getItemViewType returns, so RecyclerView recycles holders only within
     * their own section.
     */
    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
        const val TYPE_FOOTER = 2
    }
}
