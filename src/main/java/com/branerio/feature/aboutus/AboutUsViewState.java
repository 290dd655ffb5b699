/*
 * Stands in for AboutUsView: each view call is wrapped in a ViewCommand, offered to the command
 * queue and then forwarded to every attached view. All five commands use SkipStrategy, so the
 * queue keeps none of them for replay. A call made while no view is attached therefore reaches no
 * view at all, even one that attaches a moment later.
 */
package com.branerio.feature.aboutus;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

public class AboutUsViewState extends MvpViewState<AboutUsView> implements AboutUsView {
    @Override
    public void openSupport() {
        GoToGooglePlayCommand command = new GoToGooglePlayCommand();
        // beforeApply runs before the empty check, so the strategy sees every call even when no
        // view is attached; under SkipStrategy it stores nothing.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            // Returning here also skips afterApply, so that hook runs only for calls that reached
            // at least one view.
            return;
        }
        // Each attached view receives the call directly, not through the command's apply.
        for (AboutUsView v : mViews) {
            v.openSupport();
        }
        mViewCommands.afterApply(command);
    }

    public class GoToGooglePlayCommand extends ViewCommand<AboutUsView> {
        GoToGooglePlayCommand() {
            // The string is the name the command is tracked under, and the class decides how the
            // queue treats it.
            super("openSupport", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(AboutUsView mvpView) {
            mvpView.openSupport();
        }
    }

    @Override
    public void showChangelog() {
        // Same record-then-dispatch order as openSupport.
        ShowChangeLogCommand command = new ShowChangeLogCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AboutUsView v : mViews) {
            v.showChangelog();
        }
        mViewCommands.afterApply(command);
    }

    public class ShowChangeLogCommand extends ViewCommand<AboutUsView> {
        ShowChangeLogCommand() {
            super("showChangelog", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(AboutUsView mvpView) {
            mvpView.showChangelog();
        }
    }

    @Override
    public void showPromocodeWindow() {
        // Same record-then-dispatch order as openSupport.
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
            super("showPromocodeWindow", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(AboutUsView mvpView) {
            mvpView.showPromocodeWindow();
        }
    }

    @Override
    public void openWebsite() {
        // Same record-then-dispatch order as openSupport.
        GoToEmailCommand command = new GoToEmailCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AboutUsView v : mViews) {
            v.openWebsite();
        }
        mViewCommands.afterApply(command);
    }

    public class GoToEmailCommand extends ViewCommand<AboutUsView> {
        GoToEmailCommand() {
            // The class name differs from the method, but both the string and apply target
            // openWebsite.
            super("openWebsite", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(AboutUsView mvpView) {
            mvpView.openWebsite();
        }
    }

    @Override
    public void showPrivacyPolicy() {
        // Same record-then-dispatch order as openSupport.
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
            super("showPrivacyPolicy", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(AboutUsView mvpView) {
            mvpView.showPrivacyPolicy();
        }
    }

}
