package com.branerio.feature.gif.giflist;

import com.arellomobile.mvp.j;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call to a builds a fresh list holding one new binding for MediaListVm.
 */
public class MediaListPresenterProvider extends j<MediaListVm>
{
    public MediaListPresenterProvider()
    {
    }

    @Override
    public List<com.arellomobile.mvp.presenter.a_2<MediaListVm>> a()
    {
        List<com.arellomobile.mvp.presenter.a_2<MediaListVm>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new MediaListPresenterBinding());
        return presenterBindings;
    }

    public class MediaListPresenterBinding extends com.arellomobile.mvp.presenter.a_2
    {
        public MediaListPresenterBinding()
        {
            super("presenter", PresenterType.LOCAL, null, MediaListPresenter.class);
        }

        /**
         * view must be a MediaListVm and presenter a MediaListPresenter, or the casts throw
         * ClassCastException.
         */
        @Override
        public void a(Object view, com.arellomobile.mvp.g presenter)
        {
            bindView((MediaListVm) view, presenter);
        }

        @Override
        public com.arellomobile.mvp.g b(Object view)
        {
            return getPresenter((MediaListVm) view);
        }

        public void bindView(MediaListVm view, com.arellomobile.mvp.g presenter)
        {
            ((MediaListVm)view).presenter = (MediaListPresenter)presenter;
        }

        /**
         * The binding creates no presenter itself. It takes whatever the view's createPresenter
         * returns.
         */
        public com.arellomobile.mvp.g<?> getPresenter(MediaListVm view)
        {
            return ((MediaListVm)view).createPresenter();
        }
    }
}
