/*
 * Keeps a size label and a SeekArc in step with two ObservableInt values read from a
 * MirrorModeFragment. setViewModel and the field-change callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings then snapshots and clears those bits under the lock, re-reads
 * only the observables whose groups are dirty, re-registers listeners on them, and writes the
 * views. The label shows mirrorsAmount as a decimal string, and the arc's progress comes from
 * mirrorsPercent.
 */
package com.qualaza.databinding;

import android.view.View;

public class ModeCustomizerBindingImpl extends ModeCustomizerBinding {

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

    public ModeCustomizerBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the SeekArc and 2 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ModeCustomizerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, one per ObservableInt watched through updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (com.triggertrap.seekarc.SeekArc) bindings[1]
            );
        this.sizeLabel.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sizeSeekArc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the top bit is enough, because both view groups test masks that
                // include 0x8.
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
        // Only variable id 20 is accepted; any other id leaves state unchanged and returns false.
        if (20 == variableId) {
            setViewModel((com.branerio.feature.modecustomizer.MirrorModeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@android.support.annotation.Nullable com.branerio.feature.modecustomizer.MirrorModeFragment viewModel) {
        this.modeCustomizer = viewModel;
        synchronized(this) {
            // Bit 0x4 is part of both 0xd and 0xe, so a new view model refreshes the label and the
            // arc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slot 0 is the mirrorsAmount observable and slot 1 is mirrorsPercent, matching the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onSizeChanged((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onProgressChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onSizeChanged(android.databinding.ObservableInt modeCustomizerMirrorsAmount, int fieldId) {
        // Only field id 0, the whole-object change an ObservableInt sends on set, marks the value
        // dirty; other ids are ignored and return false.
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
    private boolean onProgressChanged(android.databinding.ObservableInt modeCustomizerMirrorsPercent, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and then clearing under the lock means a change that arrives during
            // binding sets fresh bits and is picked up by another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int progressModeCustomizerMirrorsPercentGet = 0;
        java.lang.String sizeLabelSizeJavaLangO = null;
        com.branerio.feature.modecustomizer.MirrorModeFragment modeCustomizer = this.modeCustomizer;
        android.databinding.ObservableInt modeCustomizerMirrorsAmount = null;
        android.databinding.ObservableInt modeCustomizerMirrorsPercent = null;
        int javaLangStringSizeLabelSize = 0;

        if (((dirtyFlags & 0xfL) != 0)) {


            // 0xd is 0x1 | 0x4 | 0x8, covering a changed amount, a new view model or a full
            // invalidate. For example, flags 0x1 enter here but fail 0xe, so only the label is
            // rewritten.
            if (((dirtyFlags & 0xdL) != 0)) {
                    // read modeCustomizer.mirrorsAmount
                    modeCustomizerMirrorsAmount = modeCustomizer != null ? modeCustomizer.getMirrorsAmount() : null;
                    // Re-registering slot 0 moves the listener to the current observable, or drops
                    // it when the view model or its getter gives null.
                    updateRegistration(0, modeCustomizerMirrorsAmount);


                    // read modeCustomizer.mirrorsAmount.get()
                    javaLangStringSizeLabelSize = ((modeCustomizerMirrorsAmount) != null) ? (modeCustomizerMirrorsAmount.get()) : 0;
                    // read String.valueOf(modeCustomizer.mirrorsAmount.get())
                    sizeLabelSizeJavaLangO = java.lang.String.valueOf(javaLangStringSizeLabelSize);
            }
            // 0xe is 0x2 | 0x4 | 0x8, the set of triggers for the arc.
            if (((dirtyFlags & 0xeL) != 0)) {

                    // read modeCustomizer.mirrorsPercent
                    modeCustomizerMirrorsPercent = modeCustomizer != null ? modeCustomizer.getMirrorsPercent() : null;
                    updateRegistration(1, modeCustomizerMirrorsPercent);


                    // read modeCustomizer.mirrorsPercent.get()
                    progressModeCustomizerMirrorsPercentGet = ((modeCustomizerMirrorsPercent) != null) ? (modeCustomizerMirrorsPercent.get()) : 0;
            }
        }
        // A null view model or observable yields 0, so the label reads "0" rather than blank.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeLabel, sizeLabelSizeJavaLangO);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.sizeSeekArc.setProgress(progressModeCustomizerMirrorsPercentGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): modeCustomizer.mirrorsAmount
        flag 1 (0x2L): modeCustomizer.mirrorsPercent
        flag 2 (0x4L): modeCustomizer
        flag 3 (0x8L): null
    flag mapping end*/
}
