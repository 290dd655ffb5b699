package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Dirty-flag bookkeeping of the small bindings: one full-rebind flag, set by invalidateAll, by
 * every setter and by a change of an observed field, and cleared by executeBindings, which then
 * applies all values through bindViews.
 */
abstract class SimpleBinding extends ViewDataBinding {
  private long mDirtyFlags = -1;

  SimpleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * Sets the flag without asking for a pass; onFieldChange returns true and the caller asks.
   */
  final void markDirty() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
  }

  final void rebind() {
    markDirty();
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    rebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Takes no variable unless the layout declares one.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    bindViews();
  }

  abstract void bindViews();
}
