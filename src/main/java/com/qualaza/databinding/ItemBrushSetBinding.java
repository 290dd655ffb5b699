/*
 * Keeps the set's icon and routes a tap on the whole cell to the holder given as variable 20.
 * Setting the holder asks for a rebind; bindViews then installs a listener that calls
 * openCustomizer, or removes it when the holder is null.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.branerio.feature.brushpanel.items.BrushSetViewHolder;

/**
 * Binds a brush-set cell of the brush panel (portrait and landscape alike): a tap opens the set
 * through the holder (variable 20).
 */
public class ItemBrushSetBinding extends SimpleBinding {
  public final ImageView icon;
  protected BrushSetViewHolder viewHolder;

  public ItemBrushSetBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root cell, then the icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemBrushSetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.icon = (ImageView) bindings[1];
    this.icon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Other variable ids return false and leave the holder unchanged.
    if (20 != variableId) {
      return false;
    }
    setViewHolder((BrushSetViewHolder) variable);
    return true;
  }

  public void setViewHolder(BrushSetViewHolder viewHolder) {
    this.viewHolder = viewHolder;
    rebind();
  }

  @Override
  void bindViews() {
    // Read into a local so the listener keeps the holder of this pass even if setViewHolder
    // replaces the field before the next one.
    BrushSetViewHolder holder = this.viewHolder;
    // The listener goes on the root, so a tap anywhere in the cell counts, not only on the icon.
    getRoot().setOnClickListener(holder == null ? null : v -> holder.openCustomizer());
  }
}
