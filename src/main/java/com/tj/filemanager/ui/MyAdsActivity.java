/*
 * Wraps one interstitial ad. setInterstitialAd attaches the listener and starts the first load.
 * showIfLoaded shows the ad only when one is ready and records the caller's request id. getReqId
 * returns the id of the last request that showed an ad.
 */
package com.tj.filemanager.ui;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

// Not an Android activity: a helper that loads and shows interstitials.
public class MyAdsActivity {
    private final InterstitialAd interstitialAd;
    private int reqId;

    public MyAdsActivity(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
    }

    public void setInterstitialAd(AdListener listener) {
        interstitialAd.setAdListener(listener);
        requestNewInterstitial();
    }

    public void requestNewInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean showIfLoaded(int reqId) {
        // When nothing is loaded, the stored id stays as it was and false tells the caller to go
        // on without an ad.
        if (!interstitialAd.isLoaded())
            return false;
        // Set before show(), so a listener that reads getReqId during the show sees this request.
        this.reqId = reqId;
        interstitialAd.show();
        return true;
    }

    public int getReqId() {
        return reqId;
    }
}
