/*
 * Abstract binding for a privacy policy screen that holds primary and secondary buttons, an
 * agreement checkbox, a WebView and a substrate view, plus a PrivacyPolicyFragment variable.
 */
package com.qualaza.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

public abstract class PrivacyPolicyBinding extends ViewDataBinding {
  /**
   * No setter or getter is declared here; the subclass defines setViewModel.
   */
  protected com.branerio.feature.privacypolicy.PrivacyPolicyFragment viewModel;
  public final Button primaryButton;
  public final CheckBox agreeCheckBox;
  public final WebView agreement;
  public final View agreementSubstrate;
  public final Button secondaryButton;
  /**
   * Parameters are positional, and agreementWebView fills the agreement field; the implementation
   * passes slots 5, 3, 7, 6 and 4, in that order.
   */
  protected PrivacyPolicyBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , Button primaryButton
      , CheckBox agreeCheckBox
      , WebView agreementWebView
      , View agreementSubstrate
      , Button secondaryButton
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.agreeCheckBox = agreeCheckBox;
    this.agreement = agreementWebView;
    this.agreementSubstrate = agreementSubstrate;
    this.secondaryButton = secondaryButton;
  }
}
