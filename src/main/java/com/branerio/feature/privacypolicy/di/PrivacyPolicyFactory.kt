/*
 * Builds a new PrivacyPolicyInteractorImpl on every createPolicy call and returns it only as the
 * PrivacyPolicyInteractor interface.
 */
package com.branerio.feature.privacypolicy.di

import com.branerio.feature.privacypolicy.PrivacyPolicyInteractor
import com.branerio.feature.privacypolicy.PrivacyPolicyInteractorImpl

class PrivacyPolicyFactory {
    fun createPolicy(): PrivacyPolicyInteractor {
        return PrivacyPolicyInteractorImpl()
    }
}
