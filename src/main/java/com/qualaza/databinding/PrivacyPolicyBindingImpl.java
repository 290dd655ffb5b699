/*
 * Drives a privacy policy screen from five ObservableBool values on a PrivacyPolicyFragment and
 * routes three button clicks back to it. setViewModel and the observable callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits, re-reads and
 * re-registers only the dirty observables, then sets enabled states and visibility. Each
 * observable owns one bit and the view model owns 0x20. 0x40 stands for a full invalidate, which
 * is also the only case that attaches the click listeners.
 */
package com.qualaza.databinding;

import android.view.View;

import com.qualaza.R;

public class PrivacyPolicyBindingImpl extends PrivacyPolicyBinding implements com.qualaza.generated.callback.ClickListener.ClickHandler {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 and 7, the substrate and the WebView, are found by id and receive no bound
        // values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.agreement_substrate, 6);
        sViewsWithIds.put(R.id.agreement, 7);
    }
    // views
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout root;
    /**
     * progressBar and nextButton are bound here but are not exposed by the base class.
     */
    @android.support.annotation.NonNull
    private final com.branerio.widget.SilkProgressBar progressBar;
    @android.support.annotation.NonNull
    private final android.widget.Button nextButton;
    // listeners
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener3;

    public PrivacyPolicyBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Eight slots: 0 root, 1 progress bar, 2 next button, 3 checkbox, 4 secondary button, 5
        // primary button, 6 substrate, 7 WebView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PrivacyPolicyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, one per watched ObservableBool.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[5]
            , (android.widget.CheckBox) bindings[3]
            , (android.webkit.WebView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.Button) bindings[4]
            );
        this.primaryButton.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.secondaryButton.setTag(null);
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.progressBar = (com.branerio.widget.SilkProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.nextButton = (android.widget.Button) bindings[2];
        this.nextButton.setTag(null);
        // setRootTag marks the root view as owned by this binding; the setTag(null) calls above
        // clear the binding tags on the views matched by tag.
        setRootTag(root);
        // listeners
        clickListener1 = new com.qualaza.generated.callback.ClickListener(this, 1);
        clickListener2 = new com.qualaza.generated.callback.ClickListener(this, 3);
        clickListener3 = new com.qualaza.generated.callback.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is included in every group mask from 0x61 through 0x70, and it is the only
                // bit that triggers listener attachment.
                mDirtyFlags = 0x40L;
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
        // Only variable id 20 is accepted; other ids return false and change nothing.
        if (20 == variableId) {
            setViewModel((com.branerio.feature.privacypolicy.PrivacyPolicyFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable com.branerio.feature.privacypolicy.PrivacyPolicyFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 appears in every group mask, so a new view model re-reads all five observables
            // while the listeners stay attached as they are.
            mDirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged(20) reports the variable change to listeners on this binding
        // before the rebind is requested.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 is getProgressVisible, 1 getLoadingVisible,
        // 2 getCancellable, 3 getContentVisible and 4 getErrorVisible. Go by these slot numbers,
        // not by the handler or parameter names.
        switch (localFieldId) {
            case 0 :
                return onAcceptEnabledChanged((com.branerio.binding.ObservableBool) object, fieldId);
            case 1 :
                return onProgressVisibleChanged((com.branerio.binding.ObservableBool) object, fieldId);
            case 2 :
                return onButtonsVisibleChanged((com.branerio.binding.ObservableBool) object, fieldId);
            case 3 :
                return onCheckEnabledChanged((com.branerio.binding.ObservableBool) object, fieldId);
            case 4 :
                return onNextVisibleChanged((com.branerio.binding.ObservableBool) object, fieldId);
        }
        return false;
    }
    private boolean onAcceptEnabledChanged(com.branerio.binding.ObservableBool viewModelProgressVisible, int fieldId) {
        // Each handler reacts only to field id 0 and sets its slot's bit, from 0x1 for slot 0 up
        // to 0x10 for slot 4.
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
    private boolean onProgressVisibleChanged(com.branerio.binding.ObservableBool viewModelLoadingVisible, int fieldId) {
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
    private boolean onButtonsVisibleChanged(com.branerio.binding.ObservableBool viewModelCancellable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCheckEnabledChanged(com.branerio.binding.ObservableBool viewModelContentVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNextVisibleChanged(com.branerio.binding.ObservableBool viewModelErrorVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change that lands mid-pass sets new bits and is
            // bound on the next pass.
            mDirtyFlags = 0;
        }
        boolean progressVisibleCancellable = false;
        boolean progressVisibleGet = false;
        boolean progressVisibleContentVisible = false;
        boolean progressVisibleErrorVisible = false;
        com.branerio.binding.ObservableBool progressVisible = null;
        boolean progressVisibleLoadingVisible = false;
        com.branerio.binding.ObservableBool cancellable = null;
        com.branerio.feature.privacypolicy.PrivacyPolicyFragment viewModel = this.viewModel;
        com.branerio.binding.ObservableBool contentVisible = null;
        com.branerio.binding.ObservableBool errorVisible = null;
        com.branerio.binding.ObservableBool loadingVisible = null;

        // 0x7f covers all seven flags; when none is set, no getter is called.
        if (((dirtyFlags & 0x7fL) != 0)) {




            // 0x61 is 0x1 | 0x20 | 0x40. For example, flags 0x1 from slot 0 pass only this mask,
            // so only primaryButton's enabled state changes.
            if (((dirtyFlags & 0x61L) != 0)) {
                    // read viewModel.getProgressVisible()
                    progressVisible = viewModel != null ? viewModel.getProgressVisible() : null;
                    // Re-registering moves slot 0's listener to the current observable, or removes
                    // it when the result is null, so after a view model swap the old one no longer
                    // updates this binding.
                    updateRegistration(0, progressVisible);


                    // read viewModel.getProgressVisible().getValue()
                    progressVisibleGet = ((progressVisible) != null) ? (progressVisible.getValue()) : false;
            }
            if (((dirtyFlags & 0x62L) != 0)) {

                    // read viewModel.getLoadingVisible()
                    loadingVisible = viewModel != null ? viewModel.getLoadingVisible() : null;
                    updateRegistration(1, loadingVisible);


                    // read viewModel.getLoadingVisible().getValue()
                    progressVisibleLoadingVisible = ((loadingVisible) != null) ? (loadingVisible.getValue()) : false;
            }
            // 0x64 pairs the cancellable flag with the view model and full-invalidate bits, and
            // its value drives three views at once.
            if (((dirtyFlags & 0x64L) != 0)) {

                    // read viewModel.getCancellable()
                    cancellable = viewModel != null ? viewModel.getCancellable() : null;
                    updateRegistration(2, cancellable);


                    // read viewModel.getCancellable().getValue()
                    progressVisibleCancellable = ((cancellable) != null) ? (cancellable.getValue()) : false;
            }
            // 0x68 pairs the content flag with the view model and full-invalidate bits and drives
            // only the checkbox's enabled state.
            if (((dirtyFlags & 0x68L) != 0)) {

                    // read viewModel.getContentVisible()
                    contentVisible = viewModel != null ? viewModel.getContentVisible() : null;
                    updateRegistration(3, contentVisible);


                    // read viewModel.getContentVisible().getValue()
                    progressVisibleContentVisible = ((contentVisible) != null) ? (contentVisible.getValue()) : false;
            }
            // 0x70 pairs the error flag with the view model and full-invalidate bits.
            if (((dirtyFlags & 0x70L) != 0)) {

                    // read viewModel.getErrorVisible()
                    errorVisible = viewModel != null ? viewModel.getErrorVisible() : null;
                    updateRegistration(4, errorVisible);


                    // read viewModel.getErrorVisible().getValue()
                    progressVisibleErrorVisible = ((errorVisible) != null) ? (errorVisible.getValue()) : false;
            }
        }
        // All writes happen after all reads, and each write is gated by the same mask as its read,
        // so the value it uses was computed in this pass.
        if ((dirtyFlags & 0x61L) != 0) {

            this.primaryButton.setEnabled(progressVisibleGet);
        }
        // The listeners are fixed objects, so they are set only when 0x40 marks a full invalidate.
        if ((dirtyFlags & 0x40L) != 0) {

            this.primaryButton.setOnClickListener(clickListener2);
            this.secondaryButton.setOnClickListener(clickListener3);
            this.nextButton.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The same cancellable value goes to the primary button, the checkbox and the
            // secondary button, so all three always share one visibility state.
            com.dalbefen.misc.ViewUtils2.setVisibleOrGone(this.primaryButton, progressVisibleCancellable);
            com.dalbefen.misc.ViewUtils2.setVisibleOrGone(this.agreeCheckBox, progressVisibleCancellable);
            com.dalbefen.misc.ViewUtils2.setVisibleOrGone(this.secondaryButton, progressVisibleCancellable);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The checkbox's enabled state follows getContentVisible, separately from its
            // visibility above.
            this.agreeCheckBox.setEnabled(progressVisibleContentVisible);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // progressBar follows getLoadingVisible, and false is passed when the view model or
            // observable is null.
            com.dalbefen.misc.ViewUtils2.setVisibleOrGone(this.progressBar, progressVisibleLoadingVisible);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // nextButton follows getErrorVisible.
            com.dalbefen.misc.ViewUtils2.setVisibleOrGone(this.nextButton, progressVisibleErrorVisible);
        }
    }
    /**
     * Each case re-reads the view model at click time and does nothing when it is null; an unknown
     * callback id matches no case and does nothing.
     */
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        switch(callbackId) {
            // Case 1 comes from nextButton and calls checkConnectionAndLoad.
            case 1: {
                // viewModel
                com.branerio.feature.privacypolicy.PrivacyPolicyFragment viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.checkConnectionAndLoad();
                }
                break;
            }
            // Case 3 comes from primaryButton and calls onAcceptClicked.
            case 3: {
                // viewModel
                com.branerio.feature.privacypolicy.PrivacyPolicyFragment viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAcceptClicked();
                }
                break;
            }
            // Case 2 comes from secondaryButton and calls onCancelClicked.
            case 2: {
                // viewModel
                com.branerio.feature.privacypolicy.PrivacyPolicyFragment viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCancelClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getProgressVisible()
        flag 1 (0x2L): viewModel.getLoadingVisible()
        flag 2 (0x4L): viewModel.getCancellable()
        flag 3 (0x8L): viewModel.getContentVisible()
        flag 4 (0x10L): viewModel.getErrorVisible()
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
