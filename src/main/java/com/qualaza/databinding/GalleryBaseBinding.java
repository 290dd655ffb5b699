/*
 * Holds the gallery screen's RecyclerView, toolbar wrapper and root ConstraintLayout as public
 * final fields, with a protected activity reference that GalleryBinding's setter fills. The
 * constructor forwards the binding component, root view and local field count to ViewDataBinding
 * before storing the views.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branerio.ui.activity.gallery.GalleryActivity;

public abstract class GalleryBaseBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final View toolbarWrapper;
    public final ConstraintLayout rootLayout;
    protected GalleryActivity activity;

    protected GalleryBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 RecyclerView list, View toolbarWrapper, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.toolbarWrapper = toolbarWrapper;
        this.rootLayout = rootLayout;
    }
}
