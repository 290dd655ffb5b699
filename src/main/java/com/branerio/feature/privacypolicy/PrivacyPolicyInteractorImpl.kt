/*
 * Delegates to PrivacyPolicyPrefs; acceptance is required until acceptTerms has stored the flag.
 */
package com.branerio.feature.privacypolicy

class PrivacyPolicyInteractorImpl : PrivacyPolicyInteractor {

    private val prefs = PrivacyPolicyPrefs()
    override fun acceptTerms() {
        prefs.setTermsAccepted()
    }

    override fun isAcceptanceRequired(): Boolean {
        return !prefs.isTermsAccepted()
    }
}
