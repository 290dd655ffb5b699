/*
 * Tells the MVP library how to create and attach the presenter of a StoreVm. getPresenterFields
 * returns a new list holding one PresenterBinding on each call. The library gets an instance
 * through providePresenter, which calls the Vm's createPresenter, and assigns it through bind,
 * which writes the Vm's presenter field.
 */
package com.branerio.feature.billing.store;

import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class StorePresenterBinder extends PresenterBinder<StoreVm> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<StoreVm>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<StoreVm>> l = new ArrayList<>();
        l.add(new PresenterBinding());
        return l;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        public PresenterBinding() {
            // "presenter" matches the StoreVm field that setPresenter fills, and LOCAL keeps the
            // presenter tied to this component.
            super("presenter",
                    PresenterType.LOCAL,
                    null,
                    StorePresenter.class);
        }

        @Override
        public void bind(Object component, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((StoreVm) component, presenter);
        }

        public void setPresenter(StoreVm v, com.arellomobile.mvp.MvpPresenter p) {
            // A presenter of another class throws ClassCastException here, as does a component
            // that is not a StoreVm one step earlier in bind.
            v.presenter = (StorePresenter) p;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object component) {
            return getPresenter((StoreVm) component);
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(StoreVm v) {
            return v.createPresenter();
        }
    }
}
