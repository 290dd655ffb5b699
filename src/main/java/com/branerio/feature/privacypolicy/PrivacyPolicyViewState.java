package com.branerio.feature.privacypolicy;

/**
 * Each PrivacyPolicyView call is wrapped in a command, handed to beforeApply, then made on every view in
 * mViews. The command's own apply method repeats the same call on a given view.
 */
public class PrivacyPolicyViewState extends com.arellomobile.mvp.viewstate.MvpViewState<PrivacyPolicyView>
    implements PrivacyPolicyView {
  /**
   * Holds the State reference as given, not a copy, so later changes to that object show up
   * whenever the command is run again.
   */
  public class SetStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PrivacyPolicyView> {
    public final State state;

    SetStateCommand(State state) {
      // setState and setProgressVisible pass AddToEndSingleStrategy.class here, while the other four commands pass
      // SkipStrategy.class.
      super("setState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(PrivacyPolicyView mvpView) {
      mvpView.setState(state);
    }
  }

  @Override
  public void setState(State state) {
    SetStateCommand setStateCommand = new SetStateCommand(state);
    this.mViewCommands.beforeApply(setStateCommand);
    // With no views in mViews, the command reaches only beforeApply. afterApply is called only after at least one view
    // has been updated directly.
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }

    // Views are called in mViews's iteration order, and each one gets the same State object.
    for (PrivacyPolicyView privacyPolicyView : this.mViews) {
      privacyPolicyView.setState(state);
    }

    this.mViewCommands.afterApply(setStateCommand);
  }

  public class DismissCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PrivacyPolicyView> {
    DismissCommand() {
      super("dismiss", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
    }

    @Override
    public void apply(PrivacyPolicyView mvpView) {
      mvpView.dismiss();
    }
  }

  /**
   * Same order as setState: beforeApply first, then every view in mViews, then afterApply. An empty or null mViews ends the
   * call after beforeApply.
   */
  @Override
  public void dismiss() {
    DismissCommand dismissCommand = new DismissCommand();
    this.mViewCommands.beforeApply(dismissCommand);
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }

    for (PrivacyPolicyView privacyPolicyView : this.mViews) {
      privacyPolicyView.dismiss();
    }

    this.mViewCommands.afterApply(dismissCommand);
  }

  public class ShowAlertDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PrivacyPolicyView> {
    ShowAlertDialogCommand() {
      super("showCancelDialog", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
    }

    @Override
    public void apply(PrivacyPolicyView mvpView) {
      mvpView.showCancelDialog();
    }
  }

  @Override
  public void showCancelDialog() {
    ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand();
    this.mViewCommands.beforeApply(showAlertDialogCommand);
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }

    for (PrivacyPolicyView privacyPolicyView : this.mViews) {
      privacyPolicyView.showCancelDialog();
    }

    this.mViewCommands.afterApply(showAlertDialogCommand);
  }

  public class ExitCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PrivacyPolicyView> {
    ExitCommand() {
      super("close", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
    }

    @Override
    public void apply(PrivacyPolicyView mvpView) {
      mvpView.close();
    }
  }

  @Override
  public void close() {
    ExitCommand exitCommand = new ExitCommand();
    this.mViewCommands.beforeApply(exitCommand);
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }

    for (PrivacyPolicyView privacyPolicyView : this.mViews) {
      privacyPolicyView.close();
    }

    this.mViewCommands.afterApply(exitCommand);
  }

  public class HideAlertDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PrivacyPolicyView> {
    HideAlertDialogCommand() {
      super("hideCancelDialog", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
    }

    @Override
    public void apply(PrivacyPolicyView mvpView) {
      mvpView.hideCancelDialog();
    }
  }

  @Override
  public void hideCancelDialog() {
    HideAlertDialogCommand hideAlertDialogCommand = new HideAlertDialogCommand();
    this.mViewCommands.beforeApply(hideAlertDialogCommand);
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }

    for (PrivacyPolicyView privacyPolicyView : this.mViews) {
      privacyPolicyView.hideCancelDialog();
    }

    this.mViewCommands.afterApply(hideAlertDialogCommand);
  }

  public class SetAcceptBtnEnabledCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PrivacyPolicyView> {
    /**
     * A primitive is copied on construction, so unlike SetStateCommand this always repeats exactly
     * the value that was passed.
     */
    public final boolean acceptBtnEnabled;

    SetAcceptBtnEnabledCommand(boolean acceptBtnEnabled) {
      super("setProgressVisible", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.acceptBtnEnabled = acceptBtnEnabled;
    }

    @Override
    public void apply(PrivacyPolicyView mvpView) {
      mvpView.setProgressVisible(acceptBtnEnabled);
    }
  }

  @Override
  public void setProgressVisible(boolean acceptBtnEnabled) {
    SetAcceptBtnEnabledCommand setAcceptBtnEnabledCommand =
        new SetAcceptBtnEnabledCommand(acceptBtnEnabled);
    this.mViewCommands.beforeApply(setAcceptBtnEnabledCommand);
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }

    for (PrivacyPolicyView privacyPolicyView : this.mViews) {
      privacyPolicyView.setProgressVisible(acceptBtnEnabled);
    }

    this.mViewCommands.afterApply(setAcceptBtnEnabledCommand);
  }
}
