/*
 * Keeps the instruction image from a two-slot map, root then image, and binds no data, so each
 * pass only clears the dirty flag.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

/**
 * Binds the crystals instruction screen: one image that the activity makes clickable.
 */
public class CrystalsInstructionBinding extends SimpleBinding {
  public final ImageView instructionImage;

  public CrystalsInstructionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private CrystalsInstructionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.instructionImage = (ImageView) bindings[1];
    // Clears the image's tag once the view is mapped.
    this.instructionImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  void bindViews() {
  }
}
