/*
 * Supplies the id-to-slot table that puts the picker in slot 1 and the swatches in slots 2 to 9,
 * so the base constructor's casts line up with the right views.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.qualaza.R;

/**
 * Binds color_picker_popup (portrait and landscape alike); ColorPickerBinder wires its views.
 */
public class ColorPickerPopupBinding extends ColorPickerBinding {
  /**
   * Each slot number must match the index the base class casts; swapping two swatch entries would
   * swap their fields.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.picker, 1);
    sViewsWithIds.put(R.id.black_swatch, 2);
    sViewsWithIds.put(R.id.white_swatch, 3);
    sViewsWithIds.put(R.id.first_swatch, 4);
    sViewsWithIds.put(R.id.second_swatch, 5);
    sViewsWithIds.put(R.id.third_swatch, 6);
    sViewsWithIds.put(R.id.fourth_swatch, 7);
    sViewsWithIds.put(R.id.fifth_swatch, 8);
    sViewsWithIds.put(R.id.sixth_swatch, 9);
  }

  public ColorPickerPopupBinding(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root at 0 plus the nine views mapped by id.
    super(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    // Done here because the base constructor skips it; invalidateAll then marks the first pass.
    setRootTag(root);
    invalidateAll();
  }
}
