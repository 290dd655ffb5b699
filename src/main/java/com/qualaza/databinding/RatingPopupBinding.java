/*
 * Abstract binding for the rating popup layout, exposing its close button and title label and
 * declaring two listener setters for a subclass to implement. The static inflate methods build the
 * binding from R.layout.rating_popup through DataBindingUtil.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.qualaza.R;

public abstract class RatingPopupBinding extends ViewDataBinding {
    protected View.OnClickListener firstClickListener;
    protected View.OnClickListener secondClickListener;
    public final ImageButton closeButton;
    public final TextView titleLabel;

    protected RatingPopupBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount, final ImageButton closeButton, final TextView titleLabel) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.titleLabel = titleLabel;
    }

    public static RatingPopupBinding inflate(final LayoutInflater inflater) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RatingPopupBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // The parent is null and attachToParent is false, so the caller must add the returned
        // binding's root view to a container itself.
        return DataBindingUtil.<RatingPopupBinding>inflate(inflater, R.layout.rating_popup, null, false, bindingComponent);
    }

    public abstract void setFirstClickListener(final View.OnClickListener listener);

    public abstract void setSecondClickListener(final View.OnClickListener listener);

}
