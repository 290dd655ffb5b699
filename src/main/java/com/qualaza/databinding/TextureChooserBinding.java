/*
 * Abstract binding for a texture chooser layout that holds a RecyclerView and a
 * TextureChooserFragment variable, set through setViewModel and read through getViewModel.
 */
package com.qualaza.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class TextureChooserBinding extends ViewDataBinding {
  /**
   * Read by the subclass's executeBindings to pick the RecyclerView adapter; null until
   * setViewModel runs.
   */
  protected com.branerio.feature.texturechooser.TextureChooserFragment viewModel;
  public final RecyclerView textureList;
  protected TextureChooserBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , RecyclerView textureList
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textureList = textureList;
  }
  public abstract void setViewModel(@android.support.annotation.Nullable com.branerio.feature.texturechooser.TextureChooserFragment viewModel);
  public com.branerio.feature.texturechooser.TextureChooserFragment getViewModel() {
    return viewModel;
  }
}
