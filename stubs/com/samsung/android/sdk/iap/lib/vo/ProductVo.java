// Stand-in for the Samsung In-App Purchase SDK (not served by any registry): members the app calls.
package com.samsung.android.sdk.iap.lib.vo;

public class ProductVo {
    private String itemId;
    private Double itemPrice;
    private String currencyUnit;

    public String getItemId() {
        return itemId;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }
}
