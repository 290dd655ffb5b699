/*
 * Binds the compact playback layout, which has no progress indicator and whose root view is the
 * content container itself. mapBindings fills an eight-slot array, and the constructor passes slot
 * 0 as content and null for trackPlayingProgressIndicator, so code that reaches that field through
 * PlayTrackBaseBinding must handle null. Dirty flags start at -1, are set to 2 by invalidateAll
 * and are cleared by executeBindings, which touches no view.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qualaza.R;
import com.branerio.ui.activity.PlayGalleryTrackActivity;
import com.dalbefen.viewelements.silkdrawview.SilkDrawView;

public class PlayTrackCompactBinding extends PlayTrackBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers sit one lower than in PlayTrackBinding's table, because the root takes slot
        // 0 and no separate content id is listed: canvas is 1 here, edit_track is 6 and gif_track
        // is 7.
        sViewsWithIds.put(R.id.canvas, 1);
        sViewsWithIds.put(R.id.cover_controls_wrapper, 2);
        sViewsWithIds.put(R.id.replay_track, 3);
        sViewsWithIds.put(R.id.share_track, 4);
        sViewsWithIds.put(R.id.like_track, 5);
        sViewsWithIds.put(R.id.edit_track, 6);
        sViewsWithIds.put(R.id.gif_track, 7);
    }

    private long mDirtyFlags;

    public PlayTrackCompactBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PlayTrackCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SilkDrawView) bindings[1], (RelativeLayout) bindings[0],
                (FrameLayout) bindings[2], (ImageView) bindings[6], (ImageView) bindings[7],
                (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[4], null);
        this.mDirtyFlags = -1L;
        // content is slot 0, the root, so this clears the root view's tag before setRootTag stores
        // the binding on it.
        content.setTag(null);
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
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 20 sets the activity; other ids return false.
        if (20 == variableId) {
            setActivity((PlayGalleryTrackActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(PlayGalleryTrackActivity activity) {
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
