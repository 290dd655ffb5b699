package com.branerio.feature.modecustomizer;

import com.arellomobile.mvp.j;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call to a builds a fresh list holding one new binding, which fills
 * MirrorModeFragment.presenter.
 */
public class ModeCustomizerPresenterProvider extends j<MirrorModeFragment>
{
    public class ModeCustomizerPresenterBinding extends com.arellomobile.mvp.presenter.a_2
    {

        /**
         * view must be a MirrorModeFragment and presenter a MirrorModePresenter, or the casts
         * throw ClassCastException.
         */
        @Override
        public void a(Object view, com.arellomobile.mvp.g presenter)
        {
            bindView((MirrorModeFragment) view, presenter);
        }

        @Override
        public com.arellomobile.mvp.g b(Object view)
        {
            return getPresenter((MirrorModeFragment) view);
        }

        public void bindView(MirrorModeFragment modeCustomizerFragment, com.arellomobile.mvp.g presenter)
        {
            modeCustomizerFragment.presenter = (MirrorModePresenter)presenter;
        }

        /**
         * The binding creates no presenter itself. It relies on the fragment's createPresenter.
         */
        public com.arellomobile.mvp.g<?> getPresenter(MirrorModeFragment modeCustomizerFragment)
        {
            return modeCustomizerFragment.createPresenter();
        }

        public ModeCustomizerPresenterBinding()
        {
            super("presenter", PresenterType.LOCAL, null, MirrorModePresenter.class);
        }
    }


    public ModeCustomizerPresenterProvider()
    {
    }

    @Override
    public List<com.arellomobile.mvp.presenter.a_2<MirrorModeFragment>> a()
    {
        List<com.arellomobile.mvp.presenter.a_2<MirrorModeFragment>> list = new ArrayList<>();
        list.add(new ModeCustomizerPresenterBinding());
        return list;
    }
}
