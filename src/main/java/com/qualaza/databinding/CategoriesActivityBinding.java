/*
 * Holds final references to the views of a categories screen: an ad banner and its container, a
 * category list, an action button, a no-internet message block, a divider and the root layout. It
 * also holds a nullable CategoriesActivity variable that subclasses bind through setActivity.
 */
package com.qualaza.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.branerio.ui.activity.CategoriesActivity;

public abstract class CategoriesActivityBinding extends ViewDataBinding {
  protected CategoriesActivity activity;
  public final AdView ad;
  public final LinearLayout adContainer;
  public final RecyclerView categoriesList;
  public final Button actionButton;
  public final LinearLayout noInternetMessageContainer;
  public final View divider;
  public final ConstraintLayout rootLayout;
  /**
   * Parameters are positional, and several names differ from the fields they fill: adView fills
   * ad, categoryList fills categoriesList, and emptyContainer fills noInternetMessageContainer.
   * actionButton is passed last even though its field is declared before the others.
   */
  protected CategoriesActivityBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , AdView adView
      , LinearLayout adContainer
      , RecyclerView categoryList
      , LinearLayout emptyContainer
      , View divider
      , ConstraintLayout rootLayout
      , Button actionButton
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ad = adView;
    this.adContainer = adContainer;
    this.categoriesList = categoryList;
    this.actionButton = actionButton;
    this.noInternetMessageContainer = emptyContainer;
    this.divider = divider;
    this.rootLayout = rootLayout;
  }
  public abstract void setActivity(@android.support.annotation.Nullable CategoriesActivity activity);
  /**
   * This class never writes activity, so this returns null until a subclass assigns the field.
   */
  public CategoriesActivity getActivity() {
    return activity;
  }
}
