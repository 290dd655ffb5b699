/*
 * Binds the categories screen layout to typed view fields and an activity reference, with no
 * expressions that push data into views. The constructor runs mapBindings over the view tree into
 * a seven-slot array and hands slots 0 to 6 to the superclass. It then marks everything dirty and
 * requests a rebind. Dirty state lives in one long guarded by the instance lock, and
 * executeBindings only clears it, so hasPendingBindings turns false after the first pass.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.qualaza.R;
import com.branerio.ui.activity.CategoriesActivity;

public class CategoriesBinding extends CategoriesActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root, so the
        // ids start at 1 and the count passed below is 7.
        sViewsWithIds.put(R.id.toolbar_wrapper, 1);
        sViewsWithIds.put(R.id.animateLayout, 2);
        sViewsWithIds.put(R.id.categories_list, 3);
        sViewsWithIds.put(R.id.no_internet_message_container, 4);
        sViewsWithIds.put(R.id.update_button, 5);
        sViewsWithIds.put(R.id.ad, 6);
    }

    private long mDirtyFlags;

    public CategoriesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CategoriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AdView) bindings[6], (LinearLayout) bindings[2], (RecyclerView) bindings[3],
                (LinearLayout) bindings[4], (View) bindings[1], (ConstraintLayout) bindings[0], (Button) bindings[5]);
        // -1 sets every bit until invalidateAll below replaces it with 2.
        this.mDirtyFlags = -1L;
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 20 is accepted; any other id returns false, telling the caller that this binding
        // has no such variable.
        if (20 == variableId) {
            setActivity((CategoriesActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(CategoriesActivity activity) {
        this.activity = activity;
    }

    /**
     * Clearing the flags is the whole pass: no view here depends on a bound value, so nothing else
     * runs.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
