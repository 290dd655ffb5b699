// Stand-in for the PenUp SDK (not served by any registry): Callback, the result of a call that answers one item.
package com.samsung.android.penup;

public interface Callback<T> {
    void onResult(ApiError error, T result);
}
