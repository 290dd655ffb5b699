package com.branerio.feature.privacypolicy

/**
 * Interactor which handles terms changes.
 */
interface PrivacyPolicyInteractor {

    /**
     * Accept terms.
     */
    fun acceptTerms()

    /**
     * Check if the terms acceptance is required.
     * @return - true if acceptance is required and false otherwise.
     */
    fun isAcceptanceRequired(): Boolean
}
