/*
 * Offers the user ways to get brush sets and starts the matching store flow. showPurchaseOptions
 * opens a dialog with three listeners: one leads to a sharing screen, and the other two run a
 * network check and then open the billing screen for the base or the full set. The billing screen
 * depends on the build type and is launched for a result. restorePurchases unlocks a set of SKU
 * names and clears a stored restore flag.
 */
package com.dalbefen.utility

import android.app.Activity
import android.content.SharedPreferences
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.qualaza.R
import com.telvirio.billing.BillingActivity
import com.telvirio.samsung.SamsungBillingActivity
import com.branerio.manager.Analytics
import com.branerio.ui.activity.BaseActivity
import com.branerio.ui.activity.sharing.ShareTrackToGetBasicBrushActivity
import com.dalbefen.actions.PurchaseManager
import com.dalbefen.dialog.BrushSetDialog
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.Meta
import com.dalbefen.misc.Utils

object BillingHelper {

    @JvmStatic
    fun showPurchaseOptions(activity: AppCompatActivity) {
        // The three listeners are passed by position in this order: share, base set, full set.
        BrushSetDialog.newInstance(
            View.OnClickListener {
                BaseActivity.launch(activity, ShareTrackToGetBasicBrushActivity::class.java)
            },
            View.OnClickListener {
                checkInternetAndBill(activity, EffectSet.BASE)
            },
            View.OnClickListener {
                checkInternetAndBill(activity, EffectSet.FULL)
            }
        ).showIn(activity)
    }

    private fun checkInternetAndBill(activity: Activity, set: EffectSet) {
        // When offline, no billing screen is started and only a short toast is shown.
        if (Utils.isNetworkAvailable()) {
            startBillingActivity(activity, set)
        } else {
            Utils.showShortToastById(R.string.internet_not_available)
        }
    }

    @JvmStatic
    fun startBillingActivity(activity: Activity, effectSet: EffectSet) {
        Analytics.logBrushGetFromStore(effectSet)
        // Samsung builds use the set's Samsung id with a fixed group id string. Every other build
        // type uses the Google Play id.
        val intent =
            if (Meta.buildType == Meta.BuildType.SAMSUNG) {
                SamsungBillingActivity.with(activity, "SAMSUNG_ITEM_GROUP_ID", effectSet.samsungIDBrushSet)
            } else {
                BillingActivity.with(activity, effectSet.googleIDBrushSet)
            }
        // The calling activity's onActivityResult receives brush purchases under request code
        // 1003, while ad removal below uses 1006.
        activity.startActivityForResult(intent, 1003)
    }

    /**
     * Unlike startBillingActivity, this always goes through BillingActivity whatever the build
     * type, and it skips the network check.
     */
    fun startRemoveAdsBilling(activity: Activity) {
        val intent = BillingActivity.with(activity, "removeads")
        activity.startActivityForResult(intent, 1006)
    }

    @JvmStatic
    fun restorePurchases(preferences: SharedPreferences, purchasedForRestore: Set<String>) {
        // The toast shows only if some SKU is not yet purchased. For {a, b} with only a purchased
        // it shows; for an empty set, or when all are purchased, it does not.
        val anyNotPurchased = purchasedForRestore.isNotEmpty() && !purchasedForRestore.all { PurchaseManager.isSkuPurchased(it) }
        if (anyNotPurchased) {
            Utils.showLongToastById(R.string.restored_purchase)
        }

        for (i in purchasedForRestore) {
            PurchaseManager.unlockByName(i)
        }

        // The flag is cleared on every call, even when the set is empty.
        preferences.edit().putBoolean("restore_purchased_item", false).apply()
    }

}
