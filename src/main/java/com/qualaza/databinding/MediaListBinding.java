/*
 * Base for media list bindings: it keeps the RecyclerView and toolbar wrapper passed in by a
 * subclass, and a view model that subclasses store in setViewModel and getViewModel returns.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branerio.feature.gif.giflist.MediaListVm;

public abstract class MediaListBinding extends ViewDataBinding {

    public final RecyclerView list;
    public final View toolbarWrapper;
    protected MediaListVm viewModel;

    protected MediaListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               RecyclerView recyclerView, View toolbarWrapper) {
        super(bindingComponent, root, localFieldCount);
        this.list = recyclerView;
        this.toolbarWrapper = toolbarWrapper;
    }

    /**
     * Implementations store the model and request a rebind, as GifListBinding and
     * GifListAltBinding do.
     */
    public abstract void setViewModel(MediaListVm viewModel);

    public MediaListVm getViewModel() {
        return viewModel;
    }
}
