package com.branerio.feature.billing.singlebrushproduct;

public final class SingleBrushProductPresenterInjector implements a.a_2<SingleBrushProductPresenter> {
    private final javax.a.a_2<SingleBrushProductInteractor> presenterProvider;

    public SingleBrushProductPresenterInjector(javax.a.a_2<SingleBrushProductInteractor> presenterProvider) {
        // The assert runs only when assertions are enabled. Otherwise a null provider is stored
        // and fails only later, at injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;

    }

    public static a.a_2<SingleBrushProductPresenter> create(
            javax.a.a_2<SingleBrushProductInteractor> presenterProvider) {
        return new SingleBrushProductPresenterInjector(presenterProvider);
    }

    @Override
    public void a(SingleBrushProductPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The interactor is taken from presenterProvider anew on every injection, after the null
        // check.
        instance.interactor = presenterProvider.b();
    }
}
