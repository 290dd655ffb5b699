package com.branerio.feature.gif.giflist;

import com.arellomobile.mvp.i;
import com.arellomobile.mvp.m;

public class GifListViewStateProvider extends m{
    public GifListViewStateProvider() {
    }

    /**
     * Returns a new GifListViewState on every call, so no instance is shared between callers.
     */
    @Override
    public com.arellomobile.mvp.a.a_2<? extends i> a() {
        return new GifListViewState();
    }
}
