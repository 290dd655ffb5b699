/*
 * Holder for ProgressItem that adds nothing to the base binding behaviour.
 */
package com.branerio.feature.gallery.item

import android.app.Activity
import com.qualaza.databinding.BindingBase
import com.branerio.adapter.BindingViewHolder

class ProgressItemHolder(binding: BindingBase, activity: Activity) : BindingViewHolder<ProgressItem, BindingBase>(binding, activity)
