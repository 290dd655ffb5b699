/*
 * Base for list item bindings: it keeps the item root, share and remove buttons, thumbnail and
 * title views passed in by a subclass, plus a view holder that the subclass's setViewHolder stores
 * and getViewHolder returns.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class GifListItemBinding extends ViewDataBinding {

    public final View itemRoot;
    public final android.widget.ImageButton shareButton;
    public final android.widget.ImageView thumbnail;
    public final android.widget.ImageButton removeButton;
    public final android.widget.TextView titleText;
    /**
     * Null until a subclass assigns it, typically from setViewHolder.
     */
    protected com.branerio.feature.gif.giflist.listitem.holder.GifItemVh viewHolder;

    protected GifListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 View itemRoot, android.widget.ImageButton shareButton, android.widget.ImageView thumbnail,
                                 android.widget.ImageButton removeButton, android.widget.TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.itemRoot = itemRoot;
        this.shareButton = shareButton;
        this.thumbnail = thumbnail;
        this.removeButton = removeButton;
        this.titleText = titleText;
    }

    public abstract void setViewHolder(com.branerio.feature.gif.giflist.listitem.holder.GifItemVh viewHolder);

    public com.branerio.feature.gif.giflist.listitem.holder.GifItemVh getViewHolder() {
        return viewHolder;
    }
}
