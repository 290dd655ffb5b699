package com.branerio.feature.privacypolicy;

import com.arellomobile.mvp.m;

public class PrivacyPolicyMvpDelegate extends m {
  /**
   * Returns a new PrivacyPolicyViewState on every call; nothing is cached or shared between
   * callers.
   */
  @Override
  public com.arellomobile.mvp.a.a_2<? extends com.arellomobile.mvp.i> a() {
    return new PrivacyPolicyViewState();
  }
}
