/*
 * Supplies a new PrivacyPolicyViewState on every getViewState call, so separate callers never
 * share one view state.
 */
package com.branerio.feature.privacypolicy;

import com.arellomobile.mvp.ViewStateProvider;

public class PrivacyPolicyMvpDelegate extends ViewStateProvider {
  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
    return new PrivacyPolicyViewState();
  }
}
