package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.branerio.binding.ObservableBool;
import com.branerio.feature.brushpanel.items.BrushViewHolder;

/**
 * Binds a brush cell of the brush panel (portrait and landscape alike): a tap opens the brush
 * through the holder (variable 20), and the selection mark follows the holder's lock state.
 */
public class ItemBrushBinding extends SimpleBinding {
  public final ImageView icon;
  public final ImageView selection;
  protected BrushViewHolder viewHolder;

  public ItemBrushBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ItemBrushBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the holder's lock state.
    super(bindingComponent, root, 1);
    ((View) bindings[0]).setTag(null);
    this.icon = (ImageView) bindings[1];
    this.icon.setTag(null);
    this.selection = (ImageView) bindings[2];
    this.selection.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (20 != variableId) {
      return false;
    }
    setViewHolder((BrushViewHolder) variable);
    return true;
  }

  public void setViewHolder(BrushViewHolder viewHolder) {
    this.viewHolder = viewHolder;
    rebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    markDirty();
    return true;
  }

  @Override
  void bindViews() {
    BrushViewHolder holder = this.viewHolder;
    ObservableBool lockState = holder != null ? holder.getLockState() : null;
    updateRegistration(0, lockState);
    selection.setVisibility(lockState != null && lockState.get() ? View.VISIBLE : View.INVISIBLE);
    getRoot().setOnClickListener(holder == null ? null : v -> holder.openCustomizer());
  }
}
