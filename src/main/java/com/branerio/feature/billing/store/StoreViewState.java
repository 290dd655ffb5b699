/*
 * Passes each StoreView call on to the attached views while recording it as a command that the MVP
 * library can replay to views that attach later. showItems, scrollToItem, showProgress and
 * showNoInternet each have their own command class, all under AddToEndSingleStrategy, so the queue
 * holds at most the latest command of each kind, in the order of their latest calls. For example,
 * showItems(list), showProgress(true), showItems(list2) leaves showProgress(true) followed by
 * showItems(list2).
 */
package com.branerio.feature.billing.store;

import java.util.List;

/**
 * Every method follows one order: pass a command to beforeApply, call the same method on each view in mViews,
 * then pass the same command to afterApply. When mViews is null or empty, afterApply is never reached.
 */
public class StoreViewState extends com.arellomobile.mvp.viewstate.MvpViewState<StoreView> implements StoreView {

    public class SetDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        public final List<? extends Object> data;

        SetDataCommand(List<? extends Object> data) {
            // AddToEndSingleStrategy keeps only the newest showItems, so a view attaching later
            // receives the last list passed in.
            super("showItems", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            // The list is kept by reference, not copied, so changes made to it after showItems are
            // visible through this command.
            this.data = data;
        }

        @Override
        public void apply(StoreView view) {
            view.showItems(data);
        }
    }

    @Override
    public void showItems(List<? extends Object> data) {
        SetDataCommand command = new SetDataCommand(data);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StoreView v : mViews) {
            v.showItems(data);
        }

        mViewCommands.afterApply(command);
    }

    public class PageToCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        public final Object page;

        PageToCommand(Object page) {
            // Queued like showItems, so a view attached later is scrolled to the last page
            // requested; page is an Object and is passed on without any check.
            super("scrollToItem", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.page = page;
        }

        @Override
        public void apply(StoreView view) {
            view.scrollToItem(page);
        }
    }

    @Override
    public void scrollToItem(Object page) {
        PageToCommand command = new PageToCommand(page);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StoreView v : mViews) {
            v.scrollToItem(page);
        }

        mViewCommands.afterApply(command);
    }

    public class SetUpdatingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        public final boolean updating;

        SetUpdatingCommand(boolean updating) {
            // Only the latest flag is kept: showProgress(true) then showProgress(false) leaves
            // only showProgress(false) to replay.
            super("showProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.updating = updating;
        }

        @Override
        public void apply(StoreView view) {
            view.showProgress(updating);
        }
    }

    @Override
    public void showProgress(boolean updating) {
        SetUpdatingCommand command = new SetUpdatingCommand(updating);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StoreView v : mViews) {
            v.showProgress(updating);
        }

        mViewCommands.afterApply(command);
    }

    public class NotifyInternetNotAvailableCommand extends com.arellomobile.mvp.viewstate.ViewCommand<StoreView> {
        NotifyInternetNotAvailableCommand() {
            // This is the only one of the four commands with no data; it stays queued, so a view
            // attached later can be told about the missing connection again.
            super("showNoInternet", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StoreView view) {
            view.showNoInternet();
        }
    }

    @Override
    public void showNoInternet() {
        NotifyInternetNotAvailableCommand command = new NotifyInternetNotAvailableCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StoreView v : mViews) {
            v.showNoInternet();
        }

        mViewCommands.afterApply(command);
    }
}
