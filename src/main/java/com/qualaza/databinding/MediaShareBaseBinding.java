/*
 * Holds the nine views of a media-sharing screen and the MediaShareVm that the subclasses bind to
 * them. The constructor only copies the views it receives; whether a given view is null depends on
 * the subclass that supplies it. The base class declares no setter for viewModel, so each subclass
 * provides its own.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class MediaShareBaseBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView facebookButton;
    public final android.widget.ImageView googlePlusButton;
    public final android.widget.ImageView instagramButton;
    public final android.widget.FrameLayout mediaContainer;
    public final android.widget.ImageView closeButton;
    /**
     * MediaSharePreviewBinding passes null here, so code that reads this field must handle null.
     */
    public final android.support.constraint.Barrier sharingBarrier;
    public final android.view.View toolbarWrapper;
    public final android.widget.ImageView twitterButton;
    public final android.widget.ImageView vkButton;
    // variables
    protected com.branerio.feature.gif.gifshare.MediaShareVm viewModel;

    /**
     * localFieldCount is handed to ViewDataBinding; both subclasses pass 1, for their single
     * loading observable.
     */
    protected MediaShareBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView facebookButton
        , android.widget.ImageView googlePlusButton
        , android.widget.ImageView instagramButton
        , android.widget.FrameLayout mediaContainer
        , android.widget.ImageView closeButton
        , android.support.constraint.Barrier sharingBarrier
        , android.view.View toolbarWrapper
        , android.widget.ImageView twitterButton
        , android.widget.ImageView vkButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.facebookButton = facebookButton;
        this.googlePlusButton = googlePlusButton;
        this.instagramButton = instagramButton;
        this.mediaContainer = mediaContainer;
        this.closeButton = closeButton;
        this.sharingBarrier = sharingBarrier;
        this.toolbarWrapper = toolbarWrapper;
        this.twitterButton = twitterButton;
        this.vkButton = vkButton;
    }
}
