/*
 * Holds the views of a media-creation layout for a binding subclass: a background view, a
 * SilkDrawView, a preview frame and image, seven guidelines, a divider, an overlay view and four
 * included sub-layouts. It also holds the MediaCreateVm variable. The constructor assigns each
 * argument once to a final field, so the set of views stays fixed for the binding's life.
 */
package com.qualaza.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.branerio.feature.gif.gifcreate.MediaCreateVm;
import com.dalbefen.viewelements.silkdrawview.SilkDrawView;

public abstract class MediaCreateBinding extends ViewDataBinding {

    protected MediaCreateBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , View background
        , SilkDrawView drawView
        , FrameLayout previewContainer
        , ImageView previewImage
        , Guideline guidelineStart
        , ThumbnailBinding toolbarInclude
        , SquareBinding panelInclude
        , Guideline guidelineTop
        , Guideline guidelineBottom
        , Guideline guidelineLeft
        , Guideline guidelineRight
        , Guideline guidelineCenter
        , SquareBinding sidePanelInclude
        , Guideline guidelineEnd
        , ThumbnailBinding footerInclude
        , View divider
        , View overlayView
    ) {
        // localFieldCount goes straight to the base class, which sizes its observable slots from
        // it.
        super(bindingComponent, root, localFieldCount);
    // The background argument is stored as border and drawView as canvas; every other argument
    // keeps its parameter name.
    this.border = background;
    this.canvas = drawView;
    this.previewContainer = previewContainer;
    this.previewImage = previewImage;
    this.guidelineStart = guidelineStart;
    this.toolbarInclude = toolbarInclude;
        // Each of the four includes (two ThumbnailBinding, two SquareBinding) gets this binding as
        // its container, so a rebind that an include requests is forwarded here.
        setContainedBinding(this.toolbarInclude);
    this.panelInclude = panelInclude;
        setContainedBinding(this.panelInclude);
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineCenter = guidelineCenter;
    this.sidePanelInclude = sidePanelInclude;
        setContainedBinding(this.sidePanelInclude);
    this.guidelineEnd = guidelineEnd;
    this.footerInclude = footerInclude;
        setContainedBinding(this.footerInclude);
    this.divider = divider;
    this.overlayView = overlayView;
    }

public final View border;
public final SilkDrawView canvas;
public final FrameLayout previewContainer;
public final ImageView previewImage;
public final Guideline guidelineStart;
public final ThumbnailBinding toolbarInclude;
public final SquareBinding panelInclude;
public final Guideline guidelineTop;
public final Guideline guidelineBottom;
public final Guideline guidelineLeft;
public final Guideline guidelineRight;
public final Guideline guidelineCenter;
public final SquareBinding sidePanelInclude;
public final Guideline guidelineEnd;
public final ThumbnailBinding footerInclude;
public final View divider;
public final View overlayView;
    protected MediaCreateVm mediaCreateVm;
}
