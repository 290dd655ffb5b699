/*
 * Binds the set payment layout: a LinearLayout root containing a title, a pay button and a
 * LinearLayout that includes the partial_brushes_of_set layout as a child binding. It has no
 * variables. Its own dirty bits only track full rebinds and child changes, while invalidation,
 * pending checks and binding passes are forwarded to the included BrushesBindingBase.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualaza.R;

public class SetPayBinding extends SetPayBindingBase {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sIncludes = new IncludedLayouts(5);
        // The view in slot 1 includes partial_brushes_of_set, whose binding fills slot 2 of the
        // array; IncludedLayouts(5) matches the five slots given to mapBindings.
        SetPayBinding.sIncludes.setIncludes(1, new String[]{"partial_brushes_of_set"}, new int[]{2}, new int[]{R.layout.partial_brushes_of_set});
        sViewsWithIds = new SparseIntArray();
        SetPayBinding.sViewsWithIds.put(R.id.title_pack, 3);
        SetPayBinding.sViewsWithIds.put(R.id.button_pay_set, 4);
    }

    public SetPayBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, SetPayBinding.sIncludes, SetPayBinding.sViewsWithIds));
    }

    private SetPayBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 2 holds a binding, not a view; the root (slot 0) becomes container, and slot 1, the
        // include's parent, is kept as rootLayout.
        super(bindingComponent, root, 1, (BrushesBindingBase) bindings[2], (Button) bindings[4], (LinearLayout) bindings[0], (TextView) bindings[3]);
        this.container.setTag(null);
        (this.rootLayout = (LinearLayout) bindings[1]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidating the child here means a full rebind of this layout also refreshes the brush
        // views.
        this.partialBrushes.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The child is asked after the lock is released; the result is true if either binding has
        // work.
        if (this.partialBrushes.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeBrushes((BrushesBindingBase) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeBrushes(final BrushesBindingBase Brushes, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the included binding's pending pass as part of this one; nothing else is bound
        // here.
        executeBindingsOn(this.partialBrushes);
    }
}
