/*
 * Connects MediaListVm to its MediaListPresenter through a single field binding. The binding
 * describes a local presenter field with a null tag. providePresenter gets the instance from the
 * view's own createPresenter, and bind writes a presenter back into the view's presenter field.
 * Both Object-taking entry points cast to MediaListVm first, so any other view type fails with
 * ClassCastException.
 */
package com.branerio.feature.gif.giflist;

import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call to getPresenterFields builds a fresh list holding one new binding for MediaListVm.
 */
public class MediaListPresenterProvider extends PresenterBinder<MediaListVm>
{
    public MediaListPresenterProvider()
    {
    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<MediaListVm>> getPresenterFields()
    {
        List<com.arellomobile.mvp.presenter.PresenterField<MediaListVm>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new MediaListPresenterBinding());
        return presenterBindings;
    }

    public class MediaListPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField
    {
        public MediaListPresenterBinding()
        {
            // The class passed here must agree with the cast in bindView. PresenterType.LOCAL ties
            // the presenter to this view rather than sharing it globally.
            super("presenter", PresenterType.LOCAL, null, MediaListPresenter.class);
        }

        @Override
        public void bind(Object view, com.arellomobile.mvp.MvpPresenter presenter)
        {
            bindView((MediaListVm) view, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object view)
        {
            return getPresenter((MediaListVm) view);
        }

        /**
         * Throws ClassCastException if the supplied presenter is not a MediaListPresenter.
         */
        public void bindView(MediaListVm view, com.arellomobile.mvp.MvpPresenter presenter)
        {
            ((MediaListVm)view).presenter = (MediaListPresenter)presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(MediaListVm view)
        {
            // No caching here: each call returns whatever createPresenter yields.
            return ((MediaListVm)view).createPresenter();
        }
    }
}
