package com.branerio.feature.privacypolicy;

import com.arellomobile.mvp.j;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * The list returned by a() always holds exactly one binder, and a new one is built on each call.
 */
public class PrivacyPolicyPresenterProvider extends j<PrivacyPolicyFragment> {
  @Override
  public List<com.arellomobile.mvp.presenter.a_2<PrivacyPolicyFragment>> a() {

    List<com.arellomobile.mvp.presenter.a_2<PrivacyPolicyFragment>> presenterBinders =
        new ArrayList<>();

    PrivacyPolicyPresenterBinder presenterBinder = new PrivacyPolicyPresenterBinder();
    presenterBinders.add(presenterBinder);

    return presenterBinders;
  }

  public class PrivacyPolicyPresenterBinder
      extends com.arellomobile.mvp.presenter.a_2<PrivacyPolicyFragment> {

    public PrivacyPolicyPresenterBinder() {
      // The tag "presenter" is the name of the fragment field that a() writes. The third argument
      // is null.
      super("presenter", PresenterType.LOCAL, null, PrivacyPolicyPresenter.class);
    }

    @Override
    public void a(PrivacyPolicyFragment delegated, com.arellomobile.mvp.g presenter) {
      // This cast throws ClassCastException if any presenter other than a PrivacyPolicyPresenter
      // is passed in.
      delegated.presenter = (PrivacyPolicyPresenter) presenter;
    }

    @Override
    public com.arellomobile.mvp.g<?> b(PrivacyPolicyFragment delegated) {
      // Ignores the fragment and calls the no-argument constructor directly.
      return new PrivacyPolicyPresenter();
    }
  }
}
