/*
 * Loads a banner ad only when the app is not the PRO build and no purchase has removed ads. The
 * listener makes the view visible once an ad arrives, so the view can start hidden and stays
 * hidden if loading fails or ads are suppressed. Requests mark several devices as test devices.
 */
package com.branerio.manager

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.dalbefen.actions.PurchaseManager
import com.dalbefen.misc.Meta
import com.dalbefen.misc.Utils

object AdsHelper {
    @JvmStatic
    fun loadBanner(adView: AdView) {
        if (shouldShowAds()) {
            attachListener(adView)
            val adRequest = buildAdRequest()
            adView.loadAd(adRequest)
        }
    }

    @JvmStatic
    fun buildAdRequest(): AdRequest {
        return AdRequest.Builder()
                .addTestDevice("292155582DE5805996936E281AFD1F15")
                .addTestDevice("3594245F1F82ED851D32CFE40A69DC7E")
                .addTestDevice("1EEF2F87E1B5D500465FB5408BB915AF")
                .addTestDevice("B2336A321580FF2086CAA177315D7566")
                .build()
    }

    @JvmStatic
    fun attachListener(adView: AdView) {
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adView.visibility = View.VISIBLE
            }
        })
    }

    fun shouldShowAds(): Boolean {
        // Both conditions must hold; either the PRO build or the remove-ads purchase alone turns
        // ads off.
        return !Utils.isApplicationType(Meta.ApplicationType.PRO) && !PurchaseManager.hasRemovedAds()
    }
}
