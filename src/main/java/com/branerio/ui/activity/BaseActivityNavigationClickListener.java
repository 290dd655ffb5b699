/*
 * Routes view clicks to the static BaseActivity.onNavigationClick, passing the activity stored at
 * construction along with the clicked view.
 */
package com.branerio.ui.activity;

import android.view.View;

public final class BaseActivityNavigationClickListener implements android.view.View.OnClickListener {

    private final BaseActivity owner;

    public BaseActivityNavigationClickListener(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        BaseActivity.onNavigationClick(owner, view);
    }

}
