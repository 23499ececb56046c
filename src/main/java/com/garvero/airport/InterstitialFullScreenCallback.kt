/*
 * Handles a MainActivity interstitial ad's full-screen events: when the ad shows, the activity's
 * stored ad is cleared and a new load begins, and dismissing the ad starts another load.
 */
package com.garvero.airport

import com.google.android.gms.ads.FullScreenContentCallback
import com.garvero.airport.common.logd

class InterstitialFullScreenCallback(private val activity: MainActivity) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        logd("interstitial Ad was dismissed.")
        activity.loadInterstitialAd()
    }

    override fun onAdShowedFullScreenContent() {
        logd(" interstitial Ad showed fullscreen content.")
        activity.mInterstitialAdmob = null
        activity.loadInterstitialAd()
    }
}
