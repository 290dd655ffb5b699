/*
 * Maps the chooser layout's root and list view and takes the handler activity through setVariable.
 * Nothing is drawn from the handler, so bindViews does nothing and setHandler asks for no rebind.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import com.branerio.ui.activity.BackgroundChooserActivity;
import com.qualaza.R;

/**
 * Binds the background chooser: a list of sources, with the activity as handler (variable 20).
 */
public class ChooserBackingBinding extends SimpleBinding {
  /**
   * Id-to-slot table: the view with id list_view goes into slot 1 of the two-slot array.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.list_view, 1);
  }

  public final ListView listView;
  protected BackgroundChooserActivity handler;

  public ChooserBackingBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root in slot 0, the list view in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ChooserBackingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.listView = (ListView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other variable id is refused with false, leaving the value unset.
    if (20 != variableId) {
      return false;
    }
    // A value of another type throws ClassCastException.
    setHandler((BackgroundChooserActivity) variable);
    return true;
  }

  public void setHandler(BackgroundChooserActivity handler) {
    this.handler = handler;
  }

  @Override
  void bindViews() {
  }
}
