/*
 * Holds the seven views of a media-progress row and the MediaProcessVh it displays, and leaves to
 * subclasses how a new holder is stored and bound through setViewHolder. The constructor only
 * copies the views it is given, and getViewHolder returns whatever a subclass last put in item.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class GifProgressBaseBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageButton closeButton;
    public final android.widget.ImageView image;
    public final android.widget.ProgressBar progressBar;
    public final android.support.constraint.Barrier progressBarrier;
    public final android.widget.TextView progressText;
    public final android.widget.TextView titleText;
    // variables
    protected com.branerio.feature.gif.giflist.listitem.holder.MediaProcessVh item;
    /**
     * Filled from the constructor parameter named container.
     */
    public final android.widget.LinearLayout waitingIndicator;

    /**
     * localFieldCount is passed straight to ViewDataBinding and sets how many observables a
     * subclass may register; each view argument is kept as given, and none is checked for null.
     */
    protected GifProgressBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton closeButton
        , android.widget.ImageView image
        , android.widget.ProgressBar progressBar
        , android.support.constraint.Barrier progressBarrier
        , android.widget.TextView progressText
        , android.widget.TextView titleText
        , android.widget.LinearLayout container
        ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.image = image;
        this.progressBar = progressBar;
        this.progressBarrier = progressBarrier;
        this.progressText = progressText;
        this.titleText = titleText;
        this.waitingIndicator = container;
    }
    public abstract void setViewHolder(com.branerio.feature.gif.giflist.listitem.holder.MediaProcessVh item);

    /**
     * Returns null until a subclass has stored a holder.
     */
    public com.branerio.feature.gif.giflist.listitem.holder.MediaProcessVh getViewHolder() {
        return item;
    }
}
