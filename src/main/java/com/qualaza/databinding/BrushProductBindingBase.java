/*
 * Declares the views of the product layout as public final fields and keeps a BrushProductFragment
 * as the bound object, readable through getViewModel and assigned only through the abstract
 * setViewModel. Subclasses pass the views by position after the standard ViewDataBinding
 * arguments; the constructor stores each argument in the field matching its position, whatever the
 * parameter is called.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branerio.feature.billing.brushproduct.BrushProductFragment;

public abstract class BrushProductBindingBase extends ViewDataBinding {

    public final Button trialButton;
    public final TextView titleView;
    public final Button activateButton;
    public final ImageView preview;
    public final ConstraintLayout productContainer;
    public final TextView subtitleView;
    public final Button upgradeToPremiumButton;

    protected BrushProductFragment viewModel;

    /**
     * For example, costText is stored as titleView, buyButton as activateButton and restoreButton
     * as upgradeToPremiumButton.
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
        this.titleView = costText;
        this.activateButton = buyButton;
        this.preview = productImage;
        this.productContainer = productContainer;
        this.subtitleView = infoText;
        this.upgradeToPremiumButton = restoreButton;
    }

    public abstract void setViewModel(BrushProductFragment vm);

    /**
     * Returns the field as it is, so null until a subclass's setViewModel has stored a value.
     */
    public BrushProductFragment getViewModel() {
        return viewModel;
    }

}
