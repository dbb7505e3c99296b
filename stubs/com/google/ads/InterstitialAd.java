package com.google.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad network's interstitial ad, which is not rebuilt here: a request is only
 * logged, and no ad is shown.
 */
public class InterstitialAd {
	public InterstitialAd(Activity activity) {
	}

	public void loadAd() {
		Log.i("InterstitialAd", "ad requested");
	}
}
