/*
 * Maps the root and one button from two slots and installs the last listener set on the button at
 * each pass; a null listener leaves the button with none.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

/**
 * Binds the full brush set offer: one button calling the click listener.
 */
public class PromoBannerBinding extends SimpleBinding {
  public final Button button;
  private View.OnClickListener clickListener;

  public PromoBannerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private PromoBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.button = (Button) bindings[1];
    this.button.setTag(null);
    setRootTag(root);
    // The first pass runs before any setter, so the button starts without a listener.
    invalidateAll();
  }

  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    // The listener reaches the button only in the pass this request schedules, not at once.
    rebind();
  }

  @Override
  void bindViews() {
    button.setOnClickListener(clickListener);
  }
}
