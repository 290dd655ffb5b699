// Stand-in for the PenUp SDK (not served by any registry): ArtworkUpload, an artwork to post. The wallpaper
// toggle of the post dialog sets whether others may download it.
package com.samsung.android.penup.model;

public class ArtworkUpload extends ResponseData {
    private String collectionId;
    private String title;
    private String description;
    private boolean downloadable;

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public void setWallpaper(boolean downloadable) {
        this.downloadable = downloadable;
    }
}
