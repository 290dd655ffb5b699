/*
 * Exposes the brushes pack layout's container and title views as public final fields;
 * BrushesPackBinding finds them in the inflated tree and passes them in.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BrushesPackBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView title;

    protected BrushesPackBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.title = title;
    }
}
