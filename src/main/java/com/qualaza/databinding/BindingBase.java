package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.branerio.feature.gallery.item.ProgressItemHolder;

/**
 * The gallery's loading row, with the holder that setItem stores.
 */
public abstract class BindingBase extends ViewDataBinding {
  protected ProgressItemHolder item;

  protected BindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
