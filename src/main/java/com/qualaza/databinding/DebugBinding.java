/*
 * Binds the debug screen layout: mapBindings fills a four-slot array from the root view, the two
 * buttons and the progress bar go to DebugBaseBinding, and the root RelativeLayout stays in a
 * private field here. Dirty flags start at -1, and invalidateAll in the constructor sets them to 2
 * and schedules a rebind. executeBindings just clears them, since no view reads the activity.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.qualaza.R;
import com.branerio.ui.activity.DebugActivity;

public class DebugBinding extends DebugBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots follow the array order of mapBindings: dump_memory is 1 and becomes dumpMemoryButton,
    // enable_all_sets is 2 and dump_progress is 3, while slot 0 is the root.
    sViewsWithIds.put(R.id.dump_memory, 1);
    sViewsWithIds.put(R.id.enable_all_sets, 2);
    sViewsWithIds.put(R.id.dump_progress, 3);
  }

  // views
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1;

  public DebugBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DebugBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
                    , (Button) bindings[1]
                    , (ProgressBar) bindings[3]
                    , (Button) bindings[2]
    );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns false for any id other than 20, so the caller learns that the variable does not
    // belong to this layout.
    if (20 == variableId) {
      setActivity((DebugActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setActivity(DebugActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
