/*
 * Binds the changelog popup layout, whose only binding work is a click listener on closeButton
 * that asks the bound ChangeLogPopupFragment's presenter to close. In mDirtyFlags, bit 0x1 marks a
 * new view model and 0x2 a full invalidation. executeBindings acts only on 0x2, because the click
 * handler reads the view model at click time. The WebView is located by id and gets no binding
 * here.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qualaza.R;
import com.qualaza.generated.callback.ClickListener;
import com.branerio.feature.changelog.popup.ChangeLogPopupFragment;
import com.branerio.feature.changelog.popup.ChangeLogPopupPresenter;

public class ChangelogBindingImpl extends ChangelogBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The WebView has no binding expression, so it is mapped by id into slot 2; slot 0 is the
        // root and slot 1 the close button.
        sViewsWithIds.put(R.id.changelog, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback27;

    public ChangelogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChangelogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (WebView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough because it is the only bit executeBindings tests.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // 20 is the id of the bound view-model variable
            case 20 :
                setVm((ChangeLogPopupFragment) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setVm(ChangeLogPopupFragment changelogVm) {
        this.changelogVm = changelogVm;
        synchronized(this) {
            // Marks the change and schedules a pass, but that pass writes nothing unless 0x2 is
            // also set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangeLogPopupFragment changelogVm = this.changelogVm;
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on full invalidation; the constructor's invalidateAll makes sure this
            // happens at least once.
            this.closeButton.setOnClickListener(mCallback27);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored because mCallback27 is the only listener. A click with no view model
        // or no presenter does nothing.
        ChangeLogPopupFragment changelogVm = this.changelogVm;
        if (changelogVm != null) {
            ChangeLogPopupPresenter presenter = changelogVm.getPresenter();
            if (presenter != null) {
                presenter.close();
            }
        }
    }


}
