package com.branerio.feature.gif.gifshare;

import com.arellomobile.mvp.i;
import com.arellomobile.mvp.m;

public class GifShareViewStateProvider extends m{
    public GifShareViewStateProvider() {
    }

    /**
     * Returns a new GifShareViewState on every call, so no instance is shared.
     */
    @Override
    public com.arellomobile.mvp.a.a_2<? extends i> a() {
        return new GifShareViewState();
    }
}
