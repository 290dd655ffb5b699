/*
 * Maps the root and two buttons in slot order and gives each button its own listener at every
 * pass. Either setter marks the whole binding dirty, so both listeners are reapplied together.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

/**
 * Binds the basic brush set offer: two buttons, each calling its own listener.
 */
public class PromoDialogBinding extends SimpleBinding {
  public final Button leftButton;
  public final Button rightButton;
  private View.OnClickListener leftClickListener;
  private View.OnClickListener rightClickListener;

  public PromoDialogBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root, the left button at 1 and the right button at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private PromoDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.leftButton = (Button) bindings[1];
    this.leftButton.setTag(null);
    this.rightButton = (Button) bindings[2];
    this.rightButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setLeftClickListener(View.OnClickListener leftClickListener) {
    this.leftClickListener = leftClickListener;
    // Marks the whole binding dirty, so the right listener is reapplied as well.
    rebind();
  }

  public void setRightClickListener(View.OnClickListener rightClickListener) {
    this.rightClickListener = rightClickListener;
    rebind();
  }

  @Override
  void bindViews() {
    // Both are set on every pass even if only one changed; a null listener removes the button's
    // click handling.
    leftButton.setOnClickListener(leftClickListener);
    rightButton.setOnClickListener(rightClickListener);
  }
}
