/*
 * Extends the option row with a value text. The parent constructor maps the root, icon and label
 * from slots 0 to 2, this one takes slot 3, and each pass binds the parent's views, then writes
 * the number as decimal text.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

/**
 * An option row of the GIF settings that also shows its current number (setColor).
 */
public class SquareBinding extends ThumbnailBinding {
  public final TextView value;
  private int color;

  public SquareBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots, one more than the plain row.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private SquareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, bindings);
    this.value = (TextView) bindings[3];
    this.value.setTag(null);
    // Done here because the package constructor of the parent skips it.
    setRootTag(root);
    invalidateAll();
  }

  public void setColor(int color) {
    this.color = color;
    rebind();
  }

  @Override
  void bindViews() {
    super.bindViews();
    // For example setColor(12) shows "12"; before any call it shows "0".
    value.setText(String.valueOf(color));
  }
}
