/*
 * Binds a media list screen. A RecyclerView gets the view model's FastAdapter and is shown or
 * hidden from the view model's emptyState flag, and an included gap row receives the same view
 * model. Work is tracked in dirtyFlags: setViewModel sets 2, an emptyState change sets 1 and
 * invalidateAll sets 4. executeBindings snapshots and clears the mask under the lock, updates the
 * list, then runs the gap row's bindings.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.qualaza.R;
import com.branerio.binding.ObservableBool;
import com.branerio.feature.gif.giflist.MediaListVm;

public class GifListAltBinding extends MediaListBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        // Four slots: 0 the root, 1 the list, 2 the toolbar wrapper and 3 the included gap layout
        // hosted by the root.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0,
                new String[]{"partial_gif_list_gap"},
                new int[]{3},
                new int[]{R.layout.partial_gif_list_gap});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar_wrapper, 2);
    }

    private final ConstraintLayout rootLayout;
    private final MediaItemBindingBase gapBinding;
    /**
     * Bits: 1 emptyState changed, 2 view model replaced, 4 full rebind; guarded by synchronized
     * (this).
     */
    private long dirtyFlags;

    public GifListAltBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private GifListAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (RecyclerView) bindings[1], (View) bindings[2]);
        this.dirtyFlags = -1;
        this.list.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gapBinding = (MediaItemBindingBase) bindings[3];
        // Registers the gap row as a child binding of this one.
        setContainedBinding(this.gapBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 falls inside both masks 7 and 6, so assigning it instead of ORing it still
            // refreshes every view.
            dirtyFlags = 4;
        }
        gapBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (gapBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((MediaListVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MediaListVm viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBool) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBool loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.mikepenz.fastadapter.FastAdapter viewModelAdapter = null;
        boolean viewModelLoadingInverse = false;
        boolean viewModelLoadingValue = false;
        com.branerio.feature.gif.giflist.MediaListVm viewModel = this.viewModel;
        com.branerio.binding.ObservableBool viewModelLoading = null;

        // 7 covers all three bits, so emptyState is reread on any change. 6 excludes bit 1, so an
        // emptyState change (flags 1) skips reassigning the adapter and gap model and only updates
        // visibility.
        if ((dirtyFlags & 7) != 0) {

            if ((dirtyFlags & 6) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter().getFastAdapter();
                }
            }
            if (viewModel != null) {
                // read viewModel.emptyState
                viewModelLoading = viewModel.getEmptyState();
            }
            // Called with null when there is no model, which drops the listener on the previously
            // registered emptyState.
            updateRegistration(0, viewModelLoading);


            // A missing model or flag counts as false, so the list stays visible.
            viewModelLoadingValue = (viewModelLoading != null) ? viewModelLoading.get() : false;


            viewModelLoadingInverse = !viewModelLoadingValue;
        }

        if ((dirtyFlags & 6) != 0) {

            this.list.setAdapter(viewModelAdapter);
            this.gapBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 7) != 0) {
            // Shows the list when emptyState is false and sets it to gone when it is true.
            com.dalbefen.misc.ViewUtils2.setVisibleOrGone(this.list, viewModelLoadingInverse);
        }

        // Runs the gap row's pending work after it was handed the model above.
        executeBindingsOn(gapBinding);
    }
}
