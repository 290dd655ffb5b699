package com.branerio.feature.gif.giflist;

import com.branerio.feature.gif.giflist.model.GifListEntry;
import com.branerio.feature.gif.util.MediaMeta;

import java.util.Iterator;
import java.util.List;

/**
 * Each MediaListView call is wrapped in a command and handed to beforeApply. It is then forwarded to every
 * view held in mViews, and finally passed to afterApply.
 */
public class GifListViewState extends com.arellomobile.mvp.viewstate.MvpViewState<MediaListView> implements MediaListView {
    public GifListViewState() {
    }

    @Override
    public void openNewSilk() {
        GifListViewState.GoToCanvasCommand command = new GifListViewState.GoToCanvasCommand();
        // The command reaches beforeApply before any view is called, so it is recorded even when mViews is null
        // or empty.
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MediaListView view = (MediaListView)iterator.next();
                view.openNewSilk();
            }

            // This runs only after every view in mViews has handled the call. With no views it is never
            // reached.
            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showMedias(List<? extends GifListEntry> mediaList) {
        // The list reference is stored, not copied, so later changes to it are visible through
        // mediaList.
        GifListViewState.SetMediaListCommand command = new GifListViewState.SetMediaListCommand(mediaList);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MediaListView view = (MediaListView)iterator.next();
                view.showMedias(mediaList);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void shareMedia(MediaMeta meta) {
        GifListViewState.GoToGifScreenCommand command = new GifListViewState.GoToGifScreenCommand(meta);
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MediaListView view = (MediaListView)iterator.next();
                view.shareMedia(meta);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * shareMedia is tagged goToGifScreen, not shareMedia. It passes strategy class SkipStrategy, like
     * goToCanvas, while setMediaList passes AddToEndSingleStrategy.
     */
    public class GoToGifScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MediaListView> {
        public final MediaMeta meta;

        GoToGifScreenCommand(MediaMeta meta) {
            super("goToGifScreen", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.meta = meta;
        }

        @Override
        public void apply(MediaListView view) {
            view.shareMedia(this.meta);
        }
    }

    public class SetMediaListCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MediaListView> {
        public final List<? extends GifListEntry> mediaList;

        SetMediaListCommand(List<? extends GifListEntry> mediaList) {
            super("setMediaList", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.mediaList = mediaList;
        }

        @Override
        public void apply(MediaListView view) {
            view.showMedias(this.mediaList);
        }
    }

    public class GoToCanvasCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MediaListView> {
        GoToCanvasCommand() {
            super("goToCanvas", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(MediaListView view) {
            view.openNewSilk();
        }
    }
}
