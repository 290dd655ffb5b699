/*
 * Wraps an EffectSet as a BrushSetSource, keeping it in a private field.
 */
package com.branerio.feature.billing.singlebrushproduct

import com.dalbefen.misc.EffectSet

class BrushSetHolder(set: EffectSet) : BrushSetSource {
    private val brushSet = set
}
