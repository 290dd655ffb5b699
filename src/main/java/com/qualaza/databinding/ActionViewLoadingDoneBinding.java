/*
 * Holds the progress bar and done image of a menu action view and shows exactly one of them from
 * the loading flag. Each setter stores its value and asks for a rebind; the pass then runs
 * bindViews, which applies the visibility pair and the click listener together.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.qualaza.R;

/**
 * Binds a menu item's action view: a progress bar while loading, then a done button that calls
 * the click listener.
 */
public class ActionViewLoadingDoneBinding extends SimpleBinding {
  public final ProgressBar progress;
  public final ImageView done;
  private View.OnClickListener clickListener;
  private boolean loading;

  public ActionViewLoadingDoneBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root frame, the progress bar, then the done image, in the order the private
    // constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ActionViewLoadingDoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed fields, so onFieldChange never triggers a pass here.
    super(bindingComponent, root, 0);
    ((FrameLayout) bindings[0]).setTag(null);
    this.progress = (ProgressBar) bindings[1];
    this.progress.setTag(null);
    this.done = (ImageView) bindings[2];
    this.done.setTag(null);
    setRootTag(root);
    // The first pass applies the defaults: loading false hides the progress bar and shows the done
    // image with no listener.
    invalidateAll();
  }

  /**
   * Binds the action view of a menu item inflated from action_view_loading_done.
   */
  public static ActionViewLoadingDoneBinding bind(View view) {
    // The cast holds only for a view inflated from this layout.
    return (ActionViewLoadingDoneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.action_view_loading_done);
  }

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    rebind();
  }

  public boolean getLoading() {
    return loading;
  }

  /**
   * Like setClickListener, this marks the whole binding dirty, so the listener is reapplied too.
   */
  public void setLoading(boolean loading) {
    this.loading = loading;
    rebind();
  }

  @Override
  void bindViews() {
    // The two visibilities are always opposite; GONE, not INVISIBLE, so the hidden view takes no
    // space.
    progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    done.setVisibility(loading ? View.GONE : View.VISIBLE);
    done.setOnClickListener(clickListener);
  }
}
