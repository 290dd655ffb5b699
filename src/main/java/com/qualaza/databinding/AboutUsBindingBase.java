/*
 * Holds the views of the layout that AboutUsBindingImpl binds, as public final fields, and a
 * protected AboutUsVm that subclasses assign. A subclass passes the binding component, root and
 * observed-field count straight to ViewDataBinding, then the views in parameter order; each view
 * is stored in the field of the same name. The view model starts null and is set only by subclass
 * code.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branerio.feature.aboutus.AboutUsVm;

public abstract class AboutUsBindingBase extends ViewDataBinding {

    public final TextView mailText;
    public final TextView privacyText;
    public final TextView giftText;
    public final TextView starText;
    public final TextView newText;
    public final ImageView titleImage;
    public final TextView titleText;
    public final View toolbarWrapper;

    protected AboutUsVm viewModel;

    protected AboutUsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView mailText
            , TextView privacyText
            , TextView giftText
            , TextView starText
            , TextView newText
            , ImageView titleImage
            , TextView titleText
            , View toolbarWrapper
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mailText = mailText;
        this.privacyText = privacyText;
        this.giftText = giftText;
        this.starText = starText;
        this.newText = newText;
        this.titleImage = titleImage;
        this.titleText = titleText;
        this.toolbarWrapper = toolbarWrapper;
    }

}
