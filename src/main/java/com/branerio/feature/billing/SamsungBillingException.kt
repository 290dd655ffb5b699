/*
 * Exception type that carries only a message, with no cause and no extra fields.
 */
package com.branerio.feature.billing

class SamsungBillingException(message: String) : Exception(message)
