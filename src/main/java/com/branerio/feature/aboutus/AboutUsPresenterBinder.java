/*
 * Tells the MVP framework that AboutUsVm has one presenter field named "presenter". The framework
 * gets an instance from providePresenter and then hands it to bind, which stores it in the
 * target's field.
 */
package com.branerio.feature.aboutus;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AboutUsPresenterBinder extends PresenterBinder<AboutUsVm> {
    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            super("presenter", PresenterType.LOCAL, null, AboutUsPresenter.class);
        }


        public void injectPresenter(AboutUsVm target, MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed.
            target.presenter = (AboutUsPresenter) presenter;
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            injectPresenter((AboutUsVm) target, presenter);
        }

        public MvpPresenter<?> createPresenter(AboutUsVm delegated) {
            // The target is ignored; each call builds a new AboutUsPresenter.
            return new AboutUsPresenter();
        }

        @Override
        public MvpPresenter providePresenter(Object delegated) {
            return createPresenter((AboutUsVm) delegated);
        }
    }

    @Override
    public List<PresenterField<AboutUsVm>> getPresenterFields() {
        List<PresenterField<AboutUsVm>> bindings = new ArrayList<>();
        bindings.add(new PresenterFieldBinding());
        return bindings;
    }
}
