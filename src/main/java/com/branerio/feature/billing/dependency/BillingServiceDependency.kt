/*
 * Wraps a CheckoutBillingSource as a BillingDependency, holding it privately without exposing it.
 */
package com.branerio.feature.billing.dependency

import com.branerio.feature.billing.CheckoutBillingSource

class BillingServiceDependency(private val billing: CheckoutBillingSource) : BillingDependency
