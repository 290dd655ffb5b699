/*
 * Abstract binding that holds the item preview's views as public final fields: three ImageViews,
 * two TextViews, two LinearLayouts and the RelativeLayout root. The subclass constructor supplies
 * each view, so that constructor, not this class, decides which layout element lands in which
 * field.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemPreviewBindingBase extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final ImageView compoundImage;
    public final TextView costLabel;
    public final TextView costLabelBottom;
    public final RelativeLayout previewLayout;
    public final ImageView previewImage;
    public final LinearLayout textImageLayout;
    public final LinearLayout textImageLayoutTop;

    /**
     * Argument order matters: each of the eight views is matched by position, and the ImageViews,
     * TextViews and LinearLayouts share types, so swapping two of the same type still compiles.
     */
    protected ItemPreviewBindingBase(final DataBindingComponent bindingComponent, final View root, final int localFieldCount, final ImageView backgroundImage, final ImageView compoundImage, final TextView costLabel, final TextView costLabelBottom, final RelativeLayout previewLayout, final ImageView previewImage, final LinearLayout textImageLayout, final LinearLayout textImageLayoutTop) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.compoundImage = compoundImage;
        this.costLabel = costLabel;
        this.costLabelBottom = costLabelBottom;
        this.previewLayout = previewLayout;
        this.previewImage = previewImage;
        this.textImageLayout = textImageLayout;
        this.textImageLayoutTop = textImageLayoutTop;
    }

}
