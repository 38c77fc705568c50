/*
 * Shows a waiting screen. While it waits, it loads a full-screen interstitial ad with the splash
 * ad unit from Constant, sets up the NewPipe extractor with a downloader, and asks for ad consent.
 * After four seconds the spinner gives way to an enter button. A tap shows the interstitial if one
 * has loaded, and otherwise opens the home screen directly. When an ad is shown, its callbacks
 * move to home after the ad closes or fails to show. onCreate resets the public static settings to
 * fixed values each time the activity is created.
 */
package com.ValneTor.JunaidFirst__one_activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ValneTor.Constant;
import com.ValneTor.JunaidFirst__one_asynctask.DownloaderImpl;
import com.free.mp3music.downloader.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.net.MalformedURLException;
import java.net.URL;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.localization.Localization;

public class JunaidFirst_SplashAdActivity extends AppCompatActivity {

    Button btn_enter;
    public static String AppUrl;
    /**
     * Public statics that onCreate sets, so other code sees these values only after this activity
     * has been created.
     */
    public static int AlertActivation, Inter_is_onCreate;
    public static String YesButton, NoButton, countryCodeValue;
    public static String admob_App_id, admob_banner_ad, admob_interstitial_ad;
    public static String ImgUrl, APIUrl;
    SpinKitView spinKitView;
    private ConsentForm form;
    /**
     * Non-null only from a successful load until the ad is shown or fails to show. The enter
     * button branches on this field.
     */
    private InterstitialAd mInterstitialAd;
    private String TAG = "sufi";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad__junaidfirst);


        //admob initialize
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, so nothing waits for initialization and the ad
            // load below starts at once.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Uses the splash unit ID that the previous activity copied from remote config. If that
        // activity skipped the fetch, the field keeps whatever it held before.
        InterstitialAd.load(this, Constant.ADMOB_INTERSTITIAL_Splash, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Storing the ad makes the enter button show it instead of going straight
                        // home. If the load finishes after the tap, the tap has already gone home.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            // After a shown ad, navigation to home happens here, once the user
                            // closes the ad, or when the ad fails to show.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                Intent newin = new Intent(JunaidFirst_SplashAdActivity.this, JunaidFirst_HomeActivity.class);
                                startActivity(newin);
                                JunaidFirst_SplashAdActivity.this.finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                // Go home as after a closed ad, and drop the ad so no tap tries it again.
                                mInterstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Set the ad reference to null so you don't show the ad a second time.

                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Without an ad, a tap on enter opens the home screen directly.
                        mInterstitialAd = null;
                    }
                });

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Stores the country code of the current mobile network in a public static field.
        countryCodeValue = tm.getNetworkCountryIso();
        // Registers the downloader and an English localization with NewPipe for the whole process,
        // so later extractor calls use them.
        NewPipe.init(getDownloader(), new Localization("en", "usa"));

        //admob
        admob_App_id = "";
        // These are reset on every creation, so values that earlier runs stored in the statics do
        // not carry over.
        admob_banner_ad = "";
        admob_interstitial_ad = "";
        Inter_is_onCreate = 0;
        ImgUrl = "";

        AlertActivation = 0;
        AppUrl = "http";
        YesButton = "";
        NoButton = "";
        APIUrl = "";

        btn_enter = findViewById(R.id.btn_enter);
        spinKitView = findViewById(R.id.spin_kit);

        // A four-second wait. The 800 ms ticks do nothing; only onFinish acts.
        new CountDownTimer(4000, 800) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // Swaps the spinner for the enter button once the wait ends.
                btn_enter.setVisibility(View.VISIBLE);
                spinKitView.setVisibility(View.GONE);



            }
        }.start();

        // On the ad path, the ad callbacks open home after the ad closes or fails. On the no-ad
        // path, home opens here. Either way this activity finishes, so Back skips it.
        btn_enter.setOnClickListener(v -> {

            if (mInterstitialAd != null) {
                // No navigation here; it waits for the dismiss callback or the failure callback.
                mInterstitialAd.show(JunaidFirst_SplashAdActivity.this);
            } else {
                Intent newin = new Intent(JunaidFirst_SplashAdActivity.this, JunaidFirst_HomeActivity.class);
                startActivity(newin);
                JunaidFirst_SplashAdActivity.this.finish();
            }

        });

        requestConsent();
    }

    /**
     * Builds the downloader that onCreate passes to NewPipe.init.
     */
    public Downloader getDownloader() {
        return DownloaderImpl.init(null);
    }

    /**
     * Runs two independent steps: an asynchronous consent-status update that only logs its
     * outcome, and a consent form that shows itself as soon as it has loaded. The status result
     * does not decide whether the form appears.
     */
    private void requestConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);

        // The publisher ID comes from a string resource. The listener receives the resulting
        // status or an error text.
        String[] publisherIds = {getString(R.string.admob_publisher_id)};

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Log.e("sufi", consentInformation.toString());
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Log.e("sufi", errorDescription);
            }
        });
        // Create ConsentForm.
        URL privacyURL = null;
        // If the privacy URL resource is malformed, the exception is printed and the builder
        // receives null.
        try {
            privacyURL = new URL(getString(R.string.privacy_url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        form = new ConsentForm.Builder(this, privacyURL)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        Log.d(TAG, "Requesting Consent: onConsentFormLoaded");
                        // Shows the form as soon as it loads, whatever consent status was reported
                        // above.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        Log.d(TAG, "Requesting Consent: onConsentFormOpened");
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        Log.d(TAG, "Requesting Consent: onConsentFormClosed");
                        // Closing the form only logs the user's choice; the status is not stored
                        // here.
                        if (userPrefersAdFree) {
                            Log.d(TAG, "Requesting Consent: User prefers AdFree");
                        } else {
                            Log.d(TAG, "Requesting Consent: Requesting consent again");
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Log.d(TAG, "Requesting Consent: onConsentFormError. Error - " + errorDescription);
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();

        // Starts loading the form. From here on, the listener above drives what happens.
        form.load();
    }

}
