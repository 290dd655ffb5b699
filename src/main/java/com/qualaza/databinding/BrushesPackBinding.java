/*
 * Binds the brushes pack layout. The constructor maps the inflated tree into three slots (the root
 * container, an included partial_brushes_of_set binding and the title view) and hands them to the
 * base class. The layout declares no variables, so a rebind only clears the dirty flags and runs
 * the included binding. Invalidation and pending checks are passed down to the included binding in
 * the same way.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualaza.R;

public class BrushesPackBinding extends BrushesPackBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots in all; setIncludes records that the view in slot 0 contains one
        // include, stored in slot 1 and inflated from R.layout.partial_brushes_of_set.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                    new String[] {"partial_brushes_of_set"}
                    , new int[] {1}
                    , new int[] {R.layout.partial_brushes_of_set});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_pack, 2);
    }
    // views
    private final BrushesBindingBase brushesPartial;

    public BrushesPackBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills an array of three: slot 0 is the root, slot 1 the
        // include and slot 2 the view with R.id.title_pack.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BrushesPackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
        );
        this.container.setTag(null);
        this.brushesPartial = (BrushesBindingBase) bindings[1];
        setContainedBinding(this.brushesPartial);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the included layout as well, so a full rebind of this binding also rebinds
        // its values.
        brushesPartial.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (brushesPartial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included binding's pending work runs in the same pass, after this binding's flags
        // are cleared.
        executeBindingsOn(brushesPartial);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
