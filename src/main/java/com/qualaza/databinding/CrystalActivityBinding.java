package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binds the crystals purchase screen, which has no bound views.
 */
public class CrystalActivityBinding extends SimpleBinding {

  public CrystalActivityBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    ((View) mapBindings(bindingComponent, root, 1, null, null)[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  void bindViews() {
  }
}
