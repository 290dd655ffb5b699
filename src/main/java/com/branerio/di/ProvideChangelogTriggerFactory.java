/*
 * Supplies a ChangeLogTrigger by asking ChangelogTriggerModule.provideChangelogTrigger, which
 * takes no inputs; get() forwards to provideChangelogTrigger(), and a null result is converted
 * into a NullPointerException with a fixed message.
 */
package com.branerio.di;

import com.branerio.feature.changelog.trigger.ChangeLogTrigger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideChangelogTriggerFactory
    implements Factory<ChangeLogTrigger> {
  private final ChangelogTriggerModule module;

  public ProvideChangelogTriggerFactory(ChangelogTriggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangeLogTrigger get() {
    return provideChangelogTrigger();
  }

  public ChangeLogTrigger provideChangelogTrigger() {
    return Preconditions.checkNotNull(
        module.provideChangelogTrigger(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the new factory typed as Factory<ChangeLogTrigger>.
   */
  public static Factory<ChangeLogTrigger> create(ChangelogTriggerModule module) {
    return new ProvideChangelogTriggerFactory(module);
  }
}
