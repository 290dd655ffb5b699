/*
 * Wraps a TextureVm as a list item for the bindable adapter and supplies its view type, layout and
 * TextureViewHolder. Identity follows the texture name, and equality also compares selection. A
 * selection change therefore counts as a content change and is sent as a PAYLOAD_SELECTED payload.
 */
package com.branerio.feature.texturechooser.item

import android.app.Activity
import android.databinding.ViewDataBinding
import com.qualaza.R
import com.qualaza.databinding.TextureItemBaseBinding
import com.branerio.adapter.BindableItem

class TextureItem(model: TextureVm) : BindableItem<TextureVm, TextureItem, TextureViewHolder>(model) {

    override fun getType() = R.id.item_texture

    override fun getLayoutRes() = R.layout.item_texture

    override fun createHolder(binding: ViewDataBinding, activity: Activity) = createViewHolder(binding, activity)

    protected fun createViewHolder(binding: ViewDataBinding, activity: Activity) =
            TextureViewHolder(binding as TextureItemBaseBinding, activity)

    /**
     * Adds the selection flag to the base equality, so two items for the same texture differ when
     * only selected has changed.
     */
    override fun equals(other: Any?) =
            super.equals(other) && other is TextureItem
                    && (other.model as TextureVm).selected == (model as TextureVm).selected

    override fun isSameModel(other: BindableItem<*, *, *>) =
            other is TextureItem && other.model.texture.bgName == model.texture.bgName

    /**
     * Puts the other item's selected flag into the base payload bundle.
     */
    override fun getChangePayload(other: BindableItem<*, *, *>) = super.getChangePayload(other).apply {
        if (other is TextureItem) {
            putBoolean(PAYLOAD_SELECTED, other.model.selected)
        }
    }

    companion object {
        const val PAYLOAD_SELECTED = "PAYLOAD_SELECTED"
    }
}
