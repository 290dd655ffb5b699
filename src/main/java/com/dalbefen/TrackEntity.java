package com.dalbefen;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.branerio.feature.texturechooser.item.Texture;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;

import java.io.File;
import java.io.Serializable;
import java.util.Collection;

/**
 * A track as the app knows it: from the gallery server, the default tracks or the device's own
 * track list. varName names its local files, varDisplayName is the title shown to users.
 */
public class TrackEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public int nid;
    public String varName;
    public String varDisplayName;
    public InfoAboutTracks.TrackOwner owner;
    public String urlShare;
    public String imageOrigin;
    public String imagePreview;
    /** Name of the background texture, e.g. "bg3". */
    public String background;
    public File trackLocal;
    public File imageLocal;
    public File bgLocal;
    public boolean favorite;
    public int rating;
    public boolean spen;
    public Collection<String> brushes;
    /** Seconds since the epoch. */
    public long dataUpdate;

    public TrackEntity() {
    }

    public TrackEntity(AboutOneTrack track) {
        id = track.id;
        nid = track.nid;
        varName = track.varName;
        varDisplayName = track.varDisplayName;
        owner = track.owner;
        urlShare = track.urlShare;
        imageOrigin = track.imageOrigin;
        background = track.background;
        trackLocal = fileOf(track.trackPath);
        imageLocal = fileOf(track.imagePath);
        bgLocal = fileOf(track.backgroundPath);
    }

    private static File fileOf(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    public int getUniqueID() {
        return id;
    }

    public String getName() {
        return varName;
    }

    public String getDisplayName() {
        return varDisplayName;
    }

    public String getTitle() {
        return varDisplayName;
    }

    public String getTrackName() {
        return varDisplayName;
    }

    public InfoAboutTracks.TrackOwner getOwner() {
        return owner;
    }

    public boolean isMine() {
        return owner == InfoAboutTracks.TrackOwner.ME;
    }

    /** Only the user's own tracks can be renamed and uploaded again. */
    public boolean isEditable() {
        return isMine();
    }

    public boolean isDownloaded() {
        return trackLocal != null && trackLocal.exists();
    }

    public File getTrackFile() {
        return trackLocal;
    }

    public File getFile() {
        return trackLocal;
    }

    public String getBackgroundName() {
        return background;
    }

    public File getBackgroundFile() {
        return bgLocal;
    }

    /** The full-size image on the server, or the preview when there is none. */
    public String getImageUrl() {
        return imageOrigin != null ? imageOrigin : imagePreview;
    }

    public String getShareText() {
        return urlShare == null ? varDisplayName : varDisplayName + " " + urlShare;
    }

    /**
     * The track's background: its own picture when stored on the device, else its texture, else
     * null.
     */
    public Uri getBackgroundUri() {
        if (bgLocal != null && bgLocal.exists()) {
            return Uri.fromFile(bgLocal);
        }
        return background == null ? null : new Texture(background).getImageUri();
    }

    public Uri getImageUri() {
        return getBackgroundUri();
    }

    public Uri getTextureUri() {
        return getBackgroundUri();
    }

    /** Loads the track's picture: the local file when present, else the server's preview. */
    public <T> RequestBuilder<T> loadImage(RequestBuilder<T> builder) {
        if (imageLocal != null && imageLocal.exists()) {
            return builder.load(imageLocal);
        }
        return builder.load(imagePreview != null ? imagePreview : imageOrigin);
    }

    public RequestBuilder<Drawable> loadImage(RequestManager manager) {
        return loadImage(manager.asDrawable());
    }

    public RequestBuilder<Drawable> load(RequestManager manager) {
        return loadImage(manager);
    }
}
