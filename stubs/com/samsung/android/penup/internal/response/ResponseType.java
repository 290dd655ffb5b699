// Stand-in for the PenUp SDK (not served by any registry): ResponseType, what a call answers.
package com.samsung.android.penup.internal.response;

public enum ResponseType {
    ARTWORK(false), COLLECTION(false), COLLECTION_LIST(true);

    private final boolean list;

    ResponseType(boolean list) {
        this.list = list;
    }

    public boolean isResponseListType() {
        return list;
    }
}
