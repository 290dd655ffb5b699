// Stand-in for the PenUp SDK (not served by any registry): CollectionApi, the signed-in user's collections.
// Without a stored session the calls fail with the cancelled sign-in; the request paths are the
// stand-in's own.
package com.samsung.android.penup;

import com.samsung.android.penup.internal.HttpMethod;
import com.samsung.android.penup.internal.network.ApiRequestThread;
import com.samsung.android.penup.internal.network.UrlBuilder;
import com.samsung.android.penup.internal.response.ResponseType;
import com.samsung.android.penup.model.Collection2;

public class CollectionApi {

    public static void getCollections(AuthConfig config, int limit, String nextPageUrl, ListCallback<Collection2> callback) {
        if (!config.getSession().isValid()) {
            new ApiRequestThread(config.getContext(), new ApiError(PostApi.AUTH_CANCELED, PostApi.AUTH_CANCELED_MESSAGE), ResponseType.COLLECTION_LIST, callback).start();
            return;
        }
        String url = nextPageUrl;
        if (url == null) {
            UrlBuilder builder = new UrlBuilder("collections");
            builder.appendQuery("limit", String.valueOf(limit));
            builder.appendQuery("access_token", config.getSession().getAccessToken());
            url = builder.build();
        }
        new ApiRequestThread(config.getContext(), url, HttpMethod.GET, ResponseType.COLLECTION_LIST, callback).start();
    }

    public static void createCollection(AuthConfig config, String name, Callback<Collection2> callback) {
        if (!config.getSession().isValid()) {
            new ApiRequestThread(config.getContext(), new ApiError(PostApi.AUTH_CANCELED, PostApi.AUTH_CANCELED_MESSAGE), ResponseType.COLLECTION, callback).start();
            return;
        }
        UrlBuilder url = new UrlBuilder("collections");
        url.appendQuery("access_token", config.getSession().getAccessToken());
        new ApiRequestThread(config.getContext(), url.build(), name, HttpMethod.POST, ResponseType.COLLECTION, callback).start();
    }
}
