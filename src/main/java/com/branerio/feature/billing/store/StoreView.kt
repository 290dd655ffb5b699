/*
 * Lists what the store screen must show: progress, a no-internet notice, the items and a jump to
 * one item.
 */
package com.branerio.feature.billing.store

import com.arellomobile.mvp.MvpView

interface StoreView : MvpView
{
    fun showProgress(show: Boolean)
    fun showNoInternet()
    fun showItems(data: List<Any>)
    fun scrollToItem(item: Any)
}
