package com.branerio.di;

import android.content.Context;

import com.branerio.feature.billing.CheckoutBillingSource;
import com.branerio.feature.billing.SamsungBilling;
import com.branerio.feature.billing.SkuListProvider;
import com.branerio.feature.billing.dependency.BillingDependency;
import com.branerio.feature.billing.dependency.BillingServiceDependency;
import com.branerio.feature.billing.dependency.SamsungBillingDependency;
import com.dalbefen.misc.Meta;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;

import org.solovyev.android.checkout.Billing;

/**
 * The store clients (Checkout for Google, IapHelper for Samsung) and the one the build type uses.
 * Holds no store key: this build talks to no store. Checkout wants a non-empty key; this one is no
 * key at all, so no purchase signature can ever verify against it.
 */
public class BillingKeysModule {
    private static final String BILLING_KEY = "no-store-key";

    public String getBillingKey() {
        return BILLING_KEY;
    }

    public Billing provideBilling(Context context, final String publicKey) {
        return new Billing(context, new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                return publicKey;
            }
        });
    }

    public CheckoutBillingSource provideGoogleBilling(Billing billing) {
        return new CheckoutBillingSource(billing);
    }

    public IapHelper provideIapHelper(Context context) {
        return IapHelper.getInstance(context);
    }

    public SamsungBilling provideSamsungBilling(IapHelper iapHelper) {
        return new SamsungBilling(iapHelper);
    }

    public SkuListProvider provideBillingInteractor(CheckoutBillingSource billing, SamsungBilling iap) {
        switch (BuildTypeSwitchMap.$SwitchMap$com$dalbefen$misc$Meta$BuildType[Meta.buildType.ordinal()]) {
            case 1:
                return iap;
            default:
                return billing;
        }
    }

    public BillingDependency provideBillingStrategy(CheckoutBillingSource billing, SamsungBilling iap) {
        switch (BuildTypeSwitchMap.$SwitchMap$com$dalbefen$misc$Meta$BuildType[Meta.buildType.ordinal()]) {
            case 1:
                return new SamsungBillingDependency(iap);
            default:
                return new BillingServiceDependency(billing);
        }
    }
}
