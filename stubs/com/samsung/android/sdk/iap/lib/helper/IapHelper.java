// Stand-in for the Samsung In-App Purchase SDK (not served by any registry): members the app calls.
package com.samsung.android.sdk.iap.lib.helper;

import android.content.Context;

import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import java.util.ArrayList;

/** No store here: nothing is owned, no product is listed, every payment is cancelled. */
public class IapHelper {
    private static IapHelper instance;

    public static IapHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IapHelper();
        }
        return instance;
    }

    public void getOwnedList(String productType, OnGetOwnedListListener listener) {
        listener.onGetOwnedProducts(new ErrorVo(0, ""), new ArrayList<>());
    }

    public void getProductsDetails(String productIds, OnGetProductsDetailsListener listener) {
        listener.onGetProducts(new ErrorVo(0, ""), new ArrayList<>());
    }

    public void startPayment(String itemGroupId, String itemId, boolean showSuccessDialog, OnPaymentListener listener) {
        listener.onPayment(new ErrorVo(ErrorVo.IAP_PAYMENT_IS_CANCELED, "Payment canceled"), new PurchaseVo());
    }
}
