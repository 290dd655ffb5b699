/*
 * Dagger members injector that sets the interactor field of a StorePresenter from a
 * StoreInteractor provider, asking the provider anew on every injectMembers call. A null presenter
 * throws NullPointerException before the provider is touched.
 */
package com.branerio.feature.billing.store;

public final class StorePresenterInjector implements dagger.MembersInjector<StorePresenter> {
    private final javax.inject.Provider<StoreInteractor> presenterProvider;

    public StorePresenterInjector(javax.inject.Provider<StoreInteractor> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is stored and fails
        // on the first injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;

    }

    public static dagger.MembersInjector<StorePresenter> create(
            javax.inject.Provider<StoreInteractor> presenterProvider) {
        return new StorePresenterInjector(presenterProvider);
    }

    @Override
    public void injectMembers(StorePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.interactor = presenterProvider.get();
    }
}
