package com.branerio.feature.billing.brushproduct;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.dalbefen.misc.EffectSet;

/**
 * Each view method goes to every attached view and is recorded as a command in mViewCommands, so
 * later views can have it applied.
 */
public class BrushProductViewState extends MvpViewState<BrushProductView> implements BrushProductView {
    @Override
    public void setGetFreeBtnVisible(boolean enable) {
        SetFreeButtonVisibleCommand command = new SetFreeButtonVisibleCommand(enable);
        // The command is recorded before the empty check, so the call is kept even with no view
        // attached. afterApply is reached only when at least one view received it.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.setGetFreeBtnVisible(enable);
        }
        mViewCommands.afterApply(command);
    }

    public class SetFreeButtonVisibleCommand extends ViewCommand<BrushProductView> {
        /**
         * Captured when the call is made, so applying the command later gives the same visibility.
         */
        public final boolean visible;

        SetFreeButtonVisibleCommand(boolean visible) {
            // The setters in this file pass AddToEndSingleStrategy, while unlockBasicBrushSet,
            // showTrialConfirmationDialog and billingPay pass SkipStrategy. A new command should pass the
            // same class as the calls it resembles.
            super("setGetFreeBtnVisible", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.setGetFreeBtnVisible(visible);
        }
    }

    @Override
    public void unlockBasicBrushSet() {
        UnlockBasicBrushSetCommand command = new UnlockBasicBrushSetCommand();
        // Same record-then-dispatch order as setGetFreeBtnVisible.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.unlockBasicBrushSet();
        }
        mViewCommands.afterApply(command);
    }

    public class UnlockBasicBrushSetCommand extends ViewCommand<BrushProductView> {
        UnlockBasicBrushSetCommand() {
            super("unlockBasicBrushSet", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.unlockBasicBrushSet();
        }
    }

    @Override
    public void showTrialConfirmationDialog() {
        ShowTrialConfirmationCommand command = new ShowTrialConfirmationCommand();
        // Same record-then-dispatch order as setGetFreeBtnVisible.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.showTrialConfirmationDialog();
        }
        mViewCommands.afterApply(command);
    }

    public class ShowTrialConfirmationCommand extends ViewCommand<BrushProductView> {
        ShowTrialConfirmationCommand() {
            super("showTrialConfirmationDialog", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.showTrialConfirmationDialog();
        }
    }

    @Override
    public void setTrialButtonAvailability(boolean loading) {
        SetTrialButtonAvailabilityCommand command = new SetTrialButtonAvailabilityCommand(loading);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.setTrialButtonAvailability(loading);
        }
        mViewCommands.afterApply(command);
    }

    public class SetTrialButtonAvailabilityCommand extends ViewCommand<BrushProductView> {
        /**
         * Stored exactly as passed, so applying the command later repeats the same value.
         */
        public final boolean loading;

        SetTrialButtonAvailabilityCommand(boolean loading) {
            super("setTrialButtonAvailability", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.setTrialButtonAvailability(loading);
        }
    }

    @Override
    public void setTrialButtonText(String cost) {
        // The text is passed through as given and may be null.
        SetTrialButtonTextCommand command = new SetTrialButtonTextCommand(cost);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.setTrialButtonText(cost);
        }
        mViewCommands.afterApply(command);
    }

    public class SetTrialButtonTextCommand extends ViewCommand<BrushProductView> {
        public final String text;

        SetTrialButtonTextCommand(String text) {
            super("setTrialButtonText", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            // The text is kept with the command, so a later apply shows the text from the most
            // recent call.
            this.text = text;
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.setTrialButtonText(text);
        }
    }

    public void setProduct(EffectSet product) {
        // Stores the EffectSet reference, not a copy, so changes to that object later show when
        // the command is applied.
        SetProductCommand command = new SetProductCommand(product);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.setProduct(product);
        }
        mViewCommands.afterApply(command);
    }

    public class SetProductCommand extends ViewCommand<BrushProductView> {
        /**
         * The same reference the caller passed in.
         */
        public final EffectSet product;

        SetProductCommand(EffectSet product) {
            super("setProduct", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.product = product;
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.setProduct(product);
        }
    }

    public void billingPay(EffectSet product) {
        BillingPayCommand command = new BillingPayCommand(product);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.billingPay(product);
        }
        mViewCommands.afterApply(command);
    }

    public class BillingPayCommand extends ViewCommand<BrushProductView> {
        public final EffectSet product;

        BillingPayCommand(EffectSet product) {
            // Passes d, like the other calls that trigger an action rather than set a state.
            super("billingPay", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.product = product;
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.billingPay(product);
        }
    }

    @Override
    public void setBuyBtnState(String cost, boolean enabled) {
        // The text and the enabled flag travel in one command, so applying it restores both
        // together.
        SetBuyButtonStateCommand command = new SetBuyButtonStateCommand(cost, enabled);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.setBuyBtnState(cost, enabled);
        }
        mViewCommands.afterApply(command);
    }

    public class SetBuyButtonStateCommand extends ViewCommand<BrushProductView> {
        public final String buttonText;
        public final boolean enabled;

        SetBuyButtonStateCommand(String cost, boolean enabled) {
            super("setBuyBtnState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            // The cost argument is stored under the name buttonText.
            this.buttonText = cost;
            this.enabled = enabled;
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.setBuyBtnState(buttonText, enabled);
        }
    }

    @Override
    public void setNotAvailableState() {
        // Same record-then-dispatch order as setGetFreeBtnVisible.
        SetNotAvailableStateCommand command = new SetNotAvailableStateCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.setNotAvailableState();
        }
        mViewCommands.afterApply(command);
    }

    public class SetNotAvailableStateCommand extends ViewCommand<BrushProductView> {
        SetNotAvailableStateCommand() {
            super("setNotAvailableState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.setNotAvailableState();
        }
    }

    @Override
    public void setNoInternetState() {
        // Same record-then-dispatch order as setGetFreeBtnVisible.
        SetNoInternetStateCommand command = new SetNoInternetStateCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.setNoInternetState();
        }
        mViewCommands.afterApply(command);
    }


    public class SetNoInternetStateCommand extends ViewCommand<BrushProductView> {
        SetNoInternetStateCommand() {
            super("setNoInternetState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.setNoInternetState();
        }
    }

    @Override
    public void notifyUserInternetNotAvailable() {
        // Same record-then-dispatch order as setGetFreeBtnVisible.
        NotifyNoInternetCommand command = new NotifyNoInternetCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.notifyUserInternetNotAvailable();
        }
        mViewCommands.afterApply(command);
    }

    public class NotifyNoInternetCommand extends ViewCommand<BrushProductView> {
        NotifyNoInternetCommand() {
            super("notifyUserInternetNotAvailable", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.notifyUserInternetNotAvailable();
        }
    }

    @Override
    public void notifyUserHeNeedAccount() {
        // Same record-then-dispatch order as setGetFreeBtnVisible.
        NotifyNoAccountCommand command = new NotifyNoAccountCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.notifyUserHeNeedAccount();
        }
        mViewCommands.afterApply(command);
    }

    public class NotifyNoAccountCommand extends ViewCommand<BrushProductView> {
        NotifyNoAccountCommand() {
            super("notifyUserHeNeedAccount", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.notifyUserHeNeedAccount();
        }
    }

    @Override
    public void finish() {
        // Recorded like the other commands, so a view that attaches later can also receive
        // finish().
        FinishCommand command = new FinishCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BrushProductView v : mViews) {
            v.finish();
        }
        mViewCommands.afterApply(command);
    }

    public class FinishCommand extends ViewCommand<BrushProductView> {
        FinishCommand() {
            super("finish", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BrushProductView mvpView) {
            mvpView.finish();
        }
    }
}
