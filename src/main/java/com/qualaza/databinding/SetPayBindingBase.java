/*
 * Abstract binding that holds the set payment views and the included brushes binding, all passed
 * in by the subclass constructor. It registers that binding with setContainedBinding, which ties
 * the child to this parent, and stores the title view it receives as titlePack under titleLabel.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SetPayBindingBase extends ViewDataBinding {
    public final BrushesBindingBase partialBrushes;
    public final Button buttonPay;
    public final LinearLayout container;
    public final TextView titleLabel;

    protected SetPayBindingBase(final DataBindingComponent bindingComponent, final View root, final int localFieldCount, final BrushesBindingBase PartialBrushes, final Button buttonPay, final LinearLayout container, final TextView titlePack) {
        super(bindingComponent, root, localFieldCount);
        this.partialBrushes = PartialBrushes;
        this.setContainedBinding(this.partialBrushes);
        this.buttonPay = buttonPay;
        this.container = container;
        this.titleLabel = titlePack;
    }
}
