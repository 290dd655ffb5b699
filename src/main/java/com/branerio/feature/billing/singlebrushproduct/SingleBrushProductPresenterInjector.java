/*
 * Dagger members injector that fills the brushSetSource field of a SingleBrushProductPresenter
 * from a BrushSetSource provider. Build it with create or the constructor, then call injectMembers
 * once per presenter; a null presenter throws NullPointerException.
 */
package com.branerio.feature.billing.singlebrushproduct;

public final class SingleBrushProductPresenterInjector implements dagger.MembersInjector<SingleBrushProductPresenter> {
    private final javax.inject.Provider<BrushSetSource> presenterProvider;

    public SingleBrushProductPresenterInjector(javax.inject.Provider<BrushSetSource> presenterProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider is stored
        // and fails with NullPointerException at the first injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;

    }

    public static dagger.MembersInjector<SingleBrushProductPresenter> create(
            javax.inject.Provider<BrushSetSource> presenterProvider) {
        return new SingleBrushProductPresenterInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SingleBrushProductPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The BrushSetSource is taken from presenterProvider anew on every injection, after the null
        // check.
        instance.brushSetSource = presenterProvider.get();
    }
}
