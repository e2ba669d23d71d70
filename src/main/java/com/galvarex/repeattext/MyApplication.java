package com.galvarex.repeattext;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Application entry point that sets up ads before any activity starts.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        //this Code For Initialize the AppOpenManager
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // AppOpenManager is constructed only once the SDK is ready; its constructor registers
            // it, so keeping no reference is enough.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Creating a new AppOpenManager instance is initializing it as well.
                new AppOpenManager(MyApplication.this);
            }
        });
    }
}
