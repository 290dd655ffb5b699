// Stand-in for the Samsung In-App Purchase SDK (not served by any registry): members the app calls.
package com.samsung.android.sdk.iap.lib.vo;

public class ErrorVo {
    public static final int IAP_ERROR_NONE = 0;
    public static final int IAP_PAYMENT_IS_CANCELED = 1;

    private final int errorCode;
    private final String errorString;

    public ErrorVo(int errorCode, String errorString) {
        this.errorCode = errorCode;
        this.errorString = errorString;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorString() {
        return errorString;
    }

    public boolean hasNoError() {
        return errorCode == IAP_ERROR_NONE;
    }

    public String getExtraString() {
        return "";
    }
}
