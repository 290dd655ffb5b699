/*
 * Binds the full playback layout: mapBindings fills a ten-slot array from the root view, nine
 * slots go to PlayTrackBaseBinding, and slot 0, the root RelativeLayout, stays in a private field.
 * The constructor then marks everything dirty and schedules a rebind. executeBindings only resets
 * the flags under the instance lock, so binding changes no view and hasPendingBindings stays true
 * only until that first pass.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.qualaza.R;
import com.branerio.ui.activity.PlayGalleryTrackActivity;
import com.dalbefen.viewelements.silkdrawview.SilkDrawView;

public class PlayTrackBinding extends PlayTrackBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Numbers are slots in the mapBindings array, which the constructor casts by index; for
        // example, replay_track at 4 becomes replayTrack and track_playing_progress_indicator at 9
        // becomes the progress bar. Slot 0 is kept for the root.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.canvas, 2);
        sViewsWithIds.put(R.id.cover_controls_wrapper, 3);
        sViewsWithIds.put(R.id.replay_track, 4);
        sViewsWithIds.put(R.id.share_track, 5);
        sViewsWithIds.put(R.id.like_track, 6);
        sViewsWithIds.put(R.id.edit_track, 7);
        sViewsWithIds.put(R.id.gif_track, 8);
        sViewsWithIds.put(R.id.track_playing_progress_indicator, 9);
    }

    private long mDirtyFlags;

    private final RelativeLayout rootLayout;

    public PlayTrackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PlayTrackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow PlayTrackBaseBinding's parameter order, not slot order: canvas 2,
        // content 1 and wrapper 3, then edit 7, gif 8, like 6, replay 4, share 5 and progress 9.
        super(bindingComponent, root, 0, (SilkDrawView) bindings[2], (RelativeLayout) bindings[1],
                (FrameLayout) bindings[3], (ImageView) bindings[7], (ImageView) bindings[8],
                (ImageView) bindings[6], (ImageView) bindings[4], (ImageView) bindings[5],
                (ProgressBar) bindings[9]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Only id 20 is handled; any other id returns false.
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
