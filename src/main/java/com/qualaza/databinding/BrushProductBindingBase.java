package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branerio.feature.billing.brushproduct.BrushProductFragment;

/**
 * View holder for the brush product screen. Its view model slot holds a BrushProductFragment.
 */
public abstract class BrushProductBindingBase extends ViewDataBinding {

    public final Button trialButton;
    public final TextView costText;
    public final Button buyButton;
    public final ImageView productImage;
    public final ConstraintLayout productContainer;
    public final TextView infoText;
    public final Button restoreButton;

    protected BrushProductFragment viewModel;

    /**
     * Every field is final and set once. localFieldCount goes to ViewDataBinding unchanged.
     */
    protected BrushProductBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button trialButton
            , TextView costText
            , Button buyButton
            , ImageView productImage
            , ConstraintLayout productContainer
            , TextView infoText
            , Button restoreButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.trialButton = trialButton;
        this.costText = costText;
        this.buyButton = buyButton;
        this.productImage = productImage;
        this.productContainer = productContainer;
        this.infoText = infoText;
        this.restoreButton = restoreButton;
    }

    /**
     * Implementations store the fragment and schedule a rebind.
     */
    public abstract void setViewModel(BrushProductFragment vm);

}
