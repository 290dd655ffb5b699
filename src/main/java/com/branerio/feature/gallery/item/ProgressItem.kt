/*
 * Placeholder row showing a progress layout; it carries no data, so the model defaults to a bare
 * Any and exists only to satisfy BindableItem's type parameters.
 */
package com.branerio.feature.gallery.item

import android.app.Activity
import android.databinding.ViewDataBinding
import com.qualaza.R
import com.qualaza.databinding.BindingBase
import com.branerio.adapter.BindableItem

class ProgressItem(model: Any = Any()) : BindableItem<Any, ProgressItem, ProgressItemHolder>(model) {

    override fun getLayoutRes() = R.layout.item_progress

    override fun getType() = R.id.item_progress

    override fun createHolder(binding: ViewDataBinding, activity: Activity): ProgressItemHolder = ProgressItemHolder(binding as BindingBase, activity)
}
