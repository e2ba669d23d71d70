/*
 * Main screen that takes a text and a repeat count, checks both and opens a second screen to build
 * the repeated text. The result comes back through one shared launcher, which writes the returned
 * text into the input field and closes the progress dialog. An interstitial ad is loaded at start
 * and shown right after the text screen is launched. Closing it loads the next ad and opens
 * another screen with the current input. A banner ad is sized after layout and follows the
 * activity's pause, resume and destroy. Clipboard pastes add to the input, with a space before
 * every paste after the first. The click handlers assume onCreate has already bound the two
 * fields.
 */
package com.galvarex.repeattext;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;
import java.util.List;

import network.InternetChecker;

public class MainActivity extends AppCompatActivity {
    public EditText inputText;
    public EditText repeatCountText;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created anew by each accepted more or more2 click and dismissed by the result callback; a
     * new click replaces the reference.
     */
    public ProgressDialog progressDialog;
    /**
     * Stays 0 until the first paste succeeds and then stays 1 for the activity's life; nothing
     * resets it.
     */
    public int pasteState = DEFAULT_INDEX;
    public String repeatCount;
    public String textToSend;
    public FrameLayout adContainer;
    public AdView adView;
    /**
     * Null until an ad loads, and set back to null when that ad is shown or a load fails, so
     * callers check it before showing.
     */
    public InterstitialAd interstitialAd;
    public ActivityResultLauncher<Intent> resultLauncher;


