/*
 * Binds a layout whose root is a LinearLayout holding four ImageViews, which are found by id and
 * handed to BrushesBindingBase. It has no variables and no observed fields, so its dirty flag only
 * records that a full pass is pending, and executeBindings clears that flag without setting
 * anything on the views.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualaza.R;

public class BrushesBinding extends BrushesBindingBase {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with bit 0x1,
     * the only bit this class uses.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        BrushesBinding.sViewsWithIds.put(R.id.brush_1, 1);
        BrushesBinding.sViewsWithIds.put(R.id.brush_2, 2);
        BrushesBinding.sViewsWithIds.put(R.id.brush_3, 3);
        BrushesBinding.sViewsWithIds.put(R.id.brush_4, 4);
    }

    public BrushesBinding(final DataBindingComponent bindingComponent, final View root) {
        // Five slots: index 0 is the root and indices 1 to 4 are the brush views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, BrushesBinding.sIncludes, BrushesBinding.sViewsWithIds));
    }

    private BrushesBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4]);
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Accepts any id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Reading and zeroing the flag under the lock is all the pass does; afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
