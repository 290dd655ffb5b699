package com.branerio.feature.aboutus;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Each view method goes to every attached view and is also recorded as a command in mViewCommands.
 */
public class AboutUsViewState extends MvpViewState<AboutUsView> implements AboutUsView {
    @Override
    public void goToGooglePlay() {
        GoToGooglePlayCommand command = new GoToGooglePlayCommand();
        // The command is recorded before the empty check, so it is kept even when no view is
        // attached. afterApply runs only after at least one view got the call.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AboutUsView v : mViews) {
            v.goToGooglePlay();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * apply() re-issues the call on a single view. The tag passed to super matches the method
     * name.
     */
    public class GoToGooglePlayCommand extends ViewCommand<AboutUsView> {
        GoToGooglePlayCommand() {
            super("goToGooglePlay", com.arellomobile.mvp.a.a.d.class);
        }

        @Override
        public void apply(AboutUsView mvpView) {
            mvpView.goToGooglePlay();
        }
    }

    @Override
    public void showChangeLog() {
        // Same record-then-dispatch order as goToGooglePlay.
        ShowChangeLogCommand command = new ShowChangeLogCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AboutUsView v : mViews) {
            v.showChangeLog();
        }
        mViewCommands.afterApply(command);
    }

    public class ShowChangeLogCommand extends ViewCommand<AboutUsView> {
        ShowChangeLogCommand() {
            super("showChangeLog", com.arellomobile.mvp.a.a.d.class);
        }

        @Override
        public void apply(AboutUsView mvpView) {
            mvpView.showChangeLog();
        }
    }

    @Override
    public void showPromocodeWindow() {
        // Same record-then-dispatch order as goToGooglePlay.
        ShowPromocodeWindowCommand command = new ShowPromocodeWindowCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AboutUsView v : mViews) {
            v.showPromocodeWindow();
        }
        mViewCommands.afterApply(command);
    }

    public class ShowPromocodeWindowCommand extends ViewCommand<AboutUsView> {
        ShowPromocodeWindowCommand() {
            super("showPromocodeWindow", com.arellomobile.mvp.a.a.d.class);
        }

        @Override
        public void apply(AboutUsView mvpView) {
            mvpView.showPromocodeWindow();
        }
    }

    @Override
    public void goToEmail() {
        // Same record-then-dispatch order as goToGooglePlay.
        GoToEmailCommand command = new GoToEmailCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AboutUsView v : mViews) {
            v.goToEmail();
        }
        mViewCommands.afterApply(command);
    }

    public class GoToEmailCommand extends ViewCommand<AboutUsView> {
        GoToEmailCommand() {
            super("goToEmail", com.arellomobile.mvp.a.a.d.class);
        }

        @Override
        public void apply(AboutUsView mvpView) {
            mvpView.goToEmail();
        }
    }

    @Override
    public void showPrivacyPolicy() {
        // Same record-then-dispatch order as goToGooglePlay.
        ShowPrivacyPolicyCommand command = new ShowPrivacyPolicyCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AboutUsView v : mViews) {
            v.showPrivacyPolicy();
        }
        mViewCommands.afterApply(command);
    }

    public class ShowPrivacyPolicyCommand extends ViewCommand<AboutUsView> {
        ShowPrivacyPolicyCommand() {
            super("showPrivacyPolicy", com.arellomobile.mvp.a.a.d.class);
        }

        @Override
        public void apply(AboutUsView mvpView) {
            mvpView.showPrivacyPolicy();
        }
    }

}
