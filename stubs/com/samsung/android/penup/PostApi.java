// Stand-in for the PenUp SDK (not served by any registry): PostApi, posting an artwork. No PenUp sign-in service
// runs here, so without a stored session the sign-in ends cancelled and the post fails with that
// error; the request paths are the stand-in's own.
package com.samsung.android.penup;

import android.net.Uri;

import com.samsung.android.penup.internal.HttpMethod;
import com.samsung.android.penup.internal.auth.AuthHelper;
import com.samsung.android.penup.internal.collection.PostDialog;
import com.samsung.android.penup.internal.network.ApiRequestThread;
import com.samsung.android.penup.internal.network.UrlBuilder;
import com.samsung.android.penup.internal.response.ResponseType;
import com.samsung.android.penup.model.ArtworkUpload;

public class PostApi {
    static final int AUTH_CANCELED = 3002;
    static final String AUTH_CANCELED_MESSAGE = "The authentication is canceled.";

    /** Lets the user title the image and pick a collection in the post dialog, then posts it. */
    public static void postArtwork(AuthConfig config, Uri imageUri, Callback<ArtworkUpload> callback) {
        if (config.getSession().isValid()) {
            PostDialog.getInstance(config).show(imageUri, callback);
        } else {
            AuthHelper.notifyError(config.getListener(), AUTH_CANCELED, AUTH_CANCELED_MESSAGE);
            new ApiRequestThread(config.getContext(), new ApiError(AUTH_CANCELED, AUTH_CANCELED_MESSAGE), ResponseType.ARTWORK, callback).start();
        }
    }

    public static void postArtwork(AuthConfig config, ArtworkUpload artwork, Uri imageUri, Callback<ArtworkUpload> callback) {
        if (!config.getSession().isValid()) {
            new ApiRequestThread(config.getContext(), new ApiError(AUTH_CANCELED, AUTH_CANCELED_MESSAGE), ResponseType.ARTWORK, callback).start();
            return;
        }
        UrlBuilder url = new UrlBuilder("artworks");
        url.appendQuery("access_token", config.getSession().getAccessToken());
        new ApiRequestThread(config.getContext(), url.build(), artwork, imageUri, HttpMethod.POST, ResponseType.ARTWORK, callback).start();
    }
}
