/*
 * Passes each NoAdsProductView call on to the attached views and records it as a command object,
 * so the MVP library can replay recorded calls to views that attach later. Each typed view method
 * builds a nested ViewCommand holding its arguments, and that command's apply makes the same view
 * call on one view. BillingPayCommand uses SkipStrategy and every other command uses
 * AddToEndSingleStrategy. The two Object overloads cast their argument and forward to the
 * NoAdsProduct overloads, so both entry points share one path.
 */
package com.branerio.feature.billing.noadsproduct;

import java.util.Iterator;

/**
 * Every view method here follows one order: wrap the arguments in a command, pass it to beforeApply, call
 * the same method on each view in mViews, then pass that same command to afterApply. When mViews is null or empty
 * the method returns early, so afterApply only receives a command after at least one view has been
 * called.
 */
public class NoAdsProductViewState extends com.arellomobile.mvp.viewstate.MvpViewState<NoAdsProductView> implements NoAdsProductView {

    /**
     * Holds the product of one bindProduct call; apply replays that call on a single view.
     */
    public class SetProductCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NoAdsProductView> {
        public final NoAdsProduct product;

        SetProductCommand(NoAdsProduct product) {
            // Under AddToEndSingleStrategy a newer command of this kind replaces the queued one:
            // bindProduct(a) then bindProduct(b) leaves only the command holding b, so a view
            // attached later is bound to b alone.
            super("setProduct", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.product = product;
        }

        /**
         * The product is captured when the command is built, so a later bindProduct call with
         * another product does not change this command.
         */
        @Override
        public void apply(NoAdsProductView view) {
            view.bindProduct(product);
        }
    }

    // Untyped entry point of the view interface; forwards to the typed overload.
    @Override
    public void showProductDetails(Object productObject) {
        // An argument that is not a NoAdsProduct throws ClassCastException here, before any
        // command is recorded; null passes the cast and reaches the typed overload.
        showProductDetails((NoAdsProduct) productObject);
    }

    public void bindProduct(NoAdsProduct product) {
        SetProductCommand command = new SetProductCommand(product);
        // beforeApply runs before the empty check, so the command is queued even when no view is
        // attached and a view that attaches later can still receive the product.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // This explicit iterator behaves the same as the for-each loops below; views are called in
        // mViews's iteration order.
        Iterator<NoAdsProductView> iterator = mViews.iterator();

        while (iterator.hasNext()) {
            NoAdsProductView v = iterator.next();
            v.bindProduct(product);
        }

        // afterApply is reached only if every view call returns normally; an exception thrown by a
        // view skips it.
        mViewCommands.afterApply(command);
    }

    /**
     * Holds the product of one showProductDetails call; its apply replays showProductDetails,
     * although its tag reads billingPay.
     */
    public class BillingPayCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NoAdsProductView> {
        public final NoAdsProduct product;

        BillingPayCommand(NoAdsProduct product) {
            // Unlike the other commands in this class, this one passes SkipStrategy
            // instead of AddToEndSingleStrategy as its second argument.
            super("billingPay", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.product = product;
        }

        @Override
        public void apply(NoAdsProductView view) {
            view.showProductDetails(product);
        }
    }

    // Untyped entry point of the view interface; forwards to the typed overload.
    @Override
    public void bindProduct(Object productObject) {
        bindProduct((NoAdsProduct) productObject);
    }

