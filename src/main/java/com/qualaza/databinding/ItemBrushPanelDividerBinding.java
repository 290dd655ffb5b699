package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binds the divider between brush sets in the brush panel; nothing in it is bound.
 */
public class ItemBrushPanelDividerBinding extends SimpleBinding {

  public ItemBrushPanelDividerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    ((View) mapBindings(bindingComponent, root, 1, null, null)[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  void bindViews() {
  }
}
