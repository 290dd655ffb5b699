/*
 * Binds the gallery layout: mapBindings fills a three-slot array from the root view, with slot 0
 * as the root ConstraintLayout, 1 as the toolbar wrapper and 2 as the list, and the constructor
 * hands those to GalleryBaseBinding. A single long of dirty flags, read and written under the
 * instance lock, tracks pending work. invalidateAll sets it to 2 and schedules a rebind, and
 * executeBindings only zeroes it.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.qualaza.R;
import com.branerio.ui.activity.gallery.GalleryActivity;

public class GalleryBinding extends GalleryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_wrapper, 1);
        sViewsWithIds.put(R.id.list, 2);
    }

    private long mDirtyFlags;

    public GalleryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (View) bindings[1],
                (ConstraintLayout) bindings[0]);
        // -1 marks all bits dirty until invalidateAll, two lines below, narrows it to 2.
        this.mDirtyFlags = -1L;
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction until the first executeBindings, because the
            // constructor's invalidateAll leaves the flags at 2.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 20 sets the activity; other ids return false and leave the binding
        // unchanged.
        if (20 == variableId) {
            setActivity((GalleryActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
