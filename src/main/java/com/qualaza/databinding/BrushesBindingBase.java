/*
 * Abstract holder for the four brush ImageViews of a layout, which the subclass constructor
 * supplies and which are exposed as public final fields; SetPayBindingBase keeps one of these as
 * its included binding.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class BrushesBindingBase extends ViewDataBinding {
    public final ImageView brush1;
    public final ImageView brush2;
    public final ImageView brush3;
    public final ImageView brush4;

    protected BrushesBindingBase(final DataBindingComponent bindingComponent, final View root, final int localFieldCount, final ImageView brush1, final ImageView brush2, final ImageView brush3, final ImageView brush4)
    {
        super(bindingComponent, root, localFieldCount);

        this.brush1 = brush1;
        this.brush2 = brush2;
        this.brush3 = brush3;
        this.brush4 = brush4;
    }
}
