package com.telvirio.promocodes

import android.content.Context
import com.qualaza.R
import com.branerio.ui.utils.MaterialDialogs
import com.dalbefen.SilkApplication
import com.dalbefen.misc.Utils
import com.dalbefen.network.request.CodeRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the user for a promo code and has the server redeem it. The listener gets NONE with the
 * server's list of granted items, or the reason nothing was granted; the debug codes come back as
 * EASTER_EGG without asking the server.
 */
class PromocodeManager {

    enum class ErrorType { NONE, EASTER_EGG, NO_INTERNET, WRONG_CODE, SERVER_CRASH }

    interface ResultListener {
        fun onResult(type: ErrorType, promocode: String)
    }

    /** [onRequest] runs when the code is sent to the server. */
    fun enterPromocode(context: Context, onRequest: Runnable, listener: ResultListener) {
        MaterialDialogs.createTextInputDialogRes(context, R.string.about_promo, "") { text ->
            val code = text.trim()
            when {
                code in EASTER_EGGS -> listener.onResult(ErrorType.EASTER_EGG, code)
                !Utils.isNetworkAvailable() -> listener.onResult(ErrorType.NO_INTERNET, code)
                else -> {
                    onRequest.run()
                    redeem(code, listener)
                }
            }
        }.show()
    }

    private fun redeem(code: String, listener: ResultListener) {
        SilkApplication.getAppComponent().getSilkApi().activatePromoCode(CodeRequest(code)).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                val granted = response.body()
                when {
                    response.isSuccessful && granted != null -> listener.onResult(ErrorType.NONE, granted)
                    response.code() in 400..499 -> listener.onResult(ErrorType.WRONG_CODE, code)
                    else -> listener.onResult(ErrorType.SERVER_CRASH, code)
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) = listener.onResult(ErrorType.SERVER_CRASH, code)
        })
    }

    private companion object {
        /** The debug codes: the info overlay and the server selector. */
        val EASTER_EGGS = setOf("th1954PAhack", "th1954PAhackus")
    }
}
