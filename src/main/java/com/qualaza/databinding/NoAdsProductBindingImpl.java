/*
 * Drives the purchase button of a no-ads card from a NoAdsProductFragment: the enabled state comes
 * from an ObservableBool, the text from an ObservableString, and clicks go to the fragment's
 * presenter. setViewModel and the observable callbacks set dirty bits and request a rebind.
 * executeBindings reads only the dirty groups, re-registers the observables and updates the
 * button. A single click listener is built once in the constructor and attached only on a full
 * invalidate.
 */
package com.qualaza.databinding;

import android.view.View;

import com.qualaza.R;

public class NoAdsProductBindingImpl extends NoAdsProductBinding implements com.qualaza.generated.callback.ClickListener.ClickHandler {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag: preview, title and description
        // go to slots 2, 3 and 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.preview, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
    }
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public NoAdsProductBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Five slots: 0 is the container, 1 the purchase button, and 2 to 4 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NoAdsProductBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the enabled flag and 1 for the button text.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.purchaseButton.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.qualaza.generated.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the click listener, and it also sits in both
                // 0xd and 0xe, so a full invalidate rebuilds everything.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.branerio.feature.billing.noadsproduct.NoAdsProductFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@android.support.annotation.Nullable com.branerio.feature.billing.noadsproduct.NoAdsProductFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 hits both the enabled and text groups but not 0x8, so the existing click
            // listener stays in place.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is getPurchaseEnabled and slot 1 is getPurchaseText, matching the
        // updateRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((com.branerio.binding.ObservableBool) object, fieldId);
            case 1 :
                return onTextChanged((com.branerio.binding.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(com.branerio.binding.ObservableBool viewModelEnabled, int fieldId) {
        // Only field id 0 marks the enabled flag dirty; any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTextChanged(com.branerio.binding.ObservableString viewModelText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means changes made during this pass raise bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextGet = null;
        com.branerio.binding.ObservableBool viewModelEnabled = null;
        com.branerio.feature.billing.noadsproduct.NoAdsProductFragment viewModel = this.viewModel;
        boolean viewModelEnabledGet = false;
        com.branerio.binding.ObservableString viewModelText = null;

        if (((dirtyFlags & 0xfL) != 0)) {


            // 0xd is 0x1 | 0x4 | 0x8. With flags 0x2 only the text path runs, and the button's
            // enabled state is left untouched.
            if (((dirtyFlags & 0xdL) != 0)) {
                    // read viewModel.getPurchaseEnabled()
                    viewModelEnabled = viewModel != null ? viewModel.getPurchaseEnabled() : null;
                    updateRegistration(0, viewModelEnabled);


                    // read viewModel.getPurchaseEnabled().getValue()
                    viewModelEnabledGet = ((viewModelEnabled) != null) ? (viewModelEnabled.getValue()) : false;
            }
            if (((dirtyFlags & 0xeL) != 0)) {

                    // read viewModel.getPurchaseText()
                    viewModelText = viewModel != null ? viewModel.getPurchaseText() : null;
                    updateRegistration(1, viewModelText);


                    // read viewModel.getPurchaseText().getValue()
                    viewModelTextGet = ((viewModelText) != null) ? (viewModelText.getValue()) : null;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.purchaseButton.setEnabled(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached once per full invalidate; the listener object never changes, so
            // setViewModel does not need to reattach it.
            this.purchaseButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseButton, viewModelTextGet);
        }
    }
    /**
     * Reads the view model at click time, so a click after setViewModel reaches the new fragment.
     * Nothing happens when the fragment or its presenter is null.
     */
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.branerio.feature.billing.noadsproduct.NoAdsProductFragment viewModel = this.viewModel;
        // viewModel.getPresenter() != null
        boolean viewModelPresenterJavaLangObjectNull = false;
        // viewModel.getPresenter()
        com.branerio.feature.billing.noadsproduct.NoAdsProductPresenter viewModelPresenter = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelPresenter = viewModel.getPresenter();

            viewModelPresenterJavaLangObjectNull = (viewModelPresenter) != (null);
            if (viewModelPresenterJavaLangObjectNull) {


                viewModelPresenter.onBuyClicked();
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getPurchaseEnabled()
        flag 1 (0x2L): viewModel.getPurchaseText()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
