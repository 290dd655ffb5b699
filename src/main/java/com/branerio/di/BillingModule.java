/*
 * Builds the billing objects in dependency order. The default preferences feed the app-enter
 * counter, and that counter feeds the full-set popup controller. The build type picks the cost
 * parser, which then feeds both the store interactor and the no-ads product data. Each method
 * makes a new object on each call, so sharing one instance is left to the caller.
 */
package com.branerio.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.branerio.feature.billing.CheckoutBillingSource;
import com.branerio.feature.billing.SamsungBilling;
import com.branerio.feature.billing.noadsproduct.NoAdsProductData;
import com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger.FullSetPopupController;
import com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger.FullSetProductTrigger;
import com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger.FullSetTrigger;
import com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger.SharedPrefsAppEnterCounter;
import com.branerio.feature.billing.store.StoreInteractor;
import com.branerio.feature.billing.store.StoreInteractorImpl;
import com.dalbefen.misc.Meta;
import com.telvirio.billing.costparser.CostParser;
import com.telvirio.billing.costparser.google.GoogleCostParser;
import com.telvirio.billing.costparser.samsung.SamsungCostParser;

/**
 * Prices, store and full-set trigger; the cost parser follows the build type's store.
 */
public class BillingModule {

    /**
     * Uses the application's default preferences file, so the counter shares that file with any
     * other user of the default preferences.
     */
    public SharedPreferences provideSharedPreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    public FullSetTrigger provideAppEnterCounter(SharedPreferences preferences) {
        return new SharedPrefsAppEnterCounter(preferences);
    }

    public FullSetProductTrigger provideFullSetProductTrigger(FullSetTrigger appEnterCounter) {
        return new FullSetPopupController(appEnterCounter);
    }

    public CostParser provideCostParser(CheckoutBillingSource billing, SamsungBilling iap) {
        // The switch map turns the build type's ordinal into a case number. Case 2 gets the
        // Samsung parser, and every other case gets the Google one. Both billing arguments are
        // needed to call this, even though only one is used.
        switch (BuildTypeSwitchMaps.$SwitchMap$com$dalbefen$misc$Meta$BuildType[Meta.buildType.ordinal()]) {
            case 2:
                return new SamsungCostParser(iap);
            default:
                return new GoogleCostParser(billing);
        }
    }

    public StoreInteractor provideBillingStore(CostParser costParser) {
        return new StoreInteractorImpl(costParser);
    }

    /**
     * The product reads its price from costParser and its purchase updates from store, so both
     * should come from the same build-type choice.
     */
    public NoAdsProductData provideNoAdsProduct(CostParser costParser, StoreInteractor store) {
        return new NoAdsProductData(costParser, store);
    }
}
