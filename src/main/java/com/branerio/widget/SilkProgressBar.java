package com.branerio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's waiting indicator: an indeterminate spinner shown while content loads.
 */
public class SilkProgressBar extends ProgressBar {

    public SilkProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
