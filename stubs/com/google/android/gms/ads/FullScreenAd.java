// Stand-in for the ads SDK (not served by any registry here): called members only, no network.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** What the interstitial and app-open ads share: loading hands an ad over, showing draws nothing. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    protected static <T> void deliver(T ad, AdLoadCallback<T> loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports shown, then dismissed, at once, unlike the SDK.
     */
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
