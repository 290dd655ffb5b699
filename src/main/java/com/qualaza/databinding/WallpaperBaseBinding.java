/*
 * Holds the wallpaper screen's toolbar layout, zoomable TouchImageView and root layout, plus a
 * rotation and two click-listener values that WallpaperBinding's setters store and later apply.
 * The two abstract setters fix the listener API on this type. The constructor's root parameter is
 * the root View given to ViewDataBinding, while root1 becomes the public root field.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalbefen.background.TouchImageView;

public abstract class WallpaperBaseBinding extends ViewDataBinding {
    public final RelativeLayout almostToolbar;
    public final TouchImageView touchImage;
    public final RelativeLayout root;
    protected int rotation;
    protected View.OnClickListener rightClickListener;
    protected View.OnClickListener leftClickListener;

    protected WallpaperBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   RelativeLayout almostToolbar, TouchImageView touchImage, RelativeLayout root1) {
        super(bindingComponent, root, localFieldCount);
        this.almostToolbar = almostToolbar;
        this.touchImage = touchImage;
        this.root = root1;
    }

    public abstract void setRightClickListener(View.OnClickListener rightClickListener);

    public abstract void setLeftClickListener(View.OnClickListener leftClickListener);
}
