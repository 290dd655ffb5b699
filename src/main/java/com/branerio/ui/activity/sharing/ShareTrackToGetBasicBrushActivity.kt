/*
 * Lists the user's and default tracks in reverse order for sharing; a completed share turns on the
 * promo, posts and logs the base effect set, asks the brush panel to update and closes the screen.
 */
package com.branerio.ui.activity.sharing

import com.branerio.feature.brushpanel.BrushPanelHelper
import com.branerio.manager.Analytics
import com.branerio.model.EffectSetBus
import com.dalbefen.TrackEntity
import com.dalbefen.actions.PurchaseManager
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.InfoAboutTracks

class ShareTrackToGetBasicBrushActivity : TrackPagerActivity() {

    override fun loadTracks(): List<TrackEntity> {
        val infoAboutTracks = InfoAboutTracks.getInstance()
        val categories = infoAboutTracks.myAndDefaultTracks
        return categories.map(::TrackEntity).reversed()
    }

    override fun onShareDone() {
        super.onShareDone()
        PurchaseManager.setPromoActivated(true)
        EffectSetBus.postEffectSet(EffectSet.BASE)
        BrushPanelHelper.requestUpdate()
        Analytics.logBrushGotFromShare(EffectSet.BASE)
        finish()
    }
}
