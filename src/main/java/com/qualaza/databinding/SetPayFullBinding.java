/*
 * Binds the full set payment layout on top of BrushesFooterBaseBinding, mapping eight slots: the
 * root, a RelativeLayout that includes partial_brushes_of_set, the brushes binding, and five views
 * found by id. Like SetPayBinding it has no variables. It forwards invalidation, pending checks
 * and binding passes to the included brushes binding and otherwise only clears its own flag.
 */
package com.qualaza.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualaza.R;

public class SetPayFullBinding extends BrushesFooterBaseBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        // Slot 1 holds the include and its binding goes to slot 2, so slots 3 to 7 remain for the
        // ids below; IncludedLayouts(8) matches the eight slots used by mapBindings.
        sIncludes.setIncludes(1, new String[]{"partial_brushes_of_set"}, new int[]{2}, new int[]{R.layout.partial_brushes_of_set});
        sViewsWithIds = new android.util.SparseIntArray();
        SetPayFullBinding.sViewsWithIds.put(R.id.title_pack, 3);
        SetPayFullBinding.sViewsWithIds.put(R.id.fon_pay, 4);
        SetPayFullBinding.sViewsWithIds.put(R.id.price_set, 5);
        SetPayFullBinding.sViewsWithIds.put(R.id.button_pay_set, 6);
        SetPayFullBinding.sViewsWithIds.put(R.id.text_for_set_not_pay, 7);
    }

    public SetPayFullBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, SetPayFullBinding.sIncludes, SetPayFullBinding.sViewsWithIds));
    }

    private SetPayFullBinding(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots by position: 2 is the brushes binding, 6 is button_pay_set, 4 is fon_pay, 1 is the
        // RelativeLayout, 0 is the root, 5 is price_set, 7 is text_for_set_not_pay and 3 is
        // title_pack.
        super(bindingComponent, root, 1, (BrushesBindingBase) bindings[2], (Button) bindings[6], (ImageView) bindings[4], (RelativeLayout) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[3]);
        this.layout.setTag(null);
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; onChangeBrushes sets bit 0x1.
            this.mDirtyFlags = 2L;
        }
        this.brushesPartial.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock, so the answer is true if either this binding or the brushes
        // binding has work.
        if (this.brushesPartial.hasPendingBindings()) {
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
        // Only field id 0 on slot 0 marks the flag and returns true.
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
        executeBindingsOn(this.brushesPartial);
    }
}
