/*
 * Abstract binding that keeps the layout's SurfaceView in a public final field, supplied by the
 * subclass constructor; it adds no variables or binding logic of its own.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.SurfaceView;
import android.view.View;

public abstract class SurfaceBindingBase extends ViewDataBinding {
    public final SurfaceView surface;

    protected SurfaceBindingBase(final DataBindingComponent bindingComponent, final View root, final int localFieldCount, final SurfaceView surface) {
        super(bindingComponent, root, localFieldCount);
        this.surface = surface;
    }

}
