/*
 * Attaches a TextureChooserFragment's FastAdapter to a RecyclerView. setViewModel marks the view
 * model bit and requests a rebind. executeBindings then fetches the adapter from the fragment's
 * item adapter and sets it on the list. No observables are registered, so the adapter is replaced
 * only when the view model changes or the binding is fully invalidated.
 */
package com.qualaza.databinding;

import android.view.View;

public class TextureChooserBindingImpl extends TextureChooserBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public TextureChooserBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Two slots: 0 is the root ConstraintLayout and 1 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextureChooserBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots: the adapter is read once per pass, not observed.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.textureList.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the first pass after construction sets the
                // adapter.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((com.branerio.feature.texturechooser.TextureChooserFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@android.support.annotation.Nullable com.branerio.feature.texturechooser.TextureChooserFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 also falls inside 0x3, so replacing the view model swaps the list's adapter on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock means a setViewModel call that arrives
            // mid-pass sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        com.mikepenz.fastadapter.FastAdapter viewModelItemAdapter = null;
        com.branerio.feature.texturechooser.TextureChooserFragment viewModel = this.viewModel;

        // 0x3 is 0x1 | 0x2: a new view model or a full invalidate.
        if ((dirtyFlags & 0x3L) != 0) {



                // read viewModel.getItemAdapter()
                viewModelItemAdapter = viewModel != null ? viewModel.getItemAdapter().getFastAdapter() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null here detaches any previous adapter from the RecyclerView, so clearing
            // the view model empties the list.
            this.textureList.setAdapter(viewModelItemAdapter);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