    /**
     * AndroidX requires result launchers to be registered before the activity starts, which is why
     * registration happens in the constructor.
     */
    public MainActivity() {
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),

                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(final ActivityResult result) {

                        // The returned text replaces whatever is in the input field.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                //لاجل اظهار الرسالة
                                String getText = data.getStringExtra("result");
                                // A missing "result" extra gives null here, and the field is
                                // updated anyway.
                                inputText.setText(getText);

                            }
                        }

                        // Any result closes the progress dialog opened by more() or more2().
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }


    /**
     * Sends the current input to Main9Activity through the shared launcher, so its result also
     * replaces the input field; no dialog is opened here.
     */
    public void img2(View arg0) {
        textToSend = inputText.getText().toString();

        Intent in = new Intent(this, Main9Activity.class);
        in.putExtra("text", textToSend);
        resultLauncher.launch(in, null);

    }

    public void more(View v) {

        // Connectivity is checked first; when offline the user only gets a toast and nothing is
        // checked or launched.
        InternetChecker internetStatusChecker = new InternetChecker(getApplicationContext(), 7);
        if (internetStatusChecker.isConnected()) {


            // Both fields empty: both hints are set; otherwise only the empty one's.
            if (inputText.getText().toString().equals("") && repeatCountText.getText().toString().equals("")) {

                inputText.setHint(R.string.emptyhint);
                repeatCountText.setHint(R.string.emptyhint1);
            } else {
                if (inputText.getText().toString().equals("")) {
                    inputText.setHint(R.string.emptyhint);
                } else {
                    if (repeatCountText.getText().toString().equals("")) {
                        repeatCountText.setHint(R.string.emptyhint1);
                    } else {
                        // Only the length is checked: "99999" goes through, while "123456" is
                        // cleared and gets a hint instead.
                        if (repeatCountText.getText().toString().length() > 5) {

                            repeatCountText.setText("");
                            repeatCountText.setHint(R.string.num_textrepet);
                        } else {

                            // The dialog is shown, then given the custom layout and a transparent
                            // window background, so only that layout is visible.
                            progressDialog = new ProgressDialog(this);
                            progressDialog.show();
                            progressDialog.setContentView(R.layout.progressdialog);
                            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            String text = inputText.getText().toString();
                            repeatCount = repeatCountText.getText().toString();
                            Intent intent = new Intent(this, Main19Activity.class);
                            // This value, 11 here and 22 in more2, is the only difference between
                            // the two handlers; the text goes twice, under "text" and "text6", and
                            // the count goes as a string.
                            intent.putExtra("key11", 11);
                            intent.putExtra("text", text);
                            intent.putExtra("text5", repeatCount);
                            intent.putExtra("text6", text);
                            resultLauncher.launch(intent, null);

                            // The ad is shown over the screen that was just launched; closing it
                            // also launches Main2Activity through the same launcher.
                            if (interstitialAd != null) {
                                interstitialAd.show(MainActivity.this);
                            }
                        }
                    }
                }
            }
        }else {
                Toast.makeText(this, R.string.internet_sta, Toast.LENGTH_SHORT).show();
            }

        }



        /**
         * Same checks and launch as more, except that key11 is 22.
         */
        public void more2 (View v){

            InternetChecker internetStatusChecker = new InternetChecker(getApplicationContext(), 7);
            if (internetStatusChecker.isConnected()) {



                if (inputText.getText().toString().equals("") && repeatCountText.getText().toString().equals("")) {

                    inputText.setHint(R.string.emptyhint);
                    repeatCountText.setHint(R.string.emptyhint1);
                } else {
                    if (inputText.getText().toString().equals("")) {
                        inputText.setHint(R.string.emptyhint);
                    } else {
                        if (repeatCountText.getText().toString().equals("")) {
                            repeatCountText.setHint(R.string.emptyhint1);
                        } else {
                            if (repeatCountText.getText().toString().length() > 5) {

                                repeatCountText.setText("");
                                repeatCountText.setHint(R.string.num_textrepet);
                            } else {

                                progressDialog = new ProgressDialog(this);
                                progressDialog.show();
                                progressDialog.setContentView(R.layout.progressdialog);
                                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                String text = inputText.getText().toString();
                                repeatCount = repeatCountText.getText().toString();
                                Intent intent = new Intent(this, Main19Activity.class);
                                intent.putExtra("key11", 22);
                                intent.putExtra("text", text);
                                intent.putExtra("text5", repeatCount);
                                intent.putExtra("text6", text);
                                resultLauncher.launch(intent, null);

                                if (interstitialAd != null) {
                                    interstitialAd.show(MainActivity.this);
                                }
                            }
                        }
                    }
                }
            }else
            {
                Toast.makeText(this, R.string.internet_sta, Toast.LENGTH_SHORT).show();

            }
        }


        @Override
        public void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);

            // The completion listener does nothing, and the ad loads below do not wait for it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            inputText = findViewById(R.id.ed1);
            repeatCountText = findViewById(R.id.ed2);

            // The same unit ID is used for the first interstitial load and for every reload after
            // an ad is closed.
            final String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

            // This request is also reused by the reload in the dismissal callback.
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error.
                    interstitialAd = null;

                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {

                    interstitialAd = ad;
                    // Keeping this callback lets the reload reuse it, so the cycle of load, show,
                    // close and load again goes on.
                    final InterstitialAdLoadCallback loadCallback = this;

                    // Closing the interstitial opens Main2Activity with the current input and
                    // loads the next ad, as a shown ad can't be shown again.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The reload starts before the next screen opens, so a new ad can be
                            // ready for the next click.
                            InterstitialAd.load(MainActivity.this, AD_UNIT_ID, adRequest, loadCallback);

                            String textToSend = inputText.getText().toString();
                            Intent in = new Intent(MainActivity.this, Main2Activity.class);
                            in.putExtra("text", textToSend);
                            resultLauncher.launch(in, null);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError loadAdError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clearing the field on show means a click before the reload finishes
                            // finds null and does not show the same ad again.
                            interstitialAd = null;

                        }
                    });
                }
            };

            //لاجل تعيين جهاز تجريبي
            List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
            // Set before the interstitial load starts, so that first request is covered too.
            RequestConfiguration configuration = new RequestConfiguration
                    .Builder()
                    .setTestDeviceIds(testDeviceIds)
                    .build();
            MobileAds.setRequestConfiguration(configuration);
            InterstitialAd.load(this, AD_UNIT_ID, adRequest, interstitialAdLoadCallback);


            adContainer = findViewById(R.id.ad_view_container);
            // Posting delays this work until the container has been laid out, so getWidth can give
            // its real width.
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    // Create an ad.

                    adView = new AdView(MainActivity.this);
                    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

                    // Clearing the container first keeps only one banner inside it.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);

                    // Determine the screen width (less decorations) to use for the ad width.
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float density = outMetrics.density;

                    float adWidthPixels = adContainer.getWidth();


                    // If the ad hasn't been laid out, default to the full screen width.
                    if (adWidthPixels == 0) {
                        adWidthPixels = outMetrics.widthPixels;
                    }

                    // Converts pixels to density-independent units, e.g. 1080 px at density 2.75
                    // gives 392.
                    int adWidth = (int) (adWidthPixels / density);

                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MainActivity.this, adWidth);
                    adView.setAdSize(adSize);

                    // Start loading the ad in the background.
                    AdRequest adRequest = new AdRequest.Builder().build();


                    adView.loadAd(adRequest);

                }
            });


        }


        @Override
        public void onPause () {
            // The banner is paused before super.onPause and resumed after super.onResume.
            if (adView != null) {
                adView.pause();
            }
            super.onPause();

        }


        public void back (View view){
            finish();
        }

        public void onResume () {
            super.onResume();

            if (adView != null) {
                adView.resume();
            }
        }

        @Override
        public void onDestroy () {
            if (adView != null) {
                // The banner is destroyed before the activity's own teardown.
                adView.destroy();
            }
            super.onDestroy();
        }


        /**
         * pasteState is not reset here, so the next paste into the cleared field still adds a
         * leading space.
         */
        public void imgdelete (View v){
            inputText.setText("");

        }


        public void textpast (View view){

            try{

                // An empty clipboard or an item with no text throws here, and the catch below
                // leaves the field unchanged.
                ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = clipboard.getPrimaryClip();
                ClipData.Item item = clipData.getItemAt(0);

                // The first paste adds the text directly and later ones add a space first: "ab"
                // plus "cd" gives "abcd", then "ef" gives "abcd ef".
                if (pasteState == DEFAULT_INDEX) {
                    String text1 = inputText.getText().toString();
                    inputText.setText(text1 + item.getText().toString());

                    Toast toast = Toast.makeText(MainActivity.this, R.string.pastmassege, Toast.LENGTH_SHORT);
                    toast.show();

                    pasteState = 1;
                } else {
                    String text = inputText.getText().toString();
                    inputText.setText(text + " " + item.getText().toString());
                    Toast toast = Toast.makeText(MainActivity.this, R.string.pastmassege, Toast.LENGTH_SHORT);
                    toast.show();
                }


            } catch (Exception e) {
            }
        }

        public void about (View view){
            // Started with startActivity rather than the launcher, so no result comes back and the
            // input field stays as it is.
            Intent i = new Intent(MainActivity.this, Main2Activity.class);
            startActivity(i);
        }


    }
