package com.dalbefen.crystals

import com.dalbefen.SilkApplication
import com.dalbefen.misc.Utils
import com.dalbefen.network.request.EventMessage
import com.dalbefen.utility.BillingHelper
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.errors.ErrorLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The user's crystal balance, kept on the device and in step with the server, and the purchases
 * restored from the store.
 */
class CrystalManipulator private constructor() {

    enum class CrystalType(val billingId: String, val amount: Int) {
        SMALL("crystals_small", 100), MEDIUM("crystals_medium", 500), LARGE("crystals_large", 1500);

        companion object {
            @JvmStatic
            fun getCrystalTypeByBillingId(billingId: String): CrystalType? = values().firstOrNull { it.billingId == billingId }
        }
    }

    private val preferences get() = SilkApplication.getPreferences()

    /** Crystals are activated once the user has got some. With [refresh] the balance is also asked again. */
    fun isActivated(refresh: Boolean): Boolean {
        if (refresh) updateCrystals(false, null, false, false)
        return preferences.getBoolean(ACTIVATED, false)
    }

    /** Shows the store's prices on the purchase screen. */
    fun queryInventory() {
        SilkApplication.getInstance().costParser.loadCosts()
    }

    /** A crystal pack bought in the store: added to the balance and reported to the server. */
    fun addPurchase(type: CrystalType?) {
        type ?: return
        setBalance(preferences.getInt(BALANCE, 0) + type.amount)
        SilkApplication.getAppComponent().getSilkApi().depositAccount(EventMessage(type.billingId, EVENT_PURCHASE))
                .enqueue(respond { })
    }

    /**
     * Takes the balance the server keeps. Without [force] nothing is asked while offline; with
     * [activate] the crystals count as activated; [callback] runs once the balance is stored.
     */
    fun updateCrystals(force: Boolean, callback: Runnable?, activate: Boolean, notify: Boolean) {
        if (!force && !Utils.isNetworkAvailable()) return
        SilkApplication.getAppComponent().getSilkApi().getBalanceFromServer().enqueue(respond { body ->
            val balance = body.get(BALANCE).asInt
            setBalance(balance, activate)
            callback?.run()
        })
    }

    /**
     * Asks the store what the user owns: with [restore] the owned products are unlocked again,
     * with [crystals] the balance is updated too; [callback] runs once the store has answered or
     * failed.
     */
    fun updatePurchases(force: Boolean, callback: Runnable?, crystals: Boolean, restore: Boolean) {
        SilkApplication.getAppComponent().getSkuListProvider().queryPurchasedSkus()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { callback?.run() }
                .subscribe({ skus ->
                    if (restore) BillingHelper.restorePurchases(preferences, skus.toSet())
                    if (crystals) updateCrystals(force, null, false, false)
                }, ErrorLogger::log)
    }

    private fun setBalance(balance: Int, activate: Boolean = true) {
        preferences.edit().putInt(BALANCE, balance).apply {
            if (activate || balance > 0) putBoolean(ACTIVATED, true)
        }.apply()
    }

    private fun respond(onSuccess: (JsonObject) -> Unit) = object : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            response.body()?.takeIf { response.isSuccessful }?.let(onSuccess)
                    ?: ErrorLogger.log("Crystals: server answered " + response.code())
        }

        override fun onFailure(call: Call<JsonObject>, t: Throwable) = ErrorLogger.log(t)
    }

    companion object {
        private const val BALANCE = "balance"
        private const val ACTIVATED = "crystals_activated"
        private const val EVENT_PURCHASE = "purchase"

        private val sharedInstance by lazy { CrystalManipulator() }

        @JvmStatic
        fun getInstance(): CrystalManipulator = sharedInstance
    }
}
