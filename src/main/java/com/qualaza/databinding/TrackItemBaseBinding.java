/*
 * Holds a track item's nine views as public final fields; TrackItemBinding finds them in the
 * inflated tree and passes them in parameter order.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class TrackItemBaseBinding extends ViewDataBinding {
    public final ImageView chooseForDeletionIcon;
    public final ImageView downloadedIndicator;
    public final ImageView heartTrack;
    public final ImageView imageTrack;
    public final LinearLayout itemLayout;
    public final TextView likeTrack;
    public final TextView text;
    public final ImageView trackImageMask;
    public final RelativeLayout rootLayout;

    /**
     * Two parameters are stored under other names: trackSubtitle goes to likeTrack and trackTitle
     * goes to text. Callers must use the field names, not these parameter names.
     */
    protected TrackItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView chooseForDeletionIcon
        , ImageView downloadedIndicator
        , ImageView heartTrack
        , ImageView imageTrack
        , LinearLayout itemLayout
        , TextView trackSubtitle
        , TextView trackTitle
        , ImageView trackImageMask
        , RelativeLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chooseForDeletionIcon = chooseForDeletionIcon;
        this.downloadedIndicator = downloadedIndicator;
        this.heartTrack = heartTrack;
        this.imageTrack = imageTrack;
        this.itemLayout = itemLayout;
        this.likeTrack = trackSubtitle;
        this.text = trackTitle;
        this.trackImageMask = trackImageMask;
        this.rootLayout = rootLayout;
    }
}
