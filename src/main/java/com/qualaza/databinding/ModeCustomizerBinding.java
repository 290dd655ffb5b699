/*
 * Abstract binding for a size customizer layout that exposes a size TextView and a SeekArc, plus a
 * nullable MirrorModeFragment variable that the subclass sets and getViewModel returns.
 */
package com.qualaza.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.triggertrap.seekarc.SeekArc;

public abstract class ModeCustomizerBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read by executeBindings to fill the label and the
   * arc.
   */
  protected com.branerio.feature.modecustomizer.MirrorModeFragment modeCustomizer;
  public final TextView sizeLabel;
  public final SeekArc sizeSeekArc;
  protected ModeCustomizerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , TextView sizeLabel
      , SeekArc sizeSeekArc
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sizeLabel = sizeLabel;
    this.sizeSeekArc = sizeSeekArc;
  }
  public abstract void setViewModel(@android.support.annotation.Nullable com.branerio.feature.modecustomizer.MirrorModeFragment viewModel);
  public com.branerio.feature.modecustomizer.MirrorModeFragment getViewModel() {
    return modeCustomizer;
  }
}
