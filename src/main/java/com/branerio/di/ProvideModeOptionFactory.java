/*
 * Builds a MirrorModePresenter by handing a MirrorModeInteractor to
 * ModeCustomizerPresenterModule.provideModeCustomizerPresenter. get() forwards to
 * provideModeOption(), which fetches the interactor from modeCustomizerProvider at call time. Two
 * presenters share an interactor only if that provider returns the same instance.
 */
package com.branerio.di;

import com.branerio.feature.modecustomizer.MirrorModeInteractor;
import com.branerio.feature.modecustomizer.MirrorModePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideModeOptionFactory
    implements Factory<MirrorModePresenter> {
  private final ModeCustomizerPresenterModule module;

  private final Provider<MirrorModeInteractor> modeCustomizerProvider;

  public ProvideModeOptionFactory(
      ModeCustomizerPresenterModule module,
      Provider<MirrorModeInteractor> modeCustomizerProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails with
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert modeCustomizerProvider != null;
    this.modeCustomizerProvider = modeCustomizerProvider;
  }

  @Override
  public MirrorModePresenter get() {
    return provideModeOption();
  }

  public MirrorModePresenter provideModeOption() {
    return Preconditions.checkNotNull(
        module.provideModeCustomizerPresenter(modeCustomizerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MirrorModePresenter> create(
      ModeCustomizerPresenterModule module,
      Provider<MirrorModeInteractor> modeCustomizerProvider) {
    return new ProvideModeOptionFactory(module, modeCustomizerProvider);
  }
}
