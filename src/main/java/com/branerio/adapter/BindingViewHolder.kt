/*
 * Base holder that keeps the bound item, puts itself into the layout's binding, and sends each
 * bind either to a full rebind or to a partial update from a payload Bundle. Disposables given to
 * track are handed on to the activity only when that activity is also Trackable; either way the
 * same disposable is returned.
 */
package com.branerio.adapter

import android.app.Activity
import android.content.Context
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.branerio.util.Trackable
import com.branerio.util.rootContext

import io.reactivex.disposables.Disposable

abstract class BindingViewHolder<Item : BindableItem<*, *, *>, out Binding : ViewDataBinding>(
        val binding: Binding,
        val activity: Activity
    ) : RecyclerView.ViewHolder(binding.root), Trackable {

    lateinit var model: Item

    private val context: Context = binding.rootContext()

    override fun track(trackable: Disposable) = trackable.apply {
        if (activity is Trackable) {
            activity.track(trackable)
        }
    }

    fun bindModel(model: Item, payloads: Bundle) {
        this.model = model
        // exposes this holder to the layout as binding variable 20
        binding.setVariable(20, this)
        // BindableItem.bindView sends an empty Bundle when there are no payloads, so this is the
        // full-bind path.
        if (payloads.isEmpty) {
            onBindModel(model)
        } else {
            onBindPayloads(payloads)
        }
    }


    open fun onBindModel(model: Item) {
    }

    open fun onBindPayloads(payloads: Bundle) {
    }

    open fun onAttached() {
    }

    open fun onDetached() {
    }
}
