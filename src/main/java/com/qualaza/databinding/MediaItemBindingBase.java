/*
 * Abstract binding for media list items, shared by MediaItemBinding and MediaItemCompactBinding.
 * It exposes the button, image and text views and keeps the MediaListVm in a protected field that
 * each subclass's setViewModel writes and that its executeBindings and onClick read.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branerio.feature.gif.giflist.MediaListVm;

public abstract class MediaItemBindingBase extends ViewDataBinding {
    protected MediaListVm viewModel;
    public final Button button;
    public final ImageView image;
    public final TextView text;

    protected MediaItemBindingBase(final DataBindingComponent bindingComponent, final View root, final int localFieldCount, final Button button, final ImageView image, final TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.image = image;
        this.text = text;
    }

    public abstract void setViewModel(MediaListVm viewModel);

}
