/*
 * Pager adapter over a list of models in which the page count follows the list size. Subclasses
 * must override getItem because the base version throws. getItemPosition returns POSITION_NONE, so
 * the pager rebuilds its pages after every notifyDataSetChanged.
 */
package com.branerio.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

abstract class ItemPagerAdapter<Model>(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    /**
     * Every assignment calls notifyDataSetChanged(), even when the same list is set again.
     */
    var items: List<Model> = ArrayList()
        set(data) {
            field = data
            notifyDataSetChanged()
        }

    override fun getCount(): Int = items.size

    protected fun itemAt(position: Int): Model = items[position]

    override fun getItem(position: Int): Fragment {
        throw IllegalStateException("There is no fragment for item at position=$position")
    }

    // POSITION_NONE
    override fun getItemPosition(any: Any) = -2
}
