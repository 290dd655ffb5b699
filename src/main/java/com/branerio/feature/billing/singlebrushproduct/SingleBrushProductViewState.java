/*
 * Passes SingleBrushProductView calls on to the attached views and records each as a command the
 * MVP library can replay to views that attach later. showBrushSet is wrapped in
 * SetEffectSetCommand and closeScreen in CloseCommand, and each command's apply repeats the
 * original call on one view.
 */
package com.branerio.feature.billing.singlebrushproduct;

import com.dalbefen.misc.EffectSet;

/**
 * Both methods follow one order: pass a command to beforeApply, call each view in mViews, then pass the command
 * to afterApply. With no views, afterApply is skipped.
 */
public class SingleBrushProductViewState extends com.arellomobile.mvp.viewstate.MvpViewState<SingleBrushProductView> implements SingleBrushProductView {

    public class SetEffectSetCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SingleBrushProductView> {
        public final EffectSet effectSet;

        SetEffectSetCommand(EffectSet effectSet) {
            // AddToEndSingleStrategy keeps only the latest showBrushSet, so showBrushSet(a) then
            // showBrushSet(b) leaves b alone to replay on a view attached later.
            super("showBrushSet", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.effectSet = effectSet;
        }

        @Override
        public void apply(SingleBrushProductView view) {
            view.showBrushSet(effectSet);
        }
    }

    @Override
    public void showBrushSet(EffectSet effectSet) {
        SetEffectSetCommand command = new SetEffectSetCommand(effectSet);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SingleBrushProductView v : mViews) {
            v.showBrushSet(effectSet);
        }

        mViewCommands.afterApply(command);
    }

    public class CloseCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SingleBrushProductView> {
        CloseCommand() {
            // closeScreen passes SkipStrategy as its second argument, while
            // showBrushSet passes AddToEndSingleStrategy.
            super("closeScreen", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(SingleBrushProductView view) {
            view.closeScreen();
        }
    }

    @Override
    public void closeScreen() {
        CloseCommand command = new CloseCommand();
        // Because CloseCommand uses SkipStrategy it is not queued, so a closeScreen made while no
        // view is attached reaches no view, now or later.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SingleBrushProductView v : mViews) {
            v.closeScreen();
        }

        mViewCommands.afterApply(command);
    }
}
