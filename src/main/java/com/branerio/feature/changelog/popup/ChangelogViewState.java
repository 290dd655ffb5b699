/*
 * Turns dismiss into a DismissCommand recorded in the view-state queue, then forwards the call to
 * each attached ChangeLogPopupView, so a view attached later still gets it.
 */
package com.branerio.feature.changelog.popup;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

// Commands are recorded before being applied, so views attached later get them replayed.
public class ChangelogViewState extends MvpViewState<ChangeLogPopupView> implements ChangeLogPopupView {

    @Override
    public void dismiss() {
        DismissCommand command = new DismissCommand();
        this.mViewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped and the recorded command waits for the next
        // view to attach.
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(ChangeLogPopupView viewCommand : this.mViews) {
                viewCommand.dismiss();
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }


    public class DismissCommand extends ViewCommand<ChangeLogPopupView> {

        DismissCommand() {
            // AddToEndStrategy appends every dismiss without removing earlier ones, so repeated
            // calls all replay.
            super("dismiss", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(ChangeLogPopupView mvpView) {
            mvpView.dismiss();
        }

    }
}
