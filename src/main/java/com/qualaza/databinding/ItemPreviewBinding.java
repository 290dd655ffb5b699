/*
 * Binds an item preview layout with a RelativeLayout root, locating seven child views by id and
 * handing them, with the root, to ItemPreviewBindingBase. With no variables and no observed
 * fields, a binding pass only clears the pending flag.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualaza.R;

public class ItemPreviewBinding extends ItemPreviewBindingBase {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 7 are slots in the bindings array; index 0 is left for the root.
        ItemPreviewBinding.sViewsWithIds.put(R.id.preview_background_image, 1);
        ItemPreviewBinding.sViewsWithIds.put(R.id.text_image_layout_top, 2);
        ItemPreviewBinding.sViewsWithIds.put(R.id.compound_image, 3);
        ItemPreviewBinding.sViewsWithIds.put(R.id.cost_label_diamond, 4);
        ItemPreviewBinding.sViewsWithIds.put(R.id.text_image_layout, 5);
        ItemPreviewBinding.sViewsWithIds.put(R.id.cost_label_diamond_bottom, 6);
        ItemPreviewBinding.sViewsWithIds.put(R.id.compound_image_bottom, 7);
    }

    public ItemPreviewBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, ItemPreviewBinding.sIncludes, ItemPreviewBinding.sViewsWithIds));
    }

    private ItemPreviewBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots do not follow field names: compound_image (3) becomes backgroundImage,
        // compound_image_bottom (7) becomes compoundImage, preview_background_image (1) becomes
        // previewImage, and the root (0) becomes previewLayout.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[7], (TextView) bindings[4], (TextView) bindings[6], (RelativeLayout) bindings[0], (ImageView) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[2]);
        // The other seven views are found by id, so only the root's tag is reset here.
        this.previewLayout.setTag(null);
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
        // Returns true for any id and stores nothing.
        return true;
    }


    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Zeroing the flag is the whole pass; hasPendingBindings then returns false until
            // invalidateAll sets bit 0x1 again.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
