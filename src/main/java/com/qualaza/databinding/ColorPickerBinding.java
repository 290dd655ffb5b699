/*
 * Abstract holder that keeps typed references from a ten-slot array filled by a subclass: the
 * root, then the picker and eight swatches. It binds nothing, and unlike its siblings it neither
 * calls setRootTag nor invalidateAll, which the subclass must do after super returns.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * The color picker popup's views: the wheel, the black and white swatches and six theme swatches.
 */
public abstract class ColorPickerBinding extends SimpleBinding {
  public final ColorPicker picker;
  public final View blackSwatch;
  public final View whiteSwatch;
  public final View firstSwatch;
  public final View secondSwatch;
  public final View thirdSwatch;
  public final View fourthSwatch;
  public final View fifthSwatch;
  public final View sixthSwatch;

  /**
   * The array must hold at least ten entries in this order, or the casts fail or index out of
   * bounds.
   */
  protected ColorPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.picker = (ColorPicker) bindings[1];
    this.blackSwatch = (View) bindings[2];
    this.whiteSwatch = (View) bindings[3];
    this.firstSwatch = (View) bindings[4];
    this.secondSwatch = (View) bindings[5];
    this.thirdSwatch = (View) bindings[6];
    this.fourthSwatch = (View) bindings[7];
    this.fifthSwatch = (View) bindings[8];
    this.sixthSwatch = (View) bindings[9];
  }

  @Override
  void bindViews() {
  }
}
