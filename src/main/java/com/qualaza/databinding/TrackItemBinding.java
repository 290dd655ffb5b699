/*
 * Binds a track list item. mapBindings fills nine slots, the RelativeLayout root in slot 0 and
 * eight views found by id, and the constructor hands them to the base class in its parameter
 * order. No variables are declared, so setVariable returns true for every id, and a rebind only
 * clears the single dirty flag 0x1.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualaza.R;

public class TrackItemBinding extends TrackItemBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers are what the constructor's casts index. For example, R.id.like_track
        // fills slot 7, which is passed as trackSubtitle and so lands in likeTrack.
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.image_track, 2);
        sViewsWithIds.put(R.id.track_image_mask, 3);
        sViewsWithIds.put(R.id.choose_for_deletion_icon, 4);
        sViewsWithIds.put(R.id.layout, 5);
        sViewsWithIds.put(R.id.heart_track, 6);
        sViewsWithIds.put(R.id.like_track, 7);
        sViewsWithIds.put(R.id.downloaded_indicator, 8);
    }

    public TrackItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TrackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not the slot order: slot 4
        // comes first as chooseForDeletionIcon, and slot 0 comes last as rootLayout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[0]
        );
        // Only the root's tag is cleared here; the other eight views were found through their ids.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
