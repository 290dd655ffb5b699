/*
 * Supplies a new TextureChooserViewState on every getViewState call, so separate callers never
 * share one view state.
 */
package com.branerio.feature.texturechooser;

import com.arellomobile.mvp.ViewStateProvider;

public class TextureChooserMvpDelegate extends ViewStateProvider {
  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
    return new TextureChooserViewState();
  }
}
