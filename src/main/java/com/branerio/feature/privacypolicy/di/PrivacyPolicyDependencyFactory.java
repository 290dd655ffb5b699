package com.branerio.feature.privacypolicy.di;

import a.a.b_2;
import a.a.c;

import com.branerio.feature.privacypolicy.PrivacyPolicyInteractor;

public final class PrivacyPolicyDependencyFactory implements b_2<PrivacyPolicyInteractor> {
  private final PrivacyPolicyFactory module;

  public PrivacyPolicyDependencyFactory(PrivacyPolicyFactory module) {
    // This check runs only when the JVM has assertions enabled. Otherwise a null module is
    // accepted here and fails later in b() with a NullPointerException.
    assert module != null;
    this.module = module;
  }

  public static b_2<PrivacyPolicyInteractor> create(PrivacyPolicyFactory module) {
    return new PrivacyPolicyDependencyFactory(module);
  }

  @Override
  public PrivacyPolicyInteractor b() {
    return c.a(module.createPolicy(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
