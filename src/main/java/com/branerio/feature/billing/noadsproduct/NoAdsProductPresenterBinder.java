/*
 * Tells the MVP library how to create and attach the one presenter of NoAdsProductFragment.
 * getPresenterFields returns a new one-element list on each call. The library gets an instance
 * through providePresenter, which calls the fragment's createPresenter, and assigns it through
 * bind, which writes the fragment's presenter field.
 */
package com.branerio.feature.billing.noadsproduct;

import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class NoAdsProductPresenterBinder extends PresenterBinder<NoAdsProductFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<NoAdsProductFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<NoAdsProductFragment>> l = new ArrayList<>();
        l.add(new PresenterBinding());
        return l;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        public PresenterBinding() {
            // The tag "presenter" matches the fragment field that setPresenter fills, and LOCAL
            // ties the presenter to this component rather than sharing it globally.
            super("presenter",
                    PresenterType.LOCAL,
                    null,
                    NoAdsProductPresenter.class);
        }

        @Override
        public void bind(Object component, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((NoAdsProductFragment) component, presenter);
        }

        public void setPresenter(NoAdsProductFragment v, com.arellomobile.mvp.MvpPresenter p) {
            // A presenter of another class throws ClassCastException at this cast, as does a
            // component that is not a NoAdsProductFragment one step earlier in bind.
            v.presenter = (NoAdsProductPresenter) p;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object component) {
            return getPresenter((NoAdsProductFragment) component);
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(NoAdsProductFragment v) {
            return v.createPresenter();
        }
    }
}
