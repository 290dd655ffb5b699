/*
 * Stands between the share screen's presenter and its MediaShareView instances, turning each of
 * seven view calls into a command object that carries the call's argument. Every public method
 * builds its matching inner command, hands it to mViewCommands and forwards the same call to the
 * attached views. Each command's apply repeats that one call on a single view. Whether a call is
 * kept for views that attach later depends only on the strategy class its command passes to its
 * superclass.
 */
package com.branerio.feature.gif.gifshare;

import com.branerio.feature.gif.util.MediaMeta;

import java.util.Iterator;

/**
 * Every MediaShareView call becomes a command that goes to beforeApply and then to each view in mViews. After
 * that it goes to afterApply. When mViews is null or empty no view is called and afterApply is skipped, but beforeApply still
 * gets the command.
 */
public class GifShareViewState extends com.arellomobile.mvp.viewstate.MvpViewState<MediaShareView> implements MediaShareView {
    public GifShareViewState() {
    }

    @Override
    public void showProgress(boolean visible) {
        // The flag is captured in the command, so a replay shows or hides progress exactly as this
        // call asked.
        GifShareViewState.SetProgressVisibleCommand command = new GifShareViewState.SetProgressVisibleCommand(visible);
        // setProgressVisible uses AddToEndSingleStrategy. After showProgress(true) and then
        // showProgress(false), only the false command stays queued, so a view attaching afterwards
        // sees progress hidden rather than a brief flash of it.
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            // Views are called in mViews iteration order. If one throws, the remaining views are
            // not called and afterApply is never reached, although beforeApply has already run.
            while(iterator.hasNext()) {
                MediaShareView view = (MediaShareView)iterator.next();
                view.showProgress(visible);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showMessage(int notifyId) {
        // notify is a SkipStrategy command, so the id reaches only the views attached right now,
        // and a view attaching later never gets this message. The id is passed through unchecked.
        GifShareViewState.NotifyCommand command = new GifShareViewState.NotifyCommand(notifyId);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MediaShareView view = (MediaShareView)iterator.next();
                view.showMessage(notifyId);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void shareMedia(MediaMeta meta) {
        // This call maps to the shareGeneral command. The same MediaMeta reference goes to every
        // view and into the command field.
        GifShareViewState.ShareGeneralCommand command = new GifShareViewState.ShareGeneralCommand(meta);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MediaShareView view = (MediaShareView)iterator.next();
                view.shareMedia(meta);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showMeta(MediaMeta meta) {
        // showMeta maps to the show command with AddToEndSingleStrategy. After showMeta(a) and
        // then showMeta(b), only b remains to be replayed to a newly attached view.
        GifShareViewState.ShowCommand command = new GifShareViewState.ShowCommand(meta);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MediaShareView view = (MediaShareView)iterator.next();
                view.showMeta(meta);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showAppNotInstalled(String text) {
        // This call is recorded under the name showSuggestGoGooglePlayDialog. text is passed as
        // given, including null, because nothing here checks it.
        GifShareViewState.ShowSuggestGoGooglePlayDialogCommand command = new GifShareViewState.ShowSuggestGoGooglePlayDialogCommand(text);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MediaShareView view = (MediaShareView)iterator.next();
                view.showAppNotInstalled(text);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void openStorePage(String packageName) {
        // openStorePage maps to goToGooglePlay. With SkipStrategy the navigation happens once, for
        // the views attached now, and is not repeated when a view attaches again.
        GifShareViewState.GoToGooglePlayCommand command = new GifShareViewState.GoToGooglePlayCommand(packageName);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MediaShareView view = (MediaShareView)iterator.next();
                view.openStorePage(packageName);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void finish() {
        // finish follows the same order as the other calls. It is recorded in beforeApply before any view
        // in mViews finishes.
        GifShareViewState.FinishCommand command = new GifShareViewState.FinishCommand();
        // Unlike the skip commands, finish stays queued, so a view attaching afterwards is also
        // told to finish.
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MediaShareView view = (MediaShareView)iterator.next();
                view.finish();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * The classes passed to super split as follows. goToGooglePlay, showSuggestGoGooglePlayDialog,
     * notify and shareGeneral use SkipStrategy. finish, show and setProgressVisible use AddToEndSingleStrategy.
     */
    public class FinishCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MediaShareView> {
        FinishCommand() {
            super("finish", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MediaShareView view) {
            view.finish();
        }
    }

    /**
     * packageName is fixed at construction, and apply hands it to openStorePage unchanged.
     */
    public class GoToGooglePlayCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MediaShareView> {
        public final String packageName;

        GoToGooglePlayCommand(String packageName) {
            super("goToGooglePlay", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.packageName = packageName;
        }

        @Override
        public void apply(MediaShareView view) {
            view.openStorePage(this.packageName);
        }
    }

    public class ShowSuggestGoGooglePlayDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MediaShareView> {
        public final String text;

        ShowSuggestGoGooglePlayDialogCommand(String text) {
            super("showSuggestGoGooglePlayDialog", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(MediaShareView view) {
            view.showAppNotInstalled(this.text);
        }
    }

    /**
     * apply targets a single view, unlike the loop in showMeta, which reaches every attached view.
     */
    public class ShowCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MediaShareView> {
        public final MediaMeta meta;

        ShowCommand(MediaMeta meta) {
            super("show", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.meta = meta;
        }

        @Override
        public void apply(MediaShareView view) {
            view.showMeta(this.meta);
        }
    }

    public class ShareGeneralCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MediaShareView> {
        public final MediaMeta meta;

        ShareGeneralCommand(MediaMeta meta) {
            super("shareGeneral", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.meta = meta;
        }

        @Override
        public void apply(MediaShareView view) {
            view.shareMedia(this.meta);
        }
    }

    /**
     * notifyId is stored as the raw int the caller gave, with no range check.
     */
    public class NotifyCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MediaShareView> {
        public final int notifyId;

        NotifyCommand(int notifyId) {
            super("notify", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.notifyId = notifyId;
        }

        @Override
        public void apply(MediaShareView view) {
            view.showMessage(this.notifyId);
        }
    }

    /**
     * Because only the latest command of this kind is kept, visible always reflects the most
     * recent showProgress call.
     */
    public class SetProgressVisibleCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MediaShareView> {
        public final boolean visible;

        SetProgressVisibleCommand(boolean visible) {
            super("setProgressVisible", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MediaShareView view) {
            view.showProgress(this.visible);
        }
    }
}
