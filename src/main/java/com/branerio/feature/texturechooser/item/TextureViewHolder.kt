/*
 * Binds a TextureItem to its views. A full bind sets the title, loads the drawable through the
 * activity's request manager and colours the background. A payload bind only recolours the
 * background from the current selection.
 */
package com.branerio.feature.texturechooser.item

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import com.qualaza.databinding.TextureItemBaseBinding
import com.branerio.adapter.BindingViewHolder
import com.dalbefen.misc.RequestManagers

class TextureViewHolder(binding: TextureItemBaseBinding, activity: Activity): BindingViewHolder<TextureItem, TextureItemBaseBinding>(binding, activity) {

    override fun onBindModel(model: TextureItem) {
        super.onBindModel(model)
        val texture = model.model.texture
        binding.title.text = texture.title
        RequestManagers.requestManagerFor(activity)
                .load(texture.imageResId)
                .into(binding.background)
        // Red marks the selected texture and transparent marks all others.
        binding.background.setBackgroundColor(
                if (model.model.selected)
                    Color.RED
                else
                    Color.TRANSPARENT
        )
    }

    /**
     * Ignores the bundle's values and reads selection from the currently bound model, with the
     * same colour rule as a full bind.
     */
    override fun onBindPayloads(payloads: Bundle) {
        super.onBindPayloads(payloads)
        binding.background.setBackgroundColor(
                if (model.model.selected)
                    Color.RED
                else
                    Color.TRANSPARENT
        )
    }
}
