package com.branerio.feature.privacypolicy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.branerio.feature.privacypolicy.PrivacyPolicyInteractor;

public final class PrivacyPolicyDependencyFactory implements Factory<PrivacyPolicyInteractor> {
  private final PrivacyPolicyFactory module;

  public PrivacyPolicyDependencyFactory(PrivacyPolicyFactory module) {
    // This check runs only when the JVM has assertions enabled. Otherwise a null module is
    // accepted here and fails later in get() with a NullPointerException.
    assert module != null;
    this.module = module;
  }

  public static Factory<PrivacyPolicyInteractor> create(PrivacyPolicyFactory module) {
    return new PrivacyPolicyDependencyFactory(module);
  }

  @Override
  public PrivacyPolicyInteractor get() {
    return Preconditions.checkNotNull(module.createPolicy(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
