/*
 * Kotlin Function1 that binds one TrackEntity to its TrackActivity, so each MediaType given to
 * invoke is forwarded with both to TrackActivity.launchMediaCreate, whose result is returned
 * unchanged.
 */
package com.branerio.ui.activity;

import com.branerio.feature.gif.util.makemediaselector.MediaType;
import com.dalbefen.TrackEntity;

import kotlin.jvm.functions.Function1;

public final class TrackActivityMediaCreateFunction implements Function1<MediaType, Object> {

    private final TrackActivity owner;
    private final TrackEntity entity;

    public TrackActivityMediaCreateFunction(TrackActivity owner, TrackEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public Object invoke(MediaType mediaType) {
        return TrackActivity.launchMediaCreate(owner, entity, mediaType);
    }
}
