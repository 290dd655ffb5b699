/*
 * Abstract binding for a layout with no variables and no named views; it only forwards
 * construction to ViewDataBinding.
 */
package com.qualaza.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FrameBinding extends ViewDataBinding {
  protected FrameBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
