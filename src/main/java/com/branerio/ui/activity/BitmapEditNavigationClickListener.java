/*
 * Forwards each click on a view to the instance method onNavigationClick of the BitmapEditActivity
 * supplied at construction.
 */
package com.branerio.ui.activity;

import android.view.View;

public final class BitmapEditNavigationClickListener implements View.OnClickListener {

    private final BitmapEditActivity owner;

    public BitmapEditNavigationClickListener(BitmapEditActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onNavigationClick(view);
    }
}
