/*
 * Holds a named item's icon, label and layout views, plus the name variable; NamedItemBinding maps
 * the views and writes name into the label when it rebinds.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class NamedItemBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;
    public final RelativeLayout layout;

    // variables
    protected String name;

    protected NamedItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView icon
        , TextView label
        , RelativeLayout layout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
        this.layout = layout;
    }
}
