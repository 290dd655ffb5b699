/*
 * Supplies subclasses with the SKUs whose details they query, built from fixed effect sets plus
 * one id that depends on the build type.
 */
package com.branerio.feature.billing

import com.qualaza.AppConstants
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.Meta

abstract class SkuListProvider : PurchasedSkuSource {

    /**
     * Builds a fresh list on each call: nine effect-set SKUs in declared order, then one more for
     * SAMSUNG or GOOGLE builds. Those builds therefore get ten entries, and any other build gets
     * nine.
     */
    protected fun getAllSkus(): List<String> {

        val allSkus = mutableListOf<String>()

        allSkus.addAll(
            arrayOf(
                EffectSet.BASE,
                EffectSet.FIRE,
                EffectSet.ICE,
                EffectSet.NEON,
                EffectSet.MIMIMI_FULL,
                EffectSet.FULL,
                EffectSet.CHRISTMAS_1,
                EffectSet.CHRISTMAS_2,
                EffectSet.CHRISTMAS_BOTH
            ).map {
                it.sku
            }
        )

        when (AppConstants.buildType) {
            Meta.BuildType.SAMSUNG -> allSkus.add("000001018019")
            Meta.BuildType.GOOGLE -> allSkus.add("feature_multibrush")
            else -> {
            }
        }

        return allSkus

    }

}
