/*
 * Abstract binding for a no-ads purchase card that holds a purchase button, title, description,
 * preview image and container, plus a NoAdsProductFragment variable assigned through setViewModel.
 */
package com.qualaza.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class NoAdsProductBinding extends ViewDataBinding {
  /**
   * Read by the subclass's executeBindings and its click handler.
   */
  protected com.branerio.feature.billing.noadsproduct.NoAdsProductFragment viewModel;
  public final Button purchaseButton;
  public final TextView description;
  public final ImageView preview;
  public final ConstraintLayout container;
  public final TextView title;
  /**
   * Constructor parameters are positional; the implementation passes views from binding slots 1,
   * 4, 2, 0 and 3, in that order.
   */
  protected NoAdsProductBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , Button purchaseButton
      , TextView description
      , ImageView preview
      , ConstraintLayout container
      , TextView title
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.purchaseButton = purchaseButton;
    this.description = description;
    this.preview = preview;
    this.container = container;
    this.title = title;
  }
  public abstract void setViewModel(@android.support.annotation.Nullable com.branerio.feature.billing.noadsproduct.NoAdsProductFragment viewModel);
}
