/*
 * Abstract binding that exposes the cover controls' LinearLayout and five ImageViews as public
 * final fields, and keeps five click listeners in protected fields that subclass setters write.
 * Four setters are declared abstract here; the subclass decides how and when each listener reaches
 * a view.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class CoverControlsBindingBase extends ViewDataBinding {
    /**
     * The subclass's executeBindings reads these listener fields; each stays null until its
     * matching setter runs.
     */
    protected View.OnClickListener firstClickListener;
    protected View.OnClickListener secondClickListener;
    protected View.OnClickListener fifthClickListener;
    protected View.OnClickListener thirdClickListener;
    protected View.OnClickListener fourthClickListener;
    public final LinearLayout rootLayout;
    public final ImageView controlImage1;
    public final ImageView controlImage2;
    public final ImageView controlImage3;
    public final ImageView controlImage4;
    public final ImageView controlImage5;

    /**
     * The subclass passes the views in already cast; this constructor only stores them, so a null
     * argument leaves a null field.
     */
    protected CoverControlsBindingBase(final DataBindingComponent bindingComponent, final View root, final int localFieldCount, final LinearLayout rootLayout, final ImageView controlImage1, final ImageView controlImage2, final ImageView controlImage3, final ImageView controlImage4, final ImageView controlImage5) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.controlImage1 = controlImage1;
        this.controlImage2 = controlImage2;
        this.controlImage3 = controlImage3;
        this.controlImage4 = controlImage4;
        this.controlImage5 = controlImage5;
    }

    public abstract void setFirstClickListener(View.OnClickListener listener);

    public abstract void setSecondClickListener(View.OnClickListener listener);

    public abstract void setThirdClickListener(View.OnClickListener listener);

    public abstract void setFourthClickListener(View.OnClickListener listener);

}
