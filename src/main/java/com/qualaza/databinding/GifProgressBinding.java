/*
 * Binds a media-progress row to a MediaProcessVh, showing its name, its percent text and its
 * progress value. It also switches between the progress text and a waiting indicator according to
 * the holder's has-progress flag. Four observables from the holder are registered in slots 0 to 3,
 * and a change in any of them sets its own bit in mDirtyFlags, as do setting the holder (0x10) and
 * a full invalidate (0x20). executeBindings takes and clears the bits, then reads and applies only
 * the inputs whose mask matches.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.qualaza.R;
import com.branerio.binding.ObservableBool;
import com.branerio.binding.ObservableString;
import com.branerio.feature.gif.giflist.listitem.holder.MediaProcessVh;
import com.dalbefen.misc.ViewUtils2;

public class GifProgressBinding extends GifProgressBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * image, progress_barrier and close have no binding expressions, so they are found by id at
     * slots 5 to 7; slots 0 to 4 are found by their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.progress_barrier, 6);
        sViewsWithIds.put(R.id.close, 7);
    }
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    public GifProgressBinding(DataBindingComponent bindingComponent, View root) {
        // The 8-slot array covers indices 0 to 7, including the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GifProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 4 matches the four observable slots used in executeBindings; the
        // close button, image and barrier come from the id-mapped slots.
        super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[2]
            , (android.support.constraint.Barrier) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tagged views have their tags cleared; the three views found by id never had
        // binding tags.
        this.progressBar.setTag(null);
        this.progressText.setTag(null);
        this.titleText.setTag(null);
        this.waitingIndicator.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment leaves only 0x20, which every mask in executeBindings (0x31,
                // 0x32, 0x34, 0x38) contains, so the first pass applies every view.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 20 is the only one handled; any other id returns false, and an object of the
        // wrong type makes the cast throw.
        if (20 == variableId) {
            setViewHolder((MediaProcessVh) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(MediaProcessVh item) {
        this.item = item;
        synchronized(this) {
            // Bit 0x10 is in all four masks, so a new holder causes every observable to be read
            // and registered again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are the has-progress flag, the name, the percent text and the progress
        // value, in that order, matching the updateRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeItemHasProgress((ObservableBool) object, fieldId);
            case 1 :
                return onChangeItemProgressName((ObservableString) object, fieldId);
            case 2 :
                return onChangeItemProgressText((ObservableString) object, fieldId);
            case 3 :
                return onChangeItemProgress((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemHasProgress(ObservableBool ItemHasProgress, int fieldId) {
        // Only field id 0 counts as a change; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemProgressName(ObservableString ItemProgressName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemProgressText(ObservableString ItemProgressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemProgress(ObservableInt ItemProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared atomically; a change during the update marks the next
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemHasProgressGet = false;
        boolean itemHasProgressEmpty = false;
        MediaProcessVh item = this.item;
        ObservableBool itemHasProgress = null;
        ObservableString itemProgressName = null;
        ObservableString itemProgressText = null;
        java.lang.String itemProgressNameGet = null;
        java.lang.String itemProgressTextGet = null;
        int itemProgressGet = 0;
        ObservableInt itemProgress = null;

        // 0x3f is the union of all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Each mask is one observable's bit plus 0x10 and 0x20. For example, a progress change
            // (0x8) gives 0x8 & 0x31 = 0, 0x8 & 0x32 = 0, 0x8 & 0x34 = 0 and 0x8 & 0x38 = 0x8, so
            // only the progress bar is touched.
            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                    itemHasProgress = item.getHasProgress();
                }
                // A null observable, or no holder, drops slot 0's previous registration, so the
                // old holder's flag no longer triggers rebinds.
                updateRegistration(0, itemHasProgress);

                if (itemHasProgress != null) {
                    itemHasProgressGet = itemHasProgress.getValue();
                }
                // With no holder or no flag, the value stays false, so the waiting indicator is
                // shown and the progress text is hidden.
                itemHasProgressEmpty = !itemHasProgressGet;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (item != null) {
                    itemProgressName = item.getNameText();
                }
                updateRegistration(1, itemProgressName);

                if (itemProgressName != null) {
                    itemProgressNameGet = itemProgressName.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (item != null) {
                    itemProgressText = item.getPercentText();
                }
                updateRegistration(2, itemProgressText);

                if (itemProgressText != null) {
                    itemProgressTextGet = itemProgressText.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (item != null) {
                    itemProgress = item.getProgress();
                }
                // Without a holder, itemProgressGet stays 0 and the bar is set to 0.
                updateRegistration(3, itemProgress);

                if (itemProgress != null) {
                    itemProgressGet = itemProgress.get();
                }
            }
        }
        // Both the read and the apply use the same mask, so a view is written only on a pass in
        // which its value was actually read.
        if ((dirtyFlags & 0x38L) != 0) {
            this.progressBar.setProgress(itemProgressGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, itemProgressTextGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The two views always receive opposite values, so exactly one of progressText and
            // waitingIndicator is visible after each pass under this mask.
            ViewUtils2.setVisibleOrGone(this.progressText, itemHasProgressGet);
            ViewUtils2.setVisibleOrGone(this.waitingIndicator, itemHasProgressEmpty);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemProgressNameGet);
        }
    }
}
