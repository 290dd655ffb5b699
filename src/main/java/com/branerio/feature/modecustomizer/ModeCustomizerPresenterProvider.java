/*
 * Binds MirrorModeFragment to a MirrorModePresenter. The inner binding declares a local presenter
 * field with a null tag and MirrorModePresenter as its class. providePresenter asks the fragment's
 * createPresenter for the instance, and bind casts the given presenter and stores it on the
 * fragment. Both Object-taking entry points cast to MirrorModeFragment first, so any other view
 * type throws ClassCastException.
 */
package com.branerio.feature.modecustomizer;

import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call to getPresenterFields builds a fresh list holding one new binding, which fills
 * MirrorModeFragment.presenter.
 */
public class ModeCustomizerPresenterProvider extends PresenterBinder<MirrorModeFragment>
{
    public class ModeCustomizerPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField
    {

        @Override
        public void bind(Object view, com.arellomobile.mvp.MvpPresenter presenter)
        {
            bindView((MirrorModeFragment) view, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object view)
        {
            return getPresenter((MirrorModeFragment) view);
        }

        public void bindView(MirrorModeFragment modeCustomizerFragment, com.arellomobile.mvp.MvpPresenter presenter)
        {
            // Throws ClassCastException if presenter is not a MirrorModePresenter.
            modeCustomizerFragment.presenter = (MirrorModePresenter)presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(MirrorModeFragment modeCustomizerFragment)
        {
            // No caching here: each call returns whatever createPresenter yields.
            return modeCustomizerFragment.createPresenter();
        }

        public ModeCustomizerPresenterBinding()
        {
            // The class passed here must agree with the cast in bindView.
            super("presenter", PresenterType.LOCAL, null, MirrorModePresenter.class);
        }
    }


    public ModeCustomizerPresenterProvider()
    {
    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<MirrorModeFragment>> getPresenterFields()
    {
        List<com.arellomobile.mvp.presenter.PresenterField<MirrorModeFragment>> list = new ArrayList<>();
        list.add(new ModeCustomizerPresenterBinding());
        return list;
    }
}
