/*
 * Mirrors BrushProductView: each call becomes a ViewCommand that records its arguments, is handed
 * to the command queue, then is sent to every attached view. Commands built with
 * AddToEndSingleStrategy stay queued, one per command class, so a view that attaches later is
 * brought up to the latest trial, cost, product and availability state. Commands with SkipStrategy
 * are not queued and reach only the views attached at the moment of the call. Several command
 * names and classes differ from the view methods they drive; for example, setCostText travels as
 * "setTrialButtonText".
 */
package com.branerio.feature.billing.brushproduct;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.dalbefen.misc.EffectSet;

public class BrushProductViewState extends MvpViewState<BrushProductView> implements BrushProductView {
    @Override
    public void setTrialEnabled(boolean enable) {
        // The argument is stored in the command, so a replay uses the value from this call.
        SetFreeButtonVisibleCommand command = new SetFreeButtonVisibleCommand(enable);
        // beforeApply runs before the empty check. With AddToEndSingleStrategy it drops any
        // earlier command of this class and appends this one, even when no view is attached.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            // The early return also skips afterApply, so that hook runs only for calls delivered
            // to a view.
            return;
        }
        // Each view receives the call directly; apply is what a replay uses.
        for (BrushProductView v : mViews) {
            v.setTrialEnabled(enable);
        }
        mViewCommands.afterApply(command);
    }

    public class SetFreeButtonVisibleCommand extends ViewCommand<BrushProductView> {
        /**
         * Holds the flag passed to setTrialEnabled, under the name visible.
         */
        public final boolean visible;

        SetFreeButtonVisibleCommand(boolean visible) {
            // The setters in this file pass AddToEndSingleStrategy, while openShareScreen,
            // showTrialConfirmation and showProductDetails pass SkipStrategy. A new command should pass the
            // same class as the calls it resembles.
            super("setGetFreeBtnVisible", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.setTrialEnabled(visible);
        }
    }

    @Override
    public void openShareScreen() {
        // The command's class and its name ("unlockBasicBrushSet") differ from the method, but
        // apply calls openShareScreen.
        UnlockBasicBrushSetCommand command = new UnlockBasicBrushSetCommand();
        // Same record-then-dispatch order as setTrialEnabled.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.openShareScreen();
        }
        mViewCommands.afterApply(command);
    }

    public class UnlockBasicBrushSetCommand extends ViewCommand<BrushProductView> {
        UnlockBasicBrushSetCommand() {
            // SkipStrategy: if no view is attached when openShareScreen is called, the call is
            // lost rather than waiting for a view.
            super("unlockBasicBrushSet", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.openShareScreen();
        }
    }

    @Override
    public void showTrialConfirmation() {
        ShowTrialConfirmationCommand command = new ShowTrialConfirmationCommand();
        // Same record-then-dispatch order as setTrialEnabled.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.showTrialConfirmation();
        }
        mViewCommands.afterApply(command);
    }

    public class ShowTrialConfirmationCommand extends ViewCommand<BrushProductView> {
        ShowTrialConfirmationCommand() {
            // Also SkipStrategy, so only views attached at call time see the confirmation, and it
            // is not shown again when a view reattaches.
            super("showTrialConfirmationDialog", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.showTrialConfirmation();
        }
    }

    @Override
    public void setTrialLoading(boolean loading) {
        // For example, setTrialLoading(true) then setTrialLoading(false) with no view attached
        // leaves only the false command queued, so a view that attaches later gets
        // setTrialLoading(false) once.
        SetTrialButtonAvailabilityCommand command = new SetTrialButtonAvailabilityCommand(loading);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.setTrialLoading(loading);
        }
        mViewCommands.afterApply(command);
    }

    public class SetTrialButtonAvailabilityCommand extends ViewCommand<BrushProductView> {
        public final boolean loading;

        SetTrialButtonAvailabilityCommand(boolean loading) {
            super("setTrialButtonAvailability", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            // The flag is stored as loading and passed back unchanged to setTrialLoading.
            this.loading = loading;
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.setTrialLoading(loading);
        }
    }

    @Override
    public void setCostText(String cost) {
        // The cost string is stored as text, and apply passes it back to setCostText.
        SetTrialButtonTextCommand command = new SetTrialButtonTextCommand(cost);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.setCostText(cost);
        }
        mViewCommands.afterApply(command);
    }

    public class SetTrialButtonTextCommand extends ViewCommand<BrushProductView> {
        public final String text;

        SetTrialButtonTextCommand(String text) {
            super("setTrialButtonText", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.setCostText(text);
        }
    }

    public void bindProduct(EffectSet product) {
        // showProductDetails carries the same EffectSet under SkipStrategy, but this command stays
        // queued, so a late view still receives the last bound product.
        SetProductCommand command = new SetProductCommand(product);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.bindProduct(product);
        }
        mViewCommands.afterApply(command);
    }

    public class SetProductCommand extends ViewCommand<BrushProductView> {
        /**
         * Stores the reference that was passed in, not a copy; a replay hands the view that same
         * object.
         */
        public final EffectSet product;

        SetProductCommand(EffectSet product) {
            super("setProduct", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.product = product;
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.bindProduct(product);
        }
    }

    public void showProductDetails(EffectSet product) {
        // The BillingPayCommand name and class differ from the method; apply calls
        // showProductDetails with the stored product.
        BillingPayCommand command = new BillingPayCommand(product);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.showProductDetails(product);
        }
        mViewCommands.afterApply(command);
    }

    public class BillingPayCommand extends ViewCommand<BrushProductView> {
        public final EffectSet product;

        BillingPayCommand(EffectSet product) {
            // SkipStrategy: a details request made with no view attached is dropped.
            super("billingPay", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.product = product;
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.showProductDetails(product);
        }
    }

    @Override
    public void showCost(String cost, boolean enabled) {
        // The cost text and the enabled flag travel together in one command, so a replay restores
        // both with a single showCost call.
        SetBuyButtonStateCommand command = new SetBuyButtonStateCommand(cost, enabled);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.showCost(cost, enabled);
        }
        mViewCommands.afterApply(command);
    }

    public class SetBuyButtonStateCommand extends ViewCommand<BrushProductView> {
        /**
         * Holds the cost argument under the name buttonText.
         */
        public final String buttonText;
        public final boolean enabled;

        SetBuyButtonStateCommand(String cost, boolean enabled) {
            super("setBuyBtnState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.buttonText = cost;
            this.enabled = enabled;
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.showCost(buttonText, enabled);
        }
    }

    @Override
    public void showProductUnavailable() {
        // Same record-then-dispatch order as setTrialEnabled.
        SetNotAvailableStateCommand command = new SetNotAvailableStateCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.showProductUnavailable();
        }
        mViewCommands.afterApply(command);
    }

    public class SetNotAvailableStateCommand extends ViewCommand<BrushProductView> {
        SetNotAvailableStateCommand() {
            // showProductUnavailable, showInternetUnavailable, showInternetToast and
            // showAccountToast each have their own class, so each keeps its own latest queued
            // entry and none replaces another.
            super("setNotAvailableState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.showProductUnavailable();
        }
    }

    @Override
    public void showInternetUnavailable() {
        // Same record-then-dispatch order as setTrialEnabled.
        SetNoInternetStateCommand command = new SetNoInternetStateCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.showInternetUnavailable();
        }
        mViewCommands.afterApply(command);
    }


    public class SetNoInternetStateCommand extends ViewCommand<BrushProductView> {
        SetNoInternetStateCommand() {
            super("setNoInternetState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.showInternetUnavailable();
        }
    }

    @Override
    public void showInternetToast() {
        // Same record-then-dispatch order as setTrialEnabled.
        NotifyNoInternetCommand command = new NotifyNoInternetCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.showInternetToast();
        }
        mViewCommands.afterApply(command);
    }

    public class NotifyNoInternetCommand extends ViewCommand<BrushProductView> {
        NotifyNoInternetCommand() {
            // This toast command is queued rather than skipped, so a view that attaches later can
            // be shown showInternetToast again on replay.
            super("notifyUserInternetNotAvailable", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.showInternetToast();
        }
    }

    @Override
    public void showAccountToast() {
        // Same record-then-dispatch order as setTrialEnabled.
        NotifyNoAccountCommand command = new NotifyNoAccountCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.showAccountToast();
        }
        mViewCommands.afterApply(command);
    }

    public class NotifyNoAccountCommand extends ViewCommand<BrushProductView> {
        NotifyNoAccountCommand() {
            super("notifyUserHeNeedAccount", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.showAccountToast();
        }
    }

    @Override
    public void closeScreen() {
        // Recorded like the other commands, so a view that attaches later can also receive
        // closeScreen().
        FinishCommand command = new FinishCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.closeScreen();
        }
        mViewCommands.afterApply(command);
    }

    public class FinishCommand extends ViewCommand<BrushProductView> {
        FinishCommand() {
            // Also AddToEndSingleStrategy, so after closeScreen has been called it stays queued
            // and is replayed to each later view. Within this class, only another closeScreen call
            // replaces it.
            super("finish", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.closeScreen();
        }
    }
}
