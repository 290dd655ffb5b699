/*
 * Holds the debug screen's two buttons and progress bar as public final fields, plus a protected
 * activity reference that a subclass fills through its setter. The constructor only passes the
 * field count on to ViewDataBinding and stores the views it is given.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.branerio.ui.activity.DebugActivity;

public abstract class DebugBaseBinding extends ViewDataBinding {
  public final Button dumpMemoryButton;
  public final ProgressBar dumpProgress;
  public final Button enableAllSetsButton;
  protected DebugActivity activity;

  protected DebugBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button dumpMemoryButton, ProgressBar dumpProgress, Button enableAllSetsButton) {
    super(bindingComponent, root, localFieldCount);
    this. dumpMemoryButton = dumpMemoryButton;
    this. dumpProgress = dumpProgress;
    this. enableAllSetsButton = enableAllSetsButton;
  }
}
