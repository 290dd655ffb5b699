/*
 * Runs one purchase through the app's Samsung billing component for the group and item ids that
 * with() puts in the intent, then finishes. The answer is handled on the main thread. A response
 * whose error reports no error gives RESULT_OK with the requested item id; any other response, or
 * an error in the stream, gives RESULT_CANCELED. Disposing in onDestroy drops an answer that
 * arrives after the activity is gone.
 */
package com.telvirio.samsung

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalbefen.SilkApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Buys one product in the Samsung store. Answers RESULT_OK with the bought item id in the
 * "purchase" extra, or RESULT_CANCELED when the payment did not go through.
 */
class SamsungBillingActivity : Activity() {

    private var payment: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val itemId = intent.getStringExtra(EXTRA_PURCHASE)
        // Both extras are required; an intent without them throws here on the non-null assertions.
        payment = SilkApplication.getAppComponent().getSamsungBilling()
                .purchaseItem(intent.getStringExtra(EXTRA_GROUP)!!, itemId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (error, _) ->
                    if (error.hasNoError()) setResult(RESULT_OK, Intent().putExtra(EXTRA_PURCHASE, itemId))
                    else setResult(RESULT_CANCELED)
                    finish()
                }, {
                    setResult(RESULT_CANCELED)
                    finish()
                })
    }

    override fun onDestroy() {
        payment?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_GROUP = "item_group"
        private const val EXTRA_PURCHASE = "purchase"

        @JvmStatic
        fun with(context: Context, itemGroupId: String, itemId: String): Intent =
                Intent(context, SamsungBillingActivity::class.java)
                        .putExtra(EXTRA_GROUP, itemGroupId)
                        .putExtra(EXTRA_PURCHASE, itemId)
    }
}
