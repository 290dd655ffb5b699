/*
 * Picks a page fragment for each pager item by its runtime type. Effect sets open brush product
 * pages, no-ads products open no-ads pages, and other items go to the base adapter. Only effect
 * sets get a tab title; other items get null.
 */
package com.branerio.feature.billing

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.branerio.adapter.ItemPagerAdapter
import com.branerio.feature.billing.brushproduct.BrushProductFragment
import com.branerio.feature.billing.noadsproduct.NoAdsProduct
import com.branerio.feature.billing.noadsproduct.NoAdsProductFragment
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.Utils

class BillingPagerAdapter(fm: FragmentManager) : ItemPagerAdapter<Any>(fm) {
    override fun getItem(position: Int): Fragment {
        val item = itemAt(position)
        // Smart casts hand each factory an already typed item, so no explicit cast is needed.
        return when (item) {
            is EffectSet  -> BrushProductFragment.newInstance(item)
            is NoAdsProduct  -> NoAdsProductFragment.create(item)
            else -> super.getItem(position)
        }
    }

    /** The store's tabs show each set's name. */
    override fun getPageTitle(position: Int): CharSequence? = (itemAt(position) as? EffectSet)?.let { Utils.getStringById(it.nameOfPack) }
}
