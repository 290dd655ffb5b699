/*
 * Binds the store screen to a StoreVm: a loading flag shows or hides a progress bar and the
 * overlay, and the view model's adapter is set on the ViewPager. mDirtyFlags uses 0x1 for a change
 * of the loading observable, 0x2 for a new view model and 0x4 for a full invalidation.
 * executeBindings re-reads the loading flag on any of the three bits but touches the adapter only
 * on 0x2 or 0x4, so a loading change never resets the pager.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.qualaza.R;
import com.branerio.adapter.ItemPagerAdapter;
import com.branerio.binding.ObservableBool;
import com.branerio.feature.billing.store.StoreVm;
import com.branerio.widget.SilkProgressBar;
import com.dalbefen.misc.ViewUtils2;

public class StoreBindingImpl extends StoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar container and tab indicator have no binding expression and are mapped by id
        // into slots 4 and 5; slot 5 is the TabLayout passed to the base.
        sViewsWithIds.put(R.id.toolbar_container, 4);
        sViewsWithIds.put(R.id.tab_indicator, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;
    private final SilkProgressBar mboundView3;

    public StoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the loading flag.
        super(bindingComponent, root, 1
            , (ViewPager) bindings[1]
            , (View) bindings[2]
            , (TabLayout) bindings[5]
            , (View) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The progress bar is kept in a private field because only this class drives it.
        this.mboundView3 = (SilkProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.overlay.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
                setVm((StoreVm) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(StoreVm storeVm) {
        this.storeVm = storeVm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((ObservableBool) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBool ViewModelLoading, int fieldId) {
        // Only field id 0 sets 0x1 and asks for a rebind; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model is null: not loading and no adapter.
        boolean VmIsLoading = false;
        ObservableBool vmLoading = null;
        StoreVm vm = this.storeVm;
        ItemPagerAdapter vmGetAdapter = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if ((dirtyFlags & 0x6L) != 0) {

                        if (vm != null) {
                            vmGetAdapter = vm.getAdapter();
                        }
                }

                    if (vm != null) {
                        // The ObservableBool returned by subscribeToNotifications is what the
                        // loading display follows.
                        vmLoading = vm.subscribeToNotifications();
                    }
                    // Runs even with a null view model, which clears slot 0's listener so an
                    // earlier view model's flag can no longer trigger passes.
                    updateRegistration(0, vmLoading);
                    if (vmLoading != null) {
                        VmIsLoading = vmLoading.get();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, a loading change alone gives dirtyFlags 0x1: both views are updated
            // here, the 0x6 test below fails, and the adapter is left untouched.
            ViewUtils2.setVisibleOrGone(this.mboundView3, VmIsLoading);
            ViewUtils2.setVisibleOrGone(this.overlay, VmIsLoading);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null view model puts a null adapter on the pager.
            this.viewPager.setAdapter(vmGetAdapter);
        }
    }
}
