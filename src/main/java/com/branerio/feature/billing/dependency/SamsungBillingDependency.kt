/*
 * Wraps a SamsungBilling as a BillingDependency, holding it privately without exposing it.
 */
package com.branerio.feature.billing.dependency

import com.branerio.feature.billing.SamsungBilling

class SamsungBillingDependency(private val billing: SamsungBilling) : BillingDependency
