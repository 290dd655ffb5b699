/*
 * Sits between the gif-creation presenter and its GifCreateView instances. Each view method wraps
 * its arguments in a ViewCommand, passes it to the queue with beforeApply, calls the same method
 * on every attached view, then calls afterApply. With no view attached, the direct calls and
 * afterApply are skipped, so what a later view receives depends entirely on the command's
 * strategy. Dialog, loading and picker requests use SkipStrategy, and export start and finish use
 * OneExecutionStateStrategy. Everything else uses AddToEndSingleStrategy, so only the latest value
 * of each kind replays.
 */
package com.branerio.feature.gif.gifcreate;

import android.graphics.Point;
import android.net.Uri;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.branerio.feature.gif.state.GifState;
import com.branerio.feature.gif.util.MediaMeta;
import com.branerio.feature.gif.util.makemediaselector.MediaType;

import java.util.List;

// Commands are recorded before being applied, so views attached later get them replayed.
public class GifCreateViewState extends MvpViewState<GifCreateView> implements GifCreateView {
    /**
     * OneExecutionStateStrategy queues this in beforeApply and drops it in afterApply. It
     * therefore runs once: at once if views are attached, otherwise on the next attach, after
     * which it is removed.
     */
    @Override
    public void finishExport() {
        GoToGifListCommand command = new GoToGifListCommand();
        this.mViewCommands.beforeApply(command);

        // The early return means afterApply runs only after live views were called. The command
        // recorded by beforeApply is what carries the call to a view attached later.
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.finishExport();
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * The arguments are captured in the command so a deferred delivery passes the same meta, size
     * and duration. The frames argument is stored as frameCount.
     */
    @Override
    public void startExport(MediaMeta meta, int width, int height, int frames, int duration) {
        StartMediaProcessCommand command = new StartMediaProcessCommand(meta, width, height, frames, duration);
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.startExport(meta, width, height, frames, duration);
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * SkipStrategy records nothing, so the resolution list reaches only views attached at this
     * moment. A call with no view attached has no lasting effect.
     */
    @Override
    public void showResolutionDialog(List<? extends Point> resolutions, Point currentResolution) {
        ShowResolutionChooserDialogCommand command = new ShowResolutionChooserDialogCommand(resolutions, currentResolution);
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.showResolutionDialog(resolutions, currentResolution);
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * Only the newest preview size stays queued. After showPreviewSize(320, 240) then
     * showPreviewSize(640, 480), a later view receives just 640 by 480.
     */
    @Override
    public void showPreviewSize(int width, int height) {
        SetResolutionCommand command = new SetResolutionCommand(width, height);
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.showPreviewSize(width, height);
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * A view attached later gets only the last thumbnail status passed here, not the states before
     * it.
     */
    @Override
    public void showThumbnailStatus(GifState thumbnailStatus) {
        SetThumbnailStatusCommand command = new SetThumbnailStatusCommand(thumbnailStatus);
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.showThumbnailStatus(thumbnailStatus);
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * Like the other chooser dialogs, this is not queued, so the rates and selected index reach
     * only views attached right now.
     */
    @Override
    public void showFrameRateDialog(List<Integer> rates, int currentRateIndex) {
        ShowFrameRateChooserDialogCommand command = new ShowFrameRateChooserDialogCommand(rates, currentRateIndex);
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.showFrameRateDialog(rates, currentRateIndex);
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * The brush amount chooser goes straight to attached views; with none attached the request is
     * dropped.
     */
    @Override
    public void showBrushAmountDialog(List<Integer> brushAmounts, int currentBrushAmount) {
        ShowBrushAmountChooserDialogCommand command = new ShowBrushAmountChooserDialogCommand(brushAmounts, currentBrushAmount);
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.showBrushAmountDialog(brushAmounts, currentBrushAmount);
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * The loading request is not kept, so a view attaching afterwards does not show loading
     * because of this call.
     */
    @Override
    public void showLoading() {
        ShowBgDialogFragmentCommand command = new ShowBgDialogFragmentCommand();
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.showLoading();
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * showBrushAmount and showFrameRate use different command classes, so each keeps its own
     * latest value in the queue independently of the other.
     */
    @Override
    public void showBrushAmount(int brushAmount) {
        SetBrushAmountCommand command = new SetBrushAmountCommand(brushAmount);
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.showBrushAmount(brushAmount);
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * A later view receives only the most recent frame rate.
     */
    @Override
    public void showFrameRate(int frameRate) {
        SetFrameRateCommand command = new SetFrameRateCommand(frameRate);
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.showFrameRate(frameRate);
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * The picker request is not queued, so it opens only on views already attached.
     */
    @Override
    public void openBackgroundPicker() {
        PickGalleryCommand command = new PickGalleryCommand();
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.openBackgroundPicker();
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * This command stays queued after it runs, and AddToEndSingleStrategy keeps one copy. Every
     * view attached afterwards is therefore dismissed again on replay.
     */
    @Override
    public void dismiss() {
        CancelBgChoiceCommand command = new CancelBgChoiceCommand();
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.dismiss();
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * SetBlackScreenCommand and SetBgCommand are different classes, so both can sit in the queue,
     * ordered by their latest calls. After showBackground(a) then showDefaultBackground(), a new
     * view ends on the default background. A further showBackground(b) moves SetBg to the end, so
     * the view ends on b.
     */
    @Override
    public void showDefaultBackground() {
        SetBlackScreenCommand command = new SetBlackScreenCommand();
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.showDefaultBackground();
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * The rename dialog for mediaName reaches only currently attached views and is never replayed.
     */
    @Override
    public void showRenameDialog(String mediaName) {
        ShowRenameDialogCommand command = new ShowRenameDialogCommand(mediaName);
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.showRenameDialog(mediaName);
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * The uri is held in the command so a later view shows the same background; only the last uri
     * passed survives.
     */
    @Override
    public void showBackground(Uri uri) {
        SetBgCommand command = new SetBgCommand(uri);
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.showBackground(uri);
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * However many times this is called, a later view receives a single showPreviewReady.
     */
    @Override
    public void showPreviewReady() {
        RepeatGifCommand command = new RepeatGifCommand();
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.showPreviewReady();
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }

    /**
     * Only the newest media type is kept for replay.
     */
    @Override
    public void setMediaType(MediaType type) {
        SetTitleByCommand command = new SetTitleByCommand(type);
        this.mViewCommands.beforeApply(command);

        if(this.mViews != null && !this.mViews.isEmpty()) {
            for(GifCreateView viewCommand : this.mViews) {
                viewCommand.setMediaType(type);
            }

            this.mViewCommands.afterApply(command);
            return;
        }
    }





    /**
     * Built only by finishExport. Its apply is how the queue delivers a deferred finishExport to a
     * view that attaches later.
     */
    public class GoToGifListCommand extends ViewCommand<GifCreateView> {

        GoToGifListCommand() {
            super("goToGifList", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.finishExport();
        }

    }


    /**
     * The public final fields are fixed at construction, so a replay repeats exactly the export
     * parameters given to startExport.
     */
    public class StartMediaProcessCommand extends ViewCommand<GifCreateView> {
        public final MediaMeta meta;
        public final int width;
        public final int height;
        public final int frameCount;
        public final int duration;
        StartMediaProcessCommand(MediaMeta meta, int width, int height, int frameCount, int duration) {
            super("startMediaProcess", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.meta = meta;
            this.width = width;
            this.height = height;
            this.frameCount = frameCount;
            this.duration = duration;
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.startExport(this.meta, this.width, this.height, this.frameCount, this.duration);
        }

    }


    /**
     * Keeps the list reference as passed rather than a copy, along with the currently chosen
     * Point.
     */
    public class ShowResolutionChooserDialogCommand extends ViewCommand<GifCreateView> {
        public final List<? extends Point> resolutions;
        public final Point currentResolution;
        ShowResolutionChooserDialogCommand(List<? extends Point> resolutions, Point currentResolution) {
            super("showResolutionChooserDialog", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.resolutions = resolutions;
            this.currentResolution = currentResolution;
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.showResolutionDialog(this.resolutions, this.currentResolution);
        }

    }


    /**
     * apply maps the stored width and height back onto showPreviewSize.
     */
    public class SetResolutionCommand extends ViewCommand<GifCreateView> {
        public final int width;
        public final int height;
        SetResolutionCommand(int width, int height) {
            super("setResolution", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.width = width;
            this.height = height;
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.showPreviewSize(this.width, this.height);
        }

    }


    /**
     * Holds the GifState passed to showThumbnailStatus so apply can hand the same value to a later
     * view.
     */
    public class SetThumbnailStatusCommand extends ViewCommand<GifCreateView> {
        public final GifState thumbnailStatus;
        SetThumbnailStatusCommand(GifState thumbnailStatus) {
            super("setThumbnailStatus", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.thumbnailStatus = thumbnailStatus;
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.showThumbnailStatus(this.thumbnailStatus);
        }

    }


    /**
     * Stores the rates list and index, which apply passes unchanged to showFrameRateDialog.
     */
    public class ShowFrameRateChooserDialogCommand extends ViewCommand<GifCreateView> {
        public final List<Integer> rates;
        public final int currentRateIndex;
        ShowFrameRateChooserDialogCommand(List<Integer> rates, int currentRateIndex) {
            super("showFrameRateChooserDialog", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.rates = rates;
            this.currentRateIndex = currentRateIndex;
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.showFrameRateDialog(this.rates, this.currentRateIndex);
        }

    }


    /**
     * Stores the brush amount list and current amount for apply, which calls
     * showBrushAmountDialog.
     */
    public class ShowBrushAmountChooserDialogCommand extends ViewCommand<GifCreateView> {
        public final List<Integer> brushAmounts;
        public final int currentBrushAmount;
        ShowBrushAmountChooserDialogCommand(List<Integer> brushAmounts, int currentBrushAmount) {
            super("showBrushAmountChooserDialog", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.brushAmounts = brushAmounts;
            this.currentBrushAmount = currentBrushAmount;
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.showBrushAmountDialog(this.brushAmounts, this.currentBrushAmount);
        }

    }


    /**
     * Carries no data; apply forwards to showLoading.
     */
    public class ShowBgDialogFragmentCommand extends ViewCommand<GifCreateView> {
        ShowBgDialogFragmentCommand() {
            super("showBgDialogFragment", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.showLoading();
        }

    }


    /**
     * apply forwards the stored amount to showBrushAmount.
     */
    public class SetBrushAmountCommand extends ViewCommand<GifCreateView> {
        public final int brushAmount;
        SetBrushAmountCommand(int brushAmount) {
            super("setBrushAmount", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.brushAmount = brushAmount;
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.showBrushAmount(this.brushAmount);
        }

    }


    /**
     * apply forwards the stored rate to showFrameRate.
     */
    public class SetFrameRateCommand extends ViewCommand<GifCreateView> {
        public final int frameRate;
        SetFrameRateCommand(int frameRate) {
            super("setFrameRate", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.frameRate = frameRate;
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.showFrameRate(this.frameRate);
        }

    }


    /**
     * Carries no data; apply calls openBackgroundPicker.
     */
    public class PickGalleryCommand extends ViewCommand<GifCreateView> {
        PickGalleryCommand() {
            super("pickGallery", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.openBackgroundPicker();
        }

    }


    /**
     * Carries no data, so one queued copy replays the same dismiss as any number of calls would.
     */
    public class CancelBgChoiceCommand extends ViewCommand<GifCreateView> {
        CancelBgChoiceCommand() {
            super("cancelBgChoice", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.dismiss();
        }

    }


    /**
     * Carries no data; apply calls showDefaultBackground.
     */
    public class SetBlackScreenCommand extends ViewCommand<GifCreateView> {
        SetBlackScreenCommand() {
            super("setBlackScreen", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.showDefaultBackground();
        }

    }


    /**
     * apply reopens the rename dialog with the stored mediaName.
     */
    public class ShowRenameDialogCommand extends ViewCommand<GifCreateView> {
        public final String mediaName;
        ShowRenameDialogCommand(String mediaName) {
            super("showRenameDialog", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.mediaName = mediaName;
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.showRenameDialog(this.mediaName);
        }

    }


    /**
     * apply shows the stored uri as the background.
     */
    public class SetBgCommand extends ViewCommand<GifCreateView> {
        public final Uri uri;
        SetBgCommand(Uri uri) {
            super("setBg", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.showBackground(this.uri);
        }

    }


    /**
     * Carries no data; apply calls showPreviewReady.
     */
    public class RepeatGifCommand extends ViewCommand<GifCreateView> {
        RepeatGifCommand() {
            super("repeatGif", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.showPreviewReady();
        }

    }


    /**
     * apply passes the stored MediaType to setMediaType.
     */
    public class SetTitleByCommand extends ViewCommand<GifCreateView> {
        public final MediaType type;
        SetTitleByCommand(MediaType type) {
            super("setTitleBy", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(GifCreateView mvpView) {
            mvpView.setMediaType(this.type);
        }

    }
}
