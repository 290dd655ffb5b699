package com.branerio.feature.texturechooser;

import com.arellomobile.mvp.j;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * The list returned by a() always holds one LOCAL binder tagged "presenter", built fresh on each
 * call.
 */
public class TextureChooserPresenterProvider extends j<TextureChooserFragment> {
  @Override
  public List<com.arellomobile.mvp.presenter.a_2<TextureChooserFragment>> a() {

    List<com.arellomobile.mvp.presenter.a_2<TextureChooserFragment>> presenterBinders =
        new ArrayList<>();

    TextureChooserPresenterBinder presenterBinder = new TextureChooserPresenterBinder();
    presenterBinders.add(presenterBinder);

    return presenterBinders;
  }

  public class TextureChooserPresenterBinder
      extends com.arellomobile.mvp.presenter.a_2<TextureChooserFragment> {

    public TextureChooserPresenterBinder() {
      super("presenter", PresenterType.LOCAL, null, TextureChooserPresenter.class);
    }

    @Override
    public void a(TextureChooserFragment delegated, com.arellomobile.mvp.g presenter) {
      // This cast throws ClassCastException if any presenter other than a TextureChooserPresenter
      // is passed in.
      delegated.presenter = (TextureChooserPresenter) presenter;
    }

    @Override
    public com.arellomobile.mvp.g<?> b(TextureChooserFragment delegated) {
      // Construction is left to the fragment's createPresenter, unlike the privacy policy binder,
      // which calls a constructor directly.
      return delegated.createPresenter();
    }
  }
}
