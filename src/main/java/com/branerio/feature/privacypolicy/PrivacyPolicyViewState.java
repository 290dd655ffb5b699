package com.branerio.feature.privacypolicy;

/**
 * Each PrivacyPolicyView call is wrapped in a command, handed to a.a, then made on every view in
 * b. The command's own a method repeats the same call on a given view.
 */
public class PrivacyPolicyViewState extends com.arellomobile.mvp.a.a_2<PrivacyPolicyView>
    implements PrivacyPolicyView {
  /**
   * Holds the State reference as given, not a copy, so later changes to that object show up
   * whenever the command is run again.
   */
  public class SetStateCommand extends com.arellomobile.mvp.a.b_2<PrivacyPolicyView> {
    public final State state;

    SetStateCommand(State state) {
      // setState and setAcceptBtnEnabled pass a_2.class here, while the other four commands pass
      // d.class.
      super("setState", com.arellomobile.mvp.a.a.a_2.class);
      this.state = state;
    }

    @Override
    public void a(PrivacyPolicyView mvpView) {
      mvpView.setState(state);
    }
  }

  @Override
  public void setState(State state) {
    SetStateCommand setStateCommand = new SetStateCommand(state);
    this.a.a(setStateCommand);
    // With no views in b, the command reaches only a.a. a.b is called only after at least one view
    // has been updated directly.
    if (this.b == null || this.b.isEmpty()) {
      return;
    }

    // Views are called in b's iteration order, and each one gets the same State object.
    for (PrivacyPolicyView privacyPolicyView : this.b) {
      privacyPolicyView.setState(state);
    }

    this.a.b(setStateCommand);
  }

  public class DismissCommand extends com.arellomobile.mvp.a.b_2<PrivacyPolicyView> {
    DismissCommand() {
      super("dismiss", com.arellomobile.mvp.a.a.d.class);
    }

    @Override
    public void a(PrivacyPolicyView mvpView) {
      mvpView.dismiss();
    }
  }

  /**
   * Same order as setState: a.a first, then every view in b, then a.b. An empty or null b ends the
   * call after a.a.
   */
  @Override
  public void dismiss() {
    DismissCommand dismissCommand = new DismissCommand();
    this.a.a(dismissCommand);
    if (this.b == null || this.b.isEmpty()) {
      return;
    }

    for (PrivacyPolicyView privacyPolicyView : this.b) {
      privacyPolicyView.dismiss();
    }

    this.a.b(dismissCommand);
  }

  public class ShowAlertDialogCommand extends com.arellomobile.mvp.a.b_2<PrivacyPolicyView> {
    ShowAlertDialogCommand() {
      super("showAlertDialog", com.arellomobile.mvp.a.a.d.class);
    }

    @Override
    public void a(PrivacyPolicyView mvpView) {
      mvpView.showAlertDialog();
    }
  }

  @Override
  public void showAlertDialog() {
    ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand();
    this.a.a(showAlertDialogCommand);
    if (this.b == null || this.b.isEmpty()) {
      return;
    }

    for (PrivacyPolicyView privacyPolicyView : this.b) {
      privacyPolicyView.showAlertDialog();
    }

    this.a.b(showAlertDialogCommand);
  }

  public class ExitCommand extends com.arellomobile.mvp.a.b_2<PrivacyPolicyView> {
    ExitCommand() {
      super("exit", com.arellomobile.mvp.a.a.d.class);
    }

    @Override
    public void a(PrivacyPolicyView mvpView) {
      mvpView.exit();
    }
  }

  @Override
  public void exit() {
    ExitCommand exitCommand = new ExitCommand();
    this.a.a(exitCommand);
    if (this.b == null || this.b.isEmpty()) {
      return;
    }

    for (PrivacyPolicyView privacyPolicyView : this.b) {
      privacyPolicyView.exit();
    }

    this.a.b(exitCommand);
  }

  public class HideAlertDialogCommand extends com.arellomobile.mvp.a.b_2<PrivacyPolicyView> {
    HideAlertDialogCommand() {
      super("hideAlertDialog", com.arellomobile.mvp.a.a.d.class);
    }

    @Override
    public void a(PrivacyPolicyView mvpView) {
      mvpView.hideAlertDialog();
    }
  }

  @Override
  public void hideAlertDialog() {
    HideAlertDialogCommand hideAlertDialogCommand = new HideAlertDialogCommand();
    this.a.a(hideAlertDialogCommand);
    if (this.b == null || this.b.isEmpty()) {
      return;
    }

    for (PrivacyPolicyView privacyPolicyView : this.b) {
      privacyPolicyView.hideAlertDialog();
    }

    this.a.b(hideAlertDialogCommand);
  }

  public class SetAcceptBtnEnabledCommand extends com.arellomobile.mvp.a.b_2<PrivacyPolicyView> {
    /**
     * A primitive is copied on construction, so unlike SetStateCommand this always repeats exactly
     * the value that was passed.
     */
    public final boolean acceptBtnEnabled;

    SetAcceptBtnEnabledCommand(boolean acceptBtnEnabled) {
      super("setAcceptBtnEnabled", com.arellomobile.mvp.a.a.a_2.class);
      this.acceptBtnEnabled = acceptBtnEnabled;
    }

    @Override
    public void a(PrivacyPolicyView mvpView) {
      mvpView.setAcceptBtnEnabled(acceptBtnEnabled);
    }
  }

  @Override
  public void setAcceptBtnEnabled(boolean acceptBtnEnabled) {
    SetAcceptBtnEnabledCommand setAcceptBtnEnabledCommand =
        new SetAcceptBtnEnabledCommand(acceptBtnEnabled);
    this.a.a(setAcceptBtnEnabledCommand);
    if (this.b == null || this.b.isEmpty()) {
      return;
    }

    for (PrivacyPolicyView privacyPolicyView : this.b) {
      privacyPolicyView.setAcceptBtnEnabled(acceptBtnEnabled);
    }

    this.a.b(setAcceptBtnEnabledCommand);
  }
}
