/*
 * Holds the greetings screen's title and subtitle text views, image, SilkDrawView, frame and root
 * layout as public final fields, plus a protected activity reference for a subclass to fill. The
 * constructor passes the binding component, root view and local field count to ViewDataBinding and
 * stores each view. Its parameters come in a different order from the fields (the image sits
 * between the title and subtitle), so callers must match by position.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branerio.ui.activity.GreetingsActivity;
import com.dalbefen.viewelements.silkdrawview.SilkDrawView;

public abstract class GreetingsBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView imageView;
    public final TextView subtitleText;
    public final SilkDrawView silkDrawView;
    public final FrameLayout frameLayout;
    public final RelativeLayout rootLayout;
    protected GreetingsActivity activity;

    protected GreetingsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   TextView titleText, ImageView imageView, TextView subtitleText,
                                   SilkDrawView silkDrawView, FrameLayout frameLayout, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.silkDrawView = silkDrawView;
        this.frameLayout = frameLayout;
        this.rootLayout = rootLayout;
    }
}
