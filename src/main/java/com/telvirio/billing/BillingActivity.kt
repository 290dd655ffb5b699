/*
 * Runs a single in-app purchase. onCreate starts Checkout for this activity and at once opens the
 * purchase flow for the SKU that with() put in the intent; the activity then finishes with the
 * outcome. The store's screen reports back through onActivityResult, which has to be forwarded to
 * Checkout before the listener fires. onDestroy stops Checkout.
 */
package com.telvirio.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalbefen.SilkApplication
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Purchase
import org.solovyev.android.checkout.RequestListener

/**
 * Buys one product in the store through Checkout. Answers RESULT_OK with the bought SKU in the
 * "purchase" extra, or RESULT_CANCELED when the purchase did not happen.
 */
class BillingActivity : Activity() {

    private lateinit var checkout: ActivityCheckout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkout = Checkout.forActivity(this, SilkApplication.getAppComponent().getBilling())
        checkout.start()
        checkout.startPurchaseFlow(ProductTypes.IN_APP, intent.getStringExtra(EXTRA_PURCHASE), null,
                object : RequestListener<Purchase> {
                    override fun onSuccess(purchase: Purchase) {
                        setResult(RESULT_OK, Intent().putExtra(EXTRA_PURCHASE, purchase.sku))
                        finish()
                    }

                    // Every error, the user backing out included, ends as RESULT_CANCELED with no
                    // data; the response code is not passed on.
                    override fun onError(response: Int, e: Exception) {
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        checkout.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        checkout.stop()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_PURCHASE = "purchase"

        /**
         * The same extra key carries the SKU in and the bought SKU back out.
         */
        @JvmStatic
        fun with(context: Context, sku: String): Intent =
                Intent(context, BillingActivity::class.java).putExtra(EXTRA_PURCHASE, sku)
    }
}