    public void showProductDetails(NoAdsProduct product) {
        // SkipStrategy does not keep the command in the queue, so, unlike bindProduct, a call made
        // while no view is attached reaches no view, now or later.
        BillingPayCommand command = new BillingPayCommand(product);
        mViewCommands.beforeApply(command);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for(NoAdsProductView v : mViews) {
            v.showProductDetails(product);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Holds one showCost call; the constructor takes text before enabled, the same order as
     * showCost's parameters.
     */
    public class SetBuyBtnStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NoAdsProductView> {
        public final boolean enabled;
        public final String text;

        SetBuyBtnStateCommand(String text, boolean enabled) {
            // A newer showCost replaces the queued one: showCost("A", false) then showCost("B",
            // true) leaves only ("B", true) to replay on a view attached later.
            super("setBuyBtnState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.text = text;
            this.enabled = enabled;
        }

        @Override
        public void apply(NoAdsProductView view) {
            view.showCost(text, enabled);
        }
    }

    @Override
    public void showCost(String text, boolean enabled) {
        SetBuyBtnStateCommand command = new SetBuyBtnStateCommand(text, enabled);
        mViewCommands.beforeApply(command);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for(NoAdsProductView v : mViews) {
            v.showCost(text, enabled);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries no data; each showProductUnavailable call builds a fresh instance.
     */
    public class SetNotAvailableStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NoAdsProductView> {
        SetNotAvailableStateCommand() {
            // Its class and tag differ from SetNoInternetStateCommand, so the two states do not
            // replace each other and a later view can receive both, in the order of their latest
            // calls: unavailable, no internet, unavailable replays as no internet, then
            // unavailable.
            super("setNotAvailableState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NoAdsProductView view) {
            view.showProductUnavailable();
        }
    }

    @Override
    public void showProductUnavailable() {
        SetNotAvailableStateCommand command = new SetNotAvailableStateCommand();
        mViewCommands.beforeApply(command);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for(NoAdsProductView v : mViews) {
            v.showProductUnavailable();
        }

        mViewCommands.afterApply(command);
    }

    public class SetNoInternetStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NoAdsProductView> {
        SetNoInternetStateCommand() {
            super("setNoInternetState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NoAdsProductView view) {
            view.showInternetUnavailable();
        }
    }

    @Override
    public void showInternetUnavailable() {
        SetNoInternetStateCommand command = new SetNoInternetStateCommand();
        mViewCommands.beforeApply(command);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for(NoAdsProductView v : mViews) {
            v.showInternetUnavailable();
        }

        mViewCommands.afterApply(command);
    }

    public class NotifyUserInternetNotAvailableCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NoAdsProductView> {
        NotifyUserInternetNotAvailableCommand() {
            super("notifyUserInternetNotAvailable", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NoAdsProductView view) {
            view.showInternetToast();
        }
    }

    @Override
    public void showInternetToast() {
        // The toast request is queued like a state, so a view that attaches later can be asked to
        // show the toast again.
        NotifyUserInternetNotAvailableCommand command = new NotifyUserInternetNotAvailableCommand();
        mViewCommands.beforeApply(command);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for(NoAdsProductView v : mViews) {
            v.showInternetToast();
        }

        mViewCommands.afterApply(command);
    }

    public class NotifyUserNeedAccountCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NoAdsProductView> {
        NotifyUserNeedAccountCommand() {
            super("notifyUserHeNeedAccount", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NoAdsProductView view) {
            view.showAccountToast();
        }
    }

    @Override
    public void showAccountToast() {
        // Queued the same way as the internet toast; each call builds a new command that carries
        // no data.
        NotifyUserNeedAccountCommand command = new NotifyUserNeedAccountCommand();
        mViewCommands.beforeApply(command);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for(NoAdsProductView v : mViews) {
            v.showAccountToast();
        }

        mViewCommands.afterApply(command);
    }

    public class FinishCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NoAdsProductView> {
        FinishCommand() {
            super("finish", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NoAdsProductView view) {
            view.closeScreen();
        }
    }

    @Override
    public void closeScreen() {
        // FinishCommand stays queued, so a view attached after closeScreen can be told to close as
        // well.
        FinishCommand command = new FinishCommand();
        mViewCommands.beforeApply(command);

        if(mViews == null || mViews.isEmpty()) {
            return;
        }

        for(NoAdsProductView v : mViews) {
            v.closeScreen();
        }

        mViewCommands.afterApply(command);
    }
}
