package com.branerio.feature.privacypolicy;

import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * The list returned by getPresenterFields() always holds exactly one binder, and a new one is built on each call.
 */
public class PrivacyPolicyPresenterProvider extends PresenterBinder<PrivacyPolicyFragment> {
  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<PrivacyPolicyFragment>> getPresenterFields() {

    List<com.arellomobile.mvp.presenter.PresenterField<PrivacyPolicyFragment>> presenterBinders =
        new ArrayList<>();

    PrivacyPolicyPresenterBinder presenterBinder = new PrivacyPolicyPresenterBinder();
    presenterBinders.add(presenterBinder);

    return presenterBinders;
  }

  public class PrivacyPolicyPresenterBinder
      extends com.arellomobile.mvp.presenter.PresenterField<PrivacyPolicyFragment> {

    public PrivacyPolicyPresenterBinder() {
      // The tag "presenter" is the name of the fragment field that bind() writes. The third argument
      // is null.
      super("presenter", PresenterType.LOCAL, null, PrivacyPolicyPresenter.class);
    }

    @Override
    public void bind(PrivacyPolicyFragment delegated, com.arellomobile.mvp.MvpPresenter presenter) {
      // This cast throws ClassCastException if any presenter other than a PrivacyPolicyPresenter
      // is passed in.
      delegated.presenter = (PrivacyPolicyPresenter) presenter;
    }

    @Override
    public com.arellomobile.mvp.MvpPresenter<?> providePresenter(PrivacyPolicyFragment delegated) {
      // Ignores the fragment and calls the no-argument constructor directly.
      return new PrivacyPolicyPresenter();
    }
  }
}
