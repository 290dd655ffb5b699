/*
 * Maps the root and a button and installs the click listener on the button at each pass. The
 * dialog arrives through setVariable as variable 20 and is only stored: setItem requests no rebind
 * and bindViews never reads it.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

import com.dalbefen.dialog.NewSilkDialog;

/**
 * Binds the "basic brush set activated" message: one button calling the click listener. The
 * dialog is stored as the item (variable 20).
 */
public class PromoDetailBinding extends SimpleBinding {
  public final Button button;
  protected NewSilkDialog item;
  private View.OnClickListener clickListener;

  public PromoDetailBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root, then the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private PromoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.button = (Button) bindings[1];
    this.button.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Other ids return false and leave the item unchanged.
    if (20 != variableId) {
      return false;
    }
    // A value that is not a NewSilkDialog throws ClassCastException.
    setItem((NewSilkDialog) variable);
    return true;
  }

  public void setItem(NewSilkDialog item) {
    this.item = item;
  }

  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    // Only listener changes need a pass, since the button's listener is the one bound value.
    rebind();
  }

  @Override
  void bindViews() {
    button.setOnClickListener(clickListener);
  }
}
