/*
 * Empty marker interface so that the billing backend wrappers can be passed around as one type.
 */
package com.branerio.feature.billing.dependency

interface BillingDependency
