package com.branerio.feature.texturechooser;

import com.arellomobile.mvp.m;

public class TextureChooserMvpDelegate extends m {
  /**
   * Returns a new TextureChooserViewState on every call, never a shared one.
   */
  @Override
  public com.arellomobile.mvp.a.a_2<? extends com.arellomobile.mvp.i> a() {
    return new TextureChooserViewState();
  }
}
