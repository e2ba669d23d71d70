// Stand-in for the ads SDK (not served by any registry here): called members only, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view that draws nothing. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
