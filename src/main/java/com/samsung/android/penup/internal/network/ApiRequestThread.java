/*
 * Runs one API call on its own thread and hands the result back through a Handler. Each
 * constructor fills in the fields for one kind of call: two carry only a ready-made ApiError, one
 * a GET answered to a list callback, one a multipart artwork upload and one a JSON POST with a
 * collection name. run picks the ApiClient method from the HTTP method and whether an artwork is
 * set, then posts a ResponseDispatcher with either the reply JSON or an ApiError. The response
 * type decides whether the list callback or the single callback receives it.
 */
package com.samsung.android.penup.internal.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.samsung.android.penup.model.ArtworkUpload;
import com.samsung.android.penup.model.Collection2;
import com.samsung.android.penup.model.ResponseData;
import com.samsung.android.penup.Callback;
import com.samsung.android.penup.ListCallback;
import com.samsung.android.penup.ApiError;
import com.samsung.android.penup.internal.HttpMethod;
import com.samsung.android.penup.internal.response.ResponseDispatcher;
import com.samsung.android.penup.internal.response.ResponseType;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

public class ApiRequestThread extends Thread {
    private ApiError error = null;
    private String url = null;
    private HttpMethod method;
    private String collectionName;
    private ArtworkUpload artwork = null;
    private Uri uri;
    private ResponseType responseType;
    private Context context;
    /**
     * Each constructor creates this with new Handler(), binding it to the Looper of the thread
     * that builds the object; results are delivered there, and building on a thread without a
     * Looper throws.
     */
    private Handler handler;
    private Callback<? extends ResponseData> callback;
    /**
     * Each constructor sets only one of callback and listCallback, so
     * responseType.isResponseListType() must agree with the one set, or the dispatcher gets null.
     */
    private ListCallback<? extends ResponseData> listCallback;

    /**
     * Makes no request: run posts the given error straight away.
     */
    public ApiRequestThread(Context context, ApiError error, ResponseType responseType, Callback<? extends ResponseData> callback) {
        this.context = context;
        this.error = error;
        this.responseType = responseType;
        this.callback = callback;
        handler = new Handler();
    }

    public ApiRequestThread(Context context, ApiError error, ResponseType responseType, ListCallback<? extends ResponseData> listCallback) {
        this.context = context;
        this.error = error;
        this.responseType = responseType;
        this.listCallback = listCallback;
        handler = new Handler();
    }

    public ApiRequestThread(Context context, String url, HttpMethod method, ResponseType responseType,
                            ListCallback<? extends ResponseData> listCallback) {
        this.context = context;
        this.url = url;
        this.method = method;
        this.responseType = responseType;
        this.listCallback = listCallback;
        handler = new Handler();
    }

    public ApiRequestThread(Context context, String url, ArtworkUpload artwork, Uri uri, HttpMethod method, ResponseType responseType,
                            Callback<ArtworkUpload> callback) {
        this.context = context;
        this.url = url;
        this.artwork = artwork;
        this.uri = uri;
        this.method = method;
        this.responseType = responseType;
        this.callback = callback;
        handler = new Handler();
    }

    public ApiRequestThread(Context context, String url, String collectionName, HttpMethod method, ResponseType responseType,
                            Callback<Collection2> callback) {
        this.context = context;
        this.url = url;
        this.collectionName = collectionName;
        this.method = method;
        this.responseType = responseType;
        this.callback = callback;
        handler = new Handler();
    }

    @Override
    public void run() {
        String responseJson = null;

        if (error != null) {
            postError(error);
        } else {
            try {
                // Recomputed for every request, and null if the package lookup fails.
                String keyHash = ApiClient.getSignatureHash(context);

                // A method other than GET or POST sends nothing, leaving responseJson null, which
                // is still dispatched as a normal reply.
                if (method == HttpMethod.GET) {
                    responseJson = ApiClient.sendGetRequest(url, keyHash);
                } else if (method == HttpMethod.POST) {
                    // A set artwork selects the multipart upload; otherwise the JSON POST goes out
                    // with collectionName, which may be null.
                    if (artwork != null) {
                        responseJson = ApiClient.sendMultipartPost(url, artwork, uri, keyHash);
                    } else {
                        responseJson = ApiClient.sendJsonPost(url, collectionName, keyHash);
                    }
                }

                if (responseType.isResponseListType()) {
                    handler.post(new ResponseDispatcher(responseJson, responseType, listCallback));
                } else {
                    handler.post(new ResponseDispatcher(responseJson, responseType, callback));
                }
            } catch (JSONException e) {
                // In the shown ApiClient code a JSONException comes only from building request
                // JSON; it is reported with code 1000.
                postError(new ApiError(1000, "The internal server error occurred."));
            } catch (SocketTimeoutException e) {
                postError(new ApiError(9001, "The timeout is exceeded."));
            } catch (IOException e) {
                postError(new ApiError(9000, "The network connection error occurred."));
            }
        }
    }

    /**
     * Picks the callback with the same list-or-single test used for a successful reply.
     */
    private void postError(ApiError error) {
        if (responseType.isResponseListType()) {
            handler.post(new ResponseDispatcher(error, listCallback));
        } else {
            handler.post(new ResponseDispatcher(error, callback));
        }
    }
}
