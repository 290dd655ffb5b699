/*
 * Binds the compact media item layout in the same way as MediaItemBinding: the root's visibility
 * follows the view model's empty-state ObservableBool, and a button click calls the presenter's
 * openNewSilk. Dirty bits 0x1, 0x2 and 0x4 mark an empty-state change, a new view model and a full
 * rebind. executeBindings takes and clears them under the lock, registers the state in observable
 * slot 0 again and applies only what the bits require.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualaza.R;
import com.qualaza.generated.callback.ClickListener;
import com.branerio.binding.ObservableBool;
import com.branerio.feature.gif.giflist.MediaListPresenter;
import com.branerio.feature.gif.giflist.MediaListVm;
import com.dalbefen.misc.ViewUtils2;

public class MediaItemCompactBinding extends MediaItemBindingBase implements ClickListener.ClickHandler {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll leaves just 0x4.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    /**
     * Final and built once, so executeBindings attaches it only when the full-rebind bit 0x4 is
     * set.
     */
    private final View.OnClickListener mCallback1;

    public MediaItemCompactBinding(final DataBindingComponent bindingComponent, final View root) {
        // Four slots: the root at 0, the button at 1, and the image and text at 2 and 3 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, MediaItemCompactBinding.sIncludes, MediaItemCompactBinding.sViewsWithIds));
    }

    private MediaItemCompactBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        this.button.setTag(null);
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.mCallback1 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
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

    // 20 is the data binding variable id of the view model
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            this.setViewModel((MediaListVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setViewModel(final MediaListVm viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Setting only 0x2 refreshes the empty-state binding without attaching the click
            // listener again.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeObservableBool((ObservableBool) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeObservableBool(final ObservableBool ObservableBool, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // The mark is made under the same lock that executeBindings uses to read and clear
                // the flags, so a change that arrives during a pass is kept for the next one.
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
        final MediaListVm viewModel = this.viewModel;
        ObservableBool viewModelEmptyState = null;
        boolean viewModelEmptyValue = false;
        if ((dirtyFlags & 0x7L) != 0x0L) {

            if (viewModel != null) {
                viewModelEmptyState = viewModel.getEmptyState();
            }
            // Passed on even when null, so slot 0 always follows what the current view model
            // returns.
            this.updateRegistration(0, viewModelEmptyState);
            if (viewModelEmptyState != null) {
                viewModelEmptyValue = viewModelEmptyState.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            // Example: a fresh binding has flags 0x4, so this runs once; a later state change
            // gives 0x1 and skips it.
            this.button.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            // viewModelEmptyValue starts false, so without a view model or state the root receives
            // false.
            ViewUtils2.setVisibleOrGone(this.rootLayout, viewModelEmptyValue);
        }
    }

    @Override
    public final void onClick(final int sourceId, final android.view.View callerView) {
        final MediaListVm viewModel = this.viewModel;
        // True when a view model is set; the presenter is checked the same way, and if either is
        // null the click does nothing.
        final boolean viewModelNull = viewModel != null ? true : false;
        if (viewModelNull) {
            final MediaListPresenter viewModelSubscribeToNotifications = viewModel.getPresenter();
            final boolean viewModelSubscribeToNotificationsNull = viewModelSubscribeToNotifications != null ? true : false;
            if (viewModelSubscribeToNotificationsNull) {
                viewModelSubscribeToNotifications.openNewSilk();
            }
        }
    }

    static {
        // Though written last, this block runs when the class is initialized, before any
        // constructor passes sIncludes and sViewsWithIds to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        MediaItemCompactBinding.sViewsWithIds.put(R.id.image, 2);
        MediaItemCompactBinding.sViewsWithIds.put(R.id.text, 3);
    }
}
