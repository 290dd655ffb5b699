/*
 * Declares the store screen's views (a ViewPager, an overlay, a TabLayout and a toolbar container)
 * and the StoreVm variable. Subclasses must implement setVm, while getVm just returns the field,
 * which stays null until something assigns it.
 */
package com.qualaza.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.branerio.feature.billing.store.StoreVm;

public abstract class StoreBinding extends ViewDataBinding {

    protected StoreBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ViewPager viewPager
        , View overlay
        , TabLayout tabLayout
        , View toolbarContainer
    ) {
        super(bindingComponent, root, localFieldCount);
    this.viewPager = viewPager;
    this.overlay = overlay;
    this.tabLayout = tabLayout;
    this.toolbarContainer = toolbarContainer;
    }

public final ViewPager viewPager;
public final View overlay;
public final TabLayout tabLayout;
public final View toolbarContainer;
    protected StoreVm storeVm;

    public abstract void setVm(StoreVm storeVm);

    public StoreVm getVm() {
        return storeVm;
    }
}
