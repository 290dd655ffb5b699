/*
 * Exposes a texture item's background image and title views, plus a protected texture variable
 * that TextureItemBinding stores when it is set.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branerio.feature.texturechooser.item.TextureViewHolder;

public abstract class TextureItemBaseBinding extends ViewDataBinding {
    public final ImageView background;
    public final TextView title;

    // variables
    protected TextureViewHolder texture;

    protected TextureItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView background
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.title = title;
    }
}
