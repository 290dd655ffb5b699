/*
 * Holds the drawing screen's views, the two included bindings for the brush panel and the cover
 * controls, and the activity variable. NewSilkBinding finds each view in the inflated tree and
 * passes all twenty references to the constructor. The constructor stores them and registers both
 * included bindings as contained ones. Callers set the activity through setActivity, and the
 * subclass's version of it is what clicks are later routed to.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.branerio.ui.activity.NewSilkActivity;
import com.dalbefen.viewelements.silkdrawview.SilkDrawView;

public abstract class NewSilkBaseBinding extends ViewDataBinding {
    /**
     * This is a binding of the included brush panel layout, not a view; coverControls below is one
     * too.
     */
    public final BrushPanelBindingBase brushPanel;
    public final SilkDrawView drawView;
    public final CoverControlsBindingBase coverControls;
    public final RelativeLayout drawMenu;
    public final DrawerLayout drawerLayout;
    public final ImageButton undoButton;
    public final RelativeLayout playMenu;
    public final ImageButton playButton;
    public final ImageButton redoButton;
    public final ImageButton brushButton;
    public final ImageButton zoomInButton;
    public final ImageButton zoomOutButton;
    public final ImageButton fillButton;
    public final ImageButton eraseButton;
    public final ImageButton colorButton;
    public final NavigationView navigationView;
    public final RelativeLayout toolbarView;
    public final View toolbarDivider;
    public final RelativeLayout trackLayout;
    public final ProgressBar trackProgressBar;

    // variables
    protected NewSilkActivity activity;

    /**
     * The parameter order differs from the field order. The subclass passes arguments by position,
     * so reordering these without changing its call would put views into the wrong fields.
     */
    protected NewSilkBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , BrushPanelBindingBase brushPanel
        , SilkDrawView drawView
        , CoverControlsBindingBase coverControls
        , RelativeLayout drawMenu
        , DrawerLayout drawerLayout
        , ImageButton undoButton
        , RelativeLayout playMenu
        , ImageButton playButton
        , ImageButton redoButton
        , ImageButton brushButton
        , ImageButton zoomInButton
        , ImageButton zoomOutButton
        , ImageButton fillButton
        , ImageButton eraseButton
        , ImageButton colorButton
        , NavigationView navigationMenu
        , RelativeLayout toolbarView
        , View toolbarDivider
        , RelativeLayout trackLayout
        , ProgressBar trackProgressBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.brushPanel = brushPanel;
        setContainedBinding(this.brushPanel);
        this.drawView = drawView;
        this.coverControls = coverControls;
        setContainedBinding(this.coverControls);
        this.drawMenu = drawMenu;
        this.drawerLayout = drawerLayout;
        this.undoButton = undoButton;
        this.playMenu = playMenu;
        this.playButton = playButton;
        this.redoButton = redoButton;
        this.brushButton = brushButton;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.fillButton = fillButton;
        this.eraseButton = eraseButton;
        this.colorButton = colorButton;
        // The navigationMenu parameter is stored under the name navigationView.
        this.navigationView = navigationMenu;
        this.toolbarView = toolbarView;
        this.toolbarDivider = toolbarDivider;
        this.trackLayout = trackLayout;
        this.trackProgressBar = trackProgressBar;
    }
    /**
     * Implementations keep the value in the protected activity field; NewSilkBinding reads that
     * field when a click arrives.
     */
    public abstract void setActivity(NewSilkActivity activity);
}
