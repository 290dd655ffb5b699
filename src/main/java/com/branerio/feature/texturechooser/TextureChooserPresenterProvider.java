/*
 * Connects TextureChooserFragment to its presenter: the binder tells the MVP library how to obtain
 * a TextureChooserPresenter and where to store it. Creation is left to the fragment's own
 * createPresenter rather than a plain constructor call. bind then stores the result in the
 * fragment's presenter field.
 */
package com.branerio.feature.texturechooser;

import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * The list returned by getPresenterFields() always holds one LOCAL binder tagged "presenter", built fresh on each
 * call.
 */
public class TextureChooserPresenterProvider extends PresenterBinder<TextureChooserFragment> {
  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<TextureChooserFragment>> getPresenterFields() {

    List<com.arellomobile.mvp.presenter.PresenterField<TextureChooserFragment>> presenterBinders =
        new ArrayList<>();

    TextureChooserPresenterBinder presenterBinder = new TextureChooserPresenterBinder();
    presenterBinders.add(presenterBinder);

    return presenterBinders;
  }

  public class TextureChooserPresenterBinder
      extends com.arellomobile.mvp.presenter.PresenterField<TextureChooserFragment> {

    public TextureChooserPresenterBinder() {
      super("presenter", PresenterType.LOCAL, null, TextureChooserPresenter.class);
    }

    @Override
    public void bind(TextureChooserFragment delegated, com.arellomobile.mvp.MvpPresenter presenter) {
      // Any presenter that is not a TextureChooserPresenter makes this cast throw
      // ClassCastException.
      delegated.presenter = (TextureChooserPresenter) presenter;
    }

    @Override
    public com.arellomobile.mvp.MvpPresenter<?> providePresenter(TextureChooserFragment delegated) {
      return delegated.createPresenter();
    }
  }
}
