// Stand-in for the PenUp SDK (not served by any registry): ResponseDispatcher, hands a call's result to its
// callback. The PenUp server's answer format is not known here, so an answer is reported as the
// SDK's server error (1000).
package com.samsung.android.penup.internal.response;

import com.samsung.android.penup.ApiError;
import com.samsung.android.penup.Callback;
import com.samsung.android.penup.ListCallback;
import com.samsung.android.penup.model.ResponseData;

public class ResponseDispatcher implements Runnable {
    private final ApiError error;
    private final Callback<? extends ResponseData> callback;
    private final ListCallback<? extends ResponseData> listCallback;

    public ResponseDispatcher(String json, ResponseType type, Callback<? extends ResponseData> callback) {
        this(new ApiError(1000, "The internal server error occurred."), callback);
    }

    public ResponseDispatcher(String json, ResponseType type, ListCallback<? extends ResponseData> listCallback) {
        this(new ApiError(1000, "The internal server error occurred."), listCallback);
    }

    public ResponseDispatcher(ApiError error, Callback<? extends ResponseData> callback) {
        this.error = error;
        this.callback = callback;
        this.listCallback = null;
    }

    public ResponseDispatcher(ApiError error, ListCallback<? extends ResponseData> listCallback) {
        this.error = error;
        this.callback = null;
        this.listCallback = listCallback;
    }

    @Override
    public void run() {
        if (callback != null) callback.onResult(error, null);
        if (listCallback != null) listCallback.onResult(error, null, null);
    }
}
