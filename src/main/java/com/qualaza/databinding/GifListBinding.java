/*
 * Binds a media list screen by giving a RecyclerView the view model's FastAdapter, showing or
 * hiding it from the view model's emptyState flag, and passing the same view model to an included
 * gap row. setViewModel sets dirty bit 2, an emptyState change sets 1 and invalidateAll sets 4.
 * executeBindings clears the mask under the lock, applies only the updates those bits call for,
 * then flushes the gap row.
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

public class GifListBinding extends MediaListBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        // Slots: 0 root, 1 list, 2 toolbar wrapper, 3 the gap layout included by the root.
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
     * 1 emptyState changed, 2 new view model, 4 full rebind; read and written only under this
     * object's lock.
     */
    private long dirtyFlags;

    public GifListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private GifListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (RecyclerView) bindings[1], (View) bindings[2]);
        this.dirtyFlags = -1;
        this.list.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gapBinding = (MediaItemBindingBase) bindings[3];
        // Makes the gap row a child of this binding.
        setContainedBinding(this.gapBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 loses nothing because both masks, 7 and 6, contain it.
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

        // Example: when only emptyState changes, flags are 1, so 1 & 7 rereads it while 1 & 6 is 0
        // and the adapter and gap model are left alone.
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
            // Runs even with a null model; registering null removes the listener from the previous
            // emptyState.
            updateRegistration(0, viewModelLoading);


            // A null model or flag reads as false, which leaves the list visible.
            viewModelLoadingValue = (viewModelLoading != null) ? viewModelLoading.get() : false;


            viewModelLoadingInverse = !viewModelLoadingValue;
        }

        if ((dirtyFlags & 6) != 0) {

            this.list.setAdapter(viewModelAdapter);
            this.gapBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 7) != 0) {
            // The list is gone while emptyState is true and visible otherwise.
            com.dalbefen.misc.ViewUtils2.setVisibleOrGone(this.list, viewModelLoadingInverse);
        }
        // Flushes the gap row after setViewModel above, so it binds the current model in this
        // pass.
        executeBindingsOn(gapBinding);
    }
}
