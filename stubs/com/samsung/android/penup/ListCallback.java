// Stand-in for the PenUp SDK (not served by any registry): ListCallback, the result of a call that answers one
// page of items and the address of the next page (null on the last).
package com.samsung.android.penup;

import java.util.List;

public interface ListCallback<T> {
    void onResult(ApiError error, List<T> items, String nextPageUrl);
}
