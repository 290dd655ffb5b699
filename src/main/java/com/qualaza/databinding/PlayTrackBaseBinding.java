/*
 * Holds the views of a track playback screen as public final fields: the drawing canvas, the
 * content and cover-controls containers, five action icons and a progress indicator, which is null
 * when PlayTrackCompactBinding builds it. It also keeps a protected activity reference.
 * PlayTrackBinding and PlayTrackCompactBinding both extend this type, so code that uses it works
 * with either layout.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.branerio.ui.activity.PlayGalleryTrackActivity;
import com.dalbefen.viewelements.silkdrawview.SilkDrawView;

public abstract class PlayTrackBaseBinding extends ViewDataBinding {
    public final SilkDrawView canvas;
    public final ImageView editTrack;
    public final ImageView gifTrack;
    public final ImageView likeTrack;
    public final ImageView replayTrack;
    public final ImageView shareTrack;
    public final RelativeLayout content;
    public final FrameLayout coverControlsWrapper;
    public final ProgressBar trackPlayingProgressIndicator;
    protected PlayGalleryTrackActivity activity;

    /**
     * Parameters follow a different order from the fields: canvas, content and wrapper come first,
     * then the edit, gif, like, replay and share icons, then the progress bar. A subclass must
     * pass its array slots in this order.
     */
    protected PlayTrackBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   SilkDrawView canvas, RelativeLayout content, FrameLayout coverControlsWrapper,
                                   ImageView editTrack, ImageView gifTrack, ImageView likeTrack,
                                   ImageView replayTrack, ImageView shareTrack, ProgressBar trackPlayingProgressIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.canvas = canvas;
        this.content = content;
        this.coverControlsWrapper = coverControlsWrapper;
        this.editTrack = editTrack;
        this.gifTrack = gifTrack;
        this.likeTrack = likeTrack;
        this.replayTrack = replayTrack;
        this.shareTrack = shareTrack;
        this.trackPlayingProgressIndicator = trackPlayingProgressIndicator;
    }
}
