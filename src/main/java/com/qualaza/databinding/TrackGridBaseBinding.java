/*
 * Exposes the track grid layout's container and GridView as public final fields, which
 * TrackGridBinding fills from the inflated tree.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

public abstract class TrackGridBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final GridView grid;

    protected TrackGridBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , GridView grid
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.grid = grid;
    }
}
