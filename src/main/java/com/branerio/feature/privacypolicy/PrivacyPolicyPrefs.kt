/*
 * Keeps one boolean acceptance flag in a private shared preferences file; it reads false until
 * setTermsAccepted writes true, and nothing here clears it.
 */
package com.branerio.feature.privacypolicy

import android.content.Context
import com.branerio.manager.prefs.BasePrefs
import com.dalbefen.SilkApplication

class PrivacyPolicyPrefs : BasePrefs(SilkApplication.getInstance().getSharedPreferences("PrivacyPolicyPrefs",
        Context.MODE_PRIVATE)) {

    companion object {

        private const val PREFS_TERMS_ACCEPTED = "PREFS_TERMS_ACCEPTED"
    }

    fun setTermsAccepted() {
        putValue(PREFS_TERMS_ACCEPTED, true)
    }

    fun isTermsAccepted() = getBool(PREFS_TERMS_ACCEPTED, false)
}
