/*
 * Links MediaShareVm to a GifSharePresenter through one field binding. providePresenter obtains
 * the presenter from the view's own createPresenter, and bind writes a presenter back into the
 * view's presenter field. Both entry points cast the incoming Object to MediaShareVm, so they
 * throw ClassCastException for any other view.
 */
package com.branerio.feature.gif.gifshare;

import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MediaSharePresenterProvider extends PresenterBinder<MediaShareVm>
{
    public MediaSharePresenterProvider()
    {
    }

    /**
     * Each call to getPresenterFields builds a fresh list holding one new binding for MediaShareVm.
     */
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<MediaShareVm>> getPresenterFields()
    {
        List<com.arellomobile.mvp.presenter.PresenterField<MediaShareVm>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new MediaSharePresenterBinding());
        return presenterBindings;
    }

    public class MediaSharePresenterBinding extends com.arellomobile.mvp.presenter.PresenterField
    {
        public MediaSharePresenterBinding()
        {
            // The binding uses local type and a null tag. GifSharePresenter here must match the
            // class that bindView casts to.
            super("presenter", PresenterType.LOCAL, null, GifSharePresenter.class);
        }

        @Override
        public void bind(Object view, com.arellomobile.mvp.MvpPresenter presenter)
        {
            bindView((MediaShareVm) view, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object view)
        {
            return getPresenter((MediaShareVm) view);
        }

        /**
         * The cast to GifSharePresenter throws if a presenter of another class is supplied.
         */
        public void bindView(MediaShareVm view, com.arellomobile.mvp.MvpPresenter presenter)
        {
            ((MediaShareVm)view).presenter = (GifSharePresenter)presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(MediaShareVm view)
        {
            // The binding does no caching and returns whatever createPresenter yields.
            return ((MediaShareVm)view).createPresenter();
        }
    }
}
