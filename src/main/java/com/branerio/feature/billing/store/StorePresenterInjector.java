package com.branerio.feature.billing.store;

public final class StorePresenterInjector implements a.a_2<StorePresenter> {
    private final javax.a.a_2<StoreInteractor> presenterProvider;

    public StorePresenterInjector(javax.a.a_2<StoreInteractor> presenterProvider) {
        // The assert runs only when assertions are enabled. Otherwise a null provider is stored
        // and fails only later, at injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;

    }

    public static a.a_2<StorePresenter> create(
            javax.a.a_2<StoreInteractor> presenterProvider) {
        return new StorePresenterInjector(presenterProvider);
    }

    @Override
    public void a(StorePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The interactor is taken from presenterProvider anew on every injection, after the null
        // check.
        instance.interactor = presenterProvider.b();
    }
}
