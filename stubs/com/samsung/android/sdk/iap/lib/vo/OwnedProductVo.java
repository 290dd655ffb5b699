// Stand-in for the Samsung In-App Purchase SDK (not served by any registry): members the app calls.
package com.samsung.android.sdk.iap.lib.vo;

public class OwnedProductVo {
    private String purchaseId;

    public String getPurchaseId() {
        return purchaseId;
    }
}
