/*
 * Declares the views that BrushPanelBindingImpl and BrushPanelBindingImplCopy bind, as public
 * final fields, together with the included ColorPickerPopupBinding and a protected
 * BrushPanelPresenter. Subclasses hand every view to the constructor by position and implement
 * setViewModel to store the presenter and schedule a rebind. The constructor stores the arguments
 * and links the included popup binding; the class holds no other logic.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branerio.feature.brushpanel.BrushPanelPresenter;

public abstract class BrushPanelBindingBase extends ViewDataBinding {

    public final FrameLayout bgChooserWrapper;
    public final ConstraintLayout rootLayout;
    public final ImageView touchArea;
    public final ImageView colorCircle;
    public final ImageView optionsIconCenter;
    public final ImageView colorCircleForbid;
    public final ColorPickerPopupBinding colorPickerPopup;
    public final ImageView colorPickerShadow;
    public final ConstraintLayout colorPickerWrapper;
    public final View customizerBg;
    public final TextView colorPickerTitle;
    public final ImageView customizerBgIcon;
    public final FrameLayout modePickerWrapper;
    public final ImageView customizerOptionMirrors;
    public final RadioGroup customizerOptions;
    public final View customizerSubstrate;
    public final RecyclerView innerList;
    public final RelativeLayout list;
    public final FrameLayout modePickerPopupWrapper;

    /**
     * Stays null until a subclass's setViewModel assigns it; the subclass code checks for null
     * before each use.
     */
    protected BrushPanelPresenter viewModel;

    /**
     * Arguments are stored by position, not by name: the third view argument, optionsIconLeft, is
     * stored as touchArea, brushPanelIcon as colorCircleForbid, colorCircleForbidIcon as
     * colorPickerShadow, and the last, brushPanelToggler, as modePickerPopupWrapper. Read the
     * assignments below before changing the argument order or a caller's slot list.
     */
    protected BrushPanelBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout bgChooserWrapper
            , ConstraintLayout rootLayout
            , ImageView optionsIconLeft
            , ImageView optionsIconRight
            , ImageView optionsIconCenter
            , ImageView brushPanelIcon
            , ColorPickerPopupBinding colorPickerPopup
            , ImageView colorCircleForbidIcon
            , ConstraintLayout customizerOptionsLayout
            , View colorPickerShadow
            , TextView colorPickerTitle
            , ImageView customizerBgIcon
            , FrameLayout modePickerWrapper
            , ImageView customizerMirrorsIcon
            , RadioGroup customizerOptionsGroup
            , View customizerSubstrateView
            , RecyclerView brushPanelList
            , RelativeLayout colorPickerWrapper
            , FrameLayout brushPanelToggler
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bgChooserWrapper = bgChooserWrapper;
        this.rootLayout = rootLayout;
        this.touchArea = optionsIconLeft;
        this.colorCircle = optionsIconRight;
        this.optionsIconCenter = optionsIconCenter;
        this.colorCircleForbid = brushPanelIcon;
        this.colorPickerPopup = colorPickerPopup;
        // Marks this binding as the container of the included popup binding; it reads the popup
        // field, so it must follow that assignment.
        setContainedBinding(this.colorPickerPopup);
        this.colorPickerShadow = colorCircleForbidIcon;
        this.colorPickerWrapper = customizerOptionsLayout;
        this.customizerBg = colorPickerShadow;
        this.colorPickerTitle = colorPickerTitle;
        this.customizerBgIcon = customizerBgIcon;
        this.modePickerWrapper = modePickerWrapper;
        this.customizerOptionMirrors = customizerMirrorsIcon;
        this.customizerOptions = customizerOptionsGroup;
        this.customizerSubstrate = customizerSubstrateView;
        this.innerList = brushPanelList;
        this.list = colorPickerWrapper;
        this.modePickerPopupWrapper = brushPanelToggler;
    }

    /**
     * Implementations store the presenter, raise their presenter bit and request a rebind; null is
     * accepted and leaves every bound value at its default.
     */
    public abstract void setViewModel(BrushPanelPresenter vm);

}
