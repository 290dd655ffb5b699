/*
 * Tells the MVP library how to obtain and attach the presenter of a SingleBrushProductVm.
 * getPresenterFields returns a fresh one-element list on each call. Through PresenterBinding,
 * providePresenter asks the Vm for an instance and bind stores that instance in the Vm's presenter
 * field; both first cast the untyped component to SingleBrushProductVm.
 */
package com.branerio.feature.billing.singlebrushproduct;

import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SingleBrushProductPresenterBinder extends PresenterBinder<SingleBrushProductVm> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<SingleBrushProductVm>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<SingleBrushProductVm>> l = new ArrayList<>();
        l.add(new PresenterBinding());
        return l;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        public PresenterBinding() {
            // The tag "presenter" matches the Vm field that setPresenter writes, and LOCAL ties
            // the presenter to this component rather than sharing it globally.
            super("presenter",
                    PresenterType.LOCAL,
                    null,
                    SingleBrushProductPresenter.class);
        }

        @Override
        public void bind(Object component, com.arellomobile.mvp.MvpPresenter presenter) {
            // A component that is not a SingleBrushProductVm throws ClassCastException at this
            // cast.
            setPresenter((SingleBrushProductVm) component, presenter);
        }

        public void setPresenter(SingleBrushProductVm v, com.arellomobile.mvp.MvpPresenter p) {
            // A presenter of another class throws ClassCastException here instead of being stored.
            v.presenter = (SingleBrushProductPresenter) p;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object component) {
            return getPresenter((SingleBrushProductVm) component);
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(SingleBrushProductVm v) {
            // The presenter instance comes from SingleBrushProductVm.providePresenter, not from
            // this binding.
            return v.providePresenter();
        }
    }
}
