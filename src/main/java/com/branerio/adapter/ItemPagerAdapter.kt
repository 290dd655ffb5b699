package com.branerio.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.k
import android.support.v4.app.p

abstract class ItemPagerAdapter<Model>(fm: k) : p(fm) {
    /**
     * Every assignment calls c(), even when the same list is set again.
     */
    var items: List<Model> = ArrayList()
        set(data) {
            field = data
            c()
        }

    override fun b(): Int = items.size

    protected fun itemAt(position: Int): Model = items[position]

    /**
     * This throws for any position, so subclasses must override it.
     */
    override fun a(position: Int): Fragment {
        throw IllegalStateException("There is no fragment for item at position=$position")
    }

    // POSITION_NONE
    override fun a(any: Any) = -2
}
