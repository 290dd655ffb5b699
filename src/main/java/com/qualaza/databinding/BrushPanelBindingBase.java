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

/**
 * View holder for the brush panel layout. It also owns the included color picker popup binding,
 * and every field is set only in the constructor.
 */
public abstract class BrushPanelBindingBase extends ViewDataBinding {

    public final FrameLayout bgChooserWrapper;
    public final ConstraintLayout rootLayout;
    public final ImageView optionsIconLeft;
    public final ImageView optionsIconRight;
    public final ImageView optionsIconCenter;
    public final ImageView brushPanelIcon;
    public final ColorPickerPopupBinding colorPickerPopup;
    public final ImageView colorCircleForbidIcon;
    public final ConstraintLayout customizerOptionsLayout;
    public final View colorPickerShadow;
    public final TextView colorPickerTitle;
    public final ImageView customizerBgIcon;
    public final FrameLayout modePickerWrapper;
    public final ImageView customizerMirrorsIcon;
    public final RadioGroup customizerOptionsGroup;
    public final View customizerSubstrateView;
    public final RecyclerView brushPanelList;
    public final RelativeLayout colorPickerWrapper;
    public final FrameLayout brushPanelToggler;

    protected BrushPanelPresenter viewModel;

    /**
     * Arguments are stored in the order given. The subclass decides which binding index feeds each
     * one.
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
        this.optionsIconLeft = optionsIconLeft;
        this.optionsIconRight = optionsIconRight;
        this.optionsIconCenter = optionsIconCenter;
        this.brushPanelIcon = brushPanelIcon;
        this.colorPickerPopup = colorPickerPopup;
        // setContainedBinding reads the field, so the assignment above must come first.
        setContainedBinding(this.colorPickerPopup);
        this.colorCircleForbidIcon = colorCircleForbidIcon;
        this.customizerOptionsLayout = customizerOptionsLayout;
        this.colorPickerShadow = colorPickerShadow;
        this.colorPickerTitle = colorPickerTitle;
        this.customizerBgIcon = customizerBgIcon;
        this.modePickerWrapper = modePickerWrapper;
        this.customizerMirrorsIcon = customizerMirrorsIcon;
        this.customizerOptionsGroup = customizerOptionsGroup;
        this.customizerSubstrateView = customizerSubstrateView;
        this.brushPanelList = brushPanelList;
        this.colorPickerWrapper = colorPickerWrapper;
        this.brushPanelToggler = brushPanelToggler;
    }

    /**
     * Implementations store the presenter and schedule a rebind.
     */
    public abstract void setViewModel(BrushPanelPresenter vm);

}
