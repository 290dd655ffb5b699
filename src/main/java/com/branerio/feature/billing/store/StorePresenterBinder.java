package com.branerio.feature.billing.store;

import com.arellomobile.mvp.j;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares the single presenter field of StoreVm, named "presenter", as a LOCAL presenter with a
 * null tag.
 */
public class StorePresenterBinder extends j<StoreVm> {
    @Override
    public List<com.arellomobile.mvp.presenter.a_2<StoreVm>> a() {
        List<com.arellomobile.mvp.presenter.a_2<StoreVm>> l = new ArrayList<>();
        l.add(new PresenterBinding());
        return l;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.a_2 {
        public PresenterBinding() {
            super("presenter",
                    PresenterType.LOCAL,
                    null,
                    StorePresenter.class);
        }

        @Override
        public void a(Object component, com.arellomobile.mvp.g presenter) {
            setPresenter((StoreVm) component, presenter);
        }

        public void setPresenter(StoreVm v, com.arellomobile.mvp.g p) {
            // This writes the field directly, so presenter in StoreVm must stay non-private. If p
            // is not a StorePresenter, the cast throws ClassCastException.
            v.presenter = (StorePresenter) p;
        }

        @Override
        public com.arellomobile.mvp.g b(Object component) {
            return getPresenter((StoreVm) component);
        }

        public com.arellomobile.mvp.g<?> getPresenter(StoreVm v) {
            // The presenter instance comes from StoreVm.createPresenter, not from this binding.
            return v.createPresenter();
        }
    }
}
