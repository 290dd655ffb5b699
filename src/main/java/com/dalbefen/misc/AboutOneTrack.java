/*
 * Stores one track as plain public fields, with Java serialization. It is built either from
 * explicit values, within the package, or from a TrackEntity, whose local File fields become path
 * strings.
 */
package com.dalbefen.misc;

import com.dalbefen.TrackEntity;

import java.io.File;
import java.io.Serializable;

/**
 * What the app keeps about a track on the device: ids, names, local paths and the share link.
 * Stored by InfoAboutTracks and written as JSON in the live wallpaper's track lists.
 */
public class AboutOneTrack implements Serializable {

    /**
     * Serialized objects load back only if this value still matches.
     */
    private static final long serialVersionUID = 1L;

    public int id;
    public int nid;
    public String varName;
    public String varDisplayName;
    public String trackPath;
    public String imagePath;
    /**
     * This is a local file path. background is the track's own background string, copied as it is.
     */
    public String backgroundPath;
    public String background;
    public String urlShare;
    public String imageOrigin;
    public InfoAboutTracks.TrackOwner owner;

    AboutOneTrack(int id, int nid, String varName, String varDisplayName, String trackPath,
                  String imagePath, String backgroundPath, String background, String urlShare,
                  String imageOrigin, InfoAboutTracks.TrackOwner owner) {
        this.id = id;
        this.nid = nid;
        this.varName = varName;
        this.varDisplayName = varDisplayName;
        this.trackPath = trackPath;
        this.imagePath = imagePath;
        this.backgroundPath = backgroundPath;
        this.background = background;
        this.urlShare = urlShare;
        this.imageOrigin = imageOrigin;
        this.owner = owner;
    }

    /**
     * trackLocal, imageLocal and bgLocal map to trackPath, imagePath and backgroundPath in that
     * order.
     */
    public AboutOneTrack(TrackEntity track) {
        this(track.id, track.nid, track.varName, track.varDisplayName, pathOf(track.trackLocal),
                pathOf(track.imageLocal), pathOf(track.bgLocal), track.background, track.urlShare,
                track.imageOrigin, track.owner);
    }

    private static String pathOf(File file) {
        // A track with no local file keeps a null path instead of failing.
        return file == null ? null : file.getPath();
    }

    /**
     * Only id, backgroundPath and background have getters; other fields are read directly.
     */
    public int getId() {
        return id;
    }

    public String getBackgroundPath() {
        return backgroundPath;
    }

    public String getBackground() {
        return background;
    }
}
