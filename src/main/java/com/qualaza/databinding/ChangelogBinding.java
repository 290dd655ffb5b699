/*
 * Declares what a changelog popup binding holds: a WebView and a close ImageView, each passed in
 * once through the constructor, plus the ChangeLogPopupFragment variable that a subclass binds.
 */
package com.qualaza.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.branerio.feature.changelog.popup.ChangeLogPopupFragment;

public abstract class ChangelogBinding extends ViewDataBinding {

    protected ChangelogBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , WebView webView
        , ImageView closeButton
    ) {
        super(bindingComponent, root, localFieldCount);
    this.webView = webView;
    this.closeButton = closeButton;
    }

public final WebView webView;
public final ImageView closeButton;
    protected ChangeLogPopupFragment changelogVm;
}
