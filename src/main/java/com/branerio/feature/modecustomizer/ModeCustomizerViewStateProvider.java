package com.branerio.feature.modecustomizer;

import com.arellomobile.mvp.m;

public class ModeCustomizerViewStateProvider extends m
{
    public ModeCustomizerViewStateProvider()
    {
    }

    /**
     * Returns a new ModeCustomizerViewState on every call, so no instance is shared.
     */
    @Override
    public com.arellomobile.mvp.a.a_2<? extends com.arellomobile.mvp.i> a()
    {
        return new ModeCustomizerViewState();
    }
}
