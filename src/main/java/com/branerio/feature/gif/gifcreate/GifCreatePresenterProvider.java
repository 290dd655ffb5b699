/*
 * Tells the MVP library how to fill MediaCreateVm's presenter field with a GifCreatePresenter.
 * getPresenterFields returns a single binder. The library obtains an instance through the binder's
 * providePresenter and passes it to bind, which casts it and assigns it to the field.
 */
package com.branerio.feature.gif.gifcreate;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class GifCreatePresenterProvider extends PresenterBinder<MediaCreateVm> {

    @Override
    public List<PresenterField<MediaCreateVm>> getPresenterFields() {
        List<PresenterField<MediaCreateVm>> presenterBindings = new ArrayList<>();

        presenterBindings.add(new GifCreatePresenterBinder());
        return presenterBindings;
    }


    public class GifCreatePresenterBinder extends PresenterField {

        public GifCreatePresenterBinder() {
            // The "presenter" tag names the field. LOCAL scope keeps the presenter per view
            // delegate instead of sharing it globally, and the null id supplies no custom id.
            super("presenter", PresenterType.LOCAL, null, GifCreatePresenter.class);
        }

        @Override
        public void bind(Object delegateObject, MvpPresenter presenter) {
            // Throws ClassCastException if the delegate is not a MediaCreateVm.
            bindPresenter((MediaCreateVm) delegateObject, presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegateObject) {
            return createPresenter((MediaCreateVm) delegateObject);
        }

        public void bindPresenter(MediaCreateVm mediaCreateVm, MvpPresenter presenter) {
            // The object returned by MediaCreateVm.providePresenter must be a GifCreatePresenter,
            // or this cast throws ClassCastException.
            mediaCreateVm.presenter = (GifCreatePresenter) presenter;
        }

        public MvpPresenter<?> createPresenter(MediaCreateVm mediaCreateVm) {
            // Creation is left to MediaCreateVm.providePresenter(), whereas the changelog binder
            // constructs its presenter directly.
            return mediaCreateVm.providePresenter();
        }

    }
}
