/*
 * Binds an option row's icon, label and row click from three stored values; any setter marks the
 * binding dirty and the next pass applies all three. The public constructor maps three slots,
 * while the package constructor only casts and clears tags, leaving setRootTag and invalidateAll
 * to its caller so a subclass can map more slots first.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds an option row of the GIF settings: an icon and a label; a tap on the row calls the click
 * listener.
 */
public class ThumbnailBinding extends SimpleBinding {
  public final ImageView icon;
  public final TextView label;
  private View.OnClickListener clickListener;
  private Drawable drawable;
  private String text;

  public ThumbnailBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root, the icon, then the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The array needs the root at 0, the icon at 1 and the label at 2; a subclass may pass a longer
   * one.
   */
  ThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.icon = (ImageView) bindings[1];
    this.icon.setTag(null);
    this.label = (TextView) bindings[2];
    this.label.setTag(null);
  }

  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    rebind();
  }

  public void setDrawable(Drawable drawable) {
    this.drawable = drawable;
    rebind();
  }

  public void setText(String text) {
    this.text = text;
    rebind();
  }

  @Override
  void bindViews() {
    // Set on the root, so a tap anywhere in the row triggers it.
    getRoot().setOnClickListener(clickListener);
    // A null drawable or text clears the icon or label.
    icon.setImageDrawable(drawable);
    label.setText(text);
  }
}
