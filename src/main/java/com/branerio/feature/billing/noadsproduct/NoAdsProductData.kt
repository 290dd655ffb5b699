package com.branerio.feature.billing.noadsproduct

import com.branerio.feature.billing.store.StoreInteractor
import com.telvirio.billing.costparser.CostParser

/**
 * The no-ads product: its price comes from the cost parser, its purchase goes through the store.
 */
class NoAdsProductData(private val costParser: CostParser, private val store: StoreInteractor)
