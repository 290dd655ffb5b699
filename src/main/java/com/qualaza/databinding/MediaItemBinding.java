/*
 * Binds a media list item: the root ConstraintLayout's visibility follows the view model's
 * empty-state ObservableBool, and the button forwards clicks to the view model's presenter.
 * setViewModel and changes to the observed ObservableBool set dirty bits that executeBindings
 * reads. The state is registered again on each pass, so observation follows the current view
 * model. The bits are 0x1 for an empty-state change, 0x2 for a new view model and 0x4 for a full
 * rebind.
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

public class MediaItemBinding extends MediaItemBindingBase implements ClickListener.ClickHandler {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    /**
     * Built once in the constructor and never replaced, so it only needs attaching on a full
     * rebind.
     */
    private final android.view.View.OnClickListener clickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        MediaItemBinding.sViewsWithIds.put(R.id.image, 2);
        MediaItemBinding.sViewsWithIds.put(R.id.text, 3);
    }

    public MediaItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, MediaItemBinding.sIncludes, MediaItemBinding.sViewsWithIds));
    }

    private MediaItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which executeBindings uses for the
        // empty-state ObservableBool.
        super(bindingComponent, root, 1, (Button) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        this.button.setTag(null);
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Id 1 comes back as sourceId in onClick; the listener is created before invalidateAll so
        // the first pass has a listener to attach.
        this.clickListener = new ClickListener(this, 1);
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
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the only registered slot; any other id reports no change.
                return this.onChangeObservableBool((ObservableBool) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeObservableBool(final ObservableBool ObservableBool, final int fieldId) {
        // Only field id 0 marks the empty-state bit and requests a rebind by returning true.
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
        final MediaListVm viewModel = this.viewModel;
        ObservableBool viewModelEmptyState = null;
        boolean viewModelEmptyValue = false;
        // 0x7 covers all three bits, so any change reads the state again. For example, after
        // setViewModel the flags are 0x2: 0x2 & 0x7 is nonzero, so visibility updates, but 0x2 &
        // 0x4 is zero, so the button listener is not set again.
        if ((dirtyFlags & 0x7L) != 0x0L) {

            if (viewModel != null) {
                viewModelEmptyState = viewModel.getEmptyState();
            }
            // Registers whatever the current view model returns, including null when there is no
            // view model, so slot 0 follows the state of the view model now held.
            this.updateRegistration(0, viewModelEmptyState);
            if (viewModelEmptyState != null) {
                viewModelEmptyValue = viewModelEmptyState.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.button.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            // With no view model or no state, the value stays false.
            ViewUtils2.setVisibleOrGone(this.rootLayout, viewModelEmptyValue);
        }
    }

    @Override
    public final void onClick(final int sourceId, final android.view.View callerView) {
        final MediaListVm viewModel = this.viewModel;
        // Reads the field at click time, not the value from the last binding pass; a null view
        // model or presenter makes the click do nothing.
        final boolean viewModelNull = viewModel != null ? true : false;
        if (viewModelNull) {
            final MediaListPresenter viewModelSubscribeToNotifications = viewModel.getPresenter();
            final boolean viewModelSubscribeToNotificationsNull = viewModelSubscribeToNotifications != null ? true : false;
            if (viewModelSubscribeToNotificationsNull) {
                viewModelSubscribeToNotifications.openNewSilk();
            }
        }
    }
}
