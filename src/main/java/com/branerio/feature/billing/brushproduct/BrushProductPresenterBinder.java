/*
 * Declares BrushProductFragment's single "presenter" field to the MVP framework. providePresenter
 * asks the fragment itself to build the instance, and bind casts the result and stores it in the
 * fragment's field.
 */
package com.branerio.feature.billing.brushproduct;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class BrushProductPresenterBinder extends PresenterBinder<BrushProductFragment> {

    @Override
    public List<PresenterField<BrushProductFragment>> getPresenterFields() {
        List<PresenterField<BrushProductFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterFieldBinding());

        return bindings;
    }

    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            super("presenter", PresenterType.LOCAL, null, BrushProductPresenter.class);
        }


        public void injectPresenter(BrushProductFragment target, MvpPresenter presenter) {
            // A presenter of any other class fails here with ClassCastException.
            target.presenter = (BrushProductPresenter) presenter;
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            injectPresenter((BrushProductFragment) target, presenter);
        }

        public MvpPresenter<?> createPresenter(BrushProductFragment delegated) {
            // Creation is handed to the fragment's own createPresenter, so the fragment decides
            // how the presenter is built and with what.
            return delegated.createPresenter();
        }

        @Override
        public MvpPresenter providePresenter(Object delegated) {
            return createPresenter((BrushProductFragment) delegated);
        }


    }
}
