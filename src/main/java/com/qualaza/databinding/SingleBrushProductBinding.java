/*
 * Abstract binding for a brush product screen that holds a root ConstraintLayout, a toolbar inside
 * its container and a FrameLayout for product content. It also holds a SingleBrushProductVm
 * variable exposed through setViewModel and getViewModel.
 */
package com.qualaza.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.branerio.feature.billing.singlebrushproduct.SingleBrushProductVm;

public abstract class SingleBrushProductBinding extends ViewDataBinding {
  /**
   * Written only by setViewModel in the subclass and returned as is by getViewModel.
   */
  protected SingleBrushProductVm viewModel;
  /**
   * The views are final and are set once in the constructor.
   */
  public final FrameLayout brushProductContainer;
  public final ConstraintLayout rootLayout;
  public final Toolbar toolbar;
  public final RelativeLayout toolbarContainer;
  /**
   * Arguments are positional: brushProductContainer, rootLayout, toolbar, toolbarContainer, in the
   * order the implementation passes them.
   */
  protected SingleBrushProductBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , FrameLayout brushProductContainer
      , ConstraintLayout rootLayout
      , Toolbar toolbar
      , RelativeLayout toolbarContainer
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brushProductContainer = brushProductContainer;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }
  public abstract void setViewModel(@android.support.annotation.Nullable SingleBrushProductVm viewModel);
  /**
   * Returns null until setViewModel has been called with a value.
   */
  public SingleBrushProductVm getViewModel() {
    return viewModel;
  }
}
