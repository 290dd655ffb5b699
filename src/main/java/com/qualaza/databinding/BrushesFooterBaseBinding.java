/*
 * Holds references to the footer layout's views and its included brushes binding, so callers reach
 * them as public final fields without looking them up. A subclass maps the inflated views and
 * passes them to the constructor, and this class only stores them.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BrushesFooterBaseBinding extends ViewDataBinding {
    /**
     * This is the binding of an included layout, not a view; its type is declared elsewhere in
     * this package.
     */
    public final BrushesBindingBase brushesPartial;
    public final Button actionButton;
    public final ImageView icon;
    public final RelativeLayout layout;
    public final LinearLayout container;
    public final TextView title;
    public final TextView subtitle;
    public final TextView price;

    protected BrushesFooterBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , BrushesBindingBase brushesPartial
        , Button actionButton
        , ImageView icon
        , RelativeLayout layout
        , LinearLayout container
        , TextView title
        , TextView subtitle
        , TextView price
    ) {
        super(bindingComponent, root, localFieldCount);
        this.brushesPartial = brushesPartial;
        // Registers brushesPartial as a contained binding of this one, so the library treats it as
        // part of this binding rather than as a layout binding of its own.
        setContainedBinding(this.brushesPartial);
        this.actionButton = actionButton;
        this.icon = icon;
        this.layout = layout;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
    }
}
