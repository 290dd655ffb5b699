/*
 * Tells the MVP library how to fill the presenter field of ChangeLogPopupFragment.
 * getPresenterFields returns a one-entry list holding a binder. The library gets an instance from
 * the binder's providePresenter and hands it to bind, which casts it and assigns it to the
 * fragment.
 */
package com.branerio.feature.changelog.popup;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ChangelogPresenterProvider extends PresenterBinder<ChangeLogPopupFragment> {

    @Override
    public List<PresenterField<ChangeLogPopupFragment>> getPresenterFields() {
        // A new list is built on each call, and it always holds exactly one binder.
        List<PresenterField<ChangeLogPopupFragment>> presenterBindings = new ArrayList<>();

        presenterBindings.add(new ChangelogPresenterBinder());
        return presenterBindings;
    }


    public class ChangelogPresenterBinder extends PresenterField {

        public ChangelogPresenterBinder() {
            // The "presenter" tag names the bound field. LOCAL scope ties the presenter to this
            // view's delegate instead of sharing it globally, and the null id supplies no custom
            // presenter id.
            super("presenter", PresenterType.LOCAL, null, ChangeLogPopupPresenter.class);
        }

        @Override
        public void bind(Object delegateObject, MvpPresenter presenter) {
            // Throws ClassCastException if the delegate is not a ChangeLogPopupFragment.
            bindPresenter((ChangeLogPopupFragment) delegateObject, presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegateObject) {
            return createPresenter((ChangeLogPopupFragment) delegateObject);
        }

        public void bindPresenter(ChangeLogPopupFragment changeLogPopupFragment, MvpPresenter presenter) {
            // The cast requires the presenter to be a ChangeLogPopupPresenter, which
            // createPresenter guarantees.
            changeLogPopupFragment.presenter = (ChangeLogPopupPresenter) presenter;
        }

        public MvpPresenter<?> createPresenter(ChangeLogPopupFragment changeLogPopupFragment) {
            // The fragment argument is ignored; every call constructs a fresh presenter with no
            // arguments.
            return new ChangeLogPopupPresenter();
        }
    }
}
