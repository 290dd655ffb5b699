/*
 * Supplies trial-brush access by building a TrialManager around the given context.
 */
package com.branerio.feature.trialbrushaccess.factory

import android.content.Context
import com.branerio.feature.trialbrushaccess.TrialAccess
import com.branerio.feature.trialbrushaccess.TrialManager

class TrialBrushFactory {
    fun createTrialBrush(ctx: Context): TrialAccess = TrialManager(ctx)
}
