// Stand-in for the ad service SDK's interstitial (the ad service is not rebuilt here and no server
// is reached). It answers as the service would, later on the main looper: a load reports
// onAdLoaded() to the listener set last, or onAdFailedToLoad(code) while a test's own call of
// setLoadsFailWith made loads fail; show() of a loaded ad reports onAdOpened().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private static Integer loadErrorCode = null;

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = false;
        final Integer errorCode = loadErrorCode;
        post(() -> {
            if (errorCode == null) {
                loaded = true;
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(errorCode);
            }
        });
    }

    public void show() {
        if (loaded) {
            loaded = false;
            post(() -> adListener.onAdOpened());
        }
    }

    /** For tests only: later loads fail with errorCode, or succeed again when it is null. */
    public static void setLoadsFailWith(Integer errorCode) {
        loadErrorCode = errorCode;
    }

    private static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
