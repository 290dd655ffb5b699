package com.branerio.feature.gif.giflist;

import com.branerio.feature.gif.giflist.model.GifListEntry;
import com.branerio.feature.gif.util.MediaMeta;

import java.util.Iterator;
import java.util.List;

/**
 * Each MediaListView call is wrapped in a command and handed to a.a. It is then forwarded to every
 * view held in b, and finally passed to a.b.
 */
public class GifListViewState extends com.arellomobile.mvp.a.a_2<MediaListView> implements MediaListView {
    public GifListViewState() {
    }

    @Override
    public void openNewSilk() {
        GifListViewState.GoToCanvasCommand command = new GifListViewState.GoToCanvasCommand();
        // The command reaches a.a before any view is called, so it is recorded even when b is null
        // or empty.
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                MediaListView view = (MediaListView)iterator.next();
                view.openNewSilk();
            }

            // This runs only after every view in b has handled the call. With no views it is never
            // reached.
            this.a.b(command);
        }

    }

    @Override
    public void showMedias(List<? extends GifListEntry> mediaList) {
        // The list reference is stored, not copied, so later changes to it are visible through
        // mediaList.
        GifListViewState.SetMediaListCommand command = new GifListViewState.SetMediaListCommand(mediaList);
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                MediaListView view = (MediaListView)iterator.next();
                view.showMedias(mediaList);
            }

            this.a.b(command);
        }

    }

    @Override
    public void shareMedia(MediaMeta meta) {
        GifListViewState.GoToGifScreenCommand command = new GifListViewState.GoToGifScreenCommand(meta);
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                MediaListView view = (MediaListView)iterator.next();
                view.shareMedia(meta);
            }

            this.a.b(command);
        }

    }

    /**
     * shareMedia is tagged goToGifScreen, not shareMedia. It passes strategy class d, like
     * goToCanvas, while setMediaList passes a_2.
     */
    public class GoToGifScreenCommand extends com.arellomobile.mvp.a.b_2<MediaListView> {
        public final MediaMeta meta;

        GoToGifScreenCommand(MediaMeta meta) {
            super("goToGifScreen", com.arellomobile.mvp.a.a.d.class);
            this.meta = meta;
        }

        @Override
        public void a(MediaListView view) {
            view.shareMedia(this.meta);
        }
    }

    public class SetMediaListCommand extends com.arellomobile.mvp.a.b_2<MediaListView> {
        public final List<? extends GifListEntry> mediaList;

        SetMediaListCommand(List<? extends GifListEntry> mediaList) {
            super("setMediaList", com.arellomobile.mvp.a.a.a_2.class);
            this.mediaList = mediaList;
        }

        @Override
        public void a(MediaListView view) {
            view.showMedias(this.mediaList);
        }
    }

    public class GoToCanvasCommand extends com.arellomobile.mvp.a.b_2<MediaListView> {
        GoToCanvasCommand() {
            super("goToCanvas", com.arellomobile.mvp.a.a.d.class);
        }

        @Override
        public void a(MediaListView view) {
            view.openNewSilk();
        }
    }
}
