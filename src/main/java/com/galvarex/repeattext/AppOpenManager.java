/*
 * Registers for every activity's lifecycle when built and starts one ad load at once. A count of
 * started activities marks the step from none to one. On that step, unless the last stop was a
 * configuration change, the held ad is shown over the starting activity and a fresh load begins,
 * whose callback then replaces or clears the held ad.
 */
package com.galvarex.repeattext;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad when the app comes to the foreground, and loads the next one.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private static final String AD_UNIT_ID = "YOUR_APP_OPEN_AD_UNIT_ID";

    private final Application application;
    /**
     * Null means nothing is ready to show: not loaded yet, failed to load, or already taken by
     * onActivityStarted.
     */
    public AppOpenAd appOpenAd;
    private int startedActivities;
    private boolean changingConfigurations;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    private void loadAd() {
        AppOpenAd.load(application, AD_UNIT_ID, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        appOpenAd = null;
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first started activity means the app came to the foreground, unless the last
        // one stopped only to be recreated, as on rotation.
        if (startedActivities++ == 0 && !changingConfigurations && appOpenAd != null) {
            // Clearing the field before show stops a later foreground entry from showing the same
            // ad again; the new load fills it when its callback runs.
            AppOpenAd ad = appOpenAd;
            appOpenAd = null;
            ad.show(activity);
            loadAd();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only the latest stop counts: after a rotation the recreated activity starts with the
        // count back at 0, sees true here and skips the ad.
        changingConfigurations = activity.isChangingConfigurations();
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
