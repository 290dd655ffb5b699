/*
 * Wraps a model as a FastAdapter list item whose views are bound with Android data binding.
 * getViewHolder binds the item view and passes that binding and the activity to the subclass's
 * createHolder. bindView passes the item and a payload Bundle to the holder's bindModel, and
 * attach and detach events are forwarded to the holder.
 */
package com.branerio.adapter

import android.app.Activity
import android.databinding.ViewDataBinding
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View

import com.mikepenz.fastadapter.items.ModelAbstractItem

abstract class BindableItem<Model, Item : BindableItem<Model, Item, VH>, VH : BindingViewHolder<Item, *>>(model: Model) :
        ModelAbstractItem<Model, Item, VH>(model) {
    /**
     * Must be assigned before the first holder is created, since createViewHolder reads it and an
     * unset lateinit throws.
     */
    lateinit var activity: Activity

    /**
     * Equality is decided only by isSameModel, so items of different subclasses with equal models
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is BindableItem<*, *, *> && this.isSameModel(other)
    }

    override fun bindView(holder: VH, payloads: List<Any?>?) {
        super.bindView(holder, payloads)

        // No payloads gives an empty Bundle, which the holder treats as a full bind. Otherwise
        // only the first payload is used, and the cast throws if it is not a Bundle.
        val dataBundle = if (payloads.isNullOrEmpty()) {
            Bundle()
        } else {
            payloads!![0] as Bundle
        }

        holder.bindModel(this as Item, dataBundle)
    }

    override fun getViewHolder(view: View): VH = createViewHolder(view)

    open fun createViewHolder(view: View): VH {
        // The !! throws when the view has no data binding attached.
        val dataBinding = DataBindingUtil.bind<ViewDataBinding>(view)!!
        return createHolder(dataBinding, activity)
    }

    /**
     * Should be implemented by caller to tell how to map view binding to
     * view holder
     */
    protected abstract fun createHolder(dataBinding: ViewDataBinding, activity: Activity): VH

    open fun isSameModel(other: BindableItem<*, *, *>) = getModel() == other.getModel()

    open fun getChangePayload(other: BindableItem<*, *, *>): Bundle {
        return Bundle()
    }

    /**
     * Items that share a layout share a view type, so they can reuse each other's holders.
     */
    override fun getType(): Int {
        return getLayoutRes();
    }

    override fun attachToWindow(holder: VH) {
        super.attachToWindow(holder)
        holder.onAttached()
    }

    override fun detachFromWindow(holder: VH) {
        super.detachFromWindow(holder)
        holder.onDetached()
    }

}
