/*
 * Decides at launch whether to refresh ad settings. With a connected network it fetches Firebase
 * Remote Config, copies the results into the shared static fields of Constant, then opens the ad
 * splash screen. Without a network it opens that screen at once. Both paths finish this activity,
 * so Back does not return to it. On the fetch path the handoff happens inside a completion
 * callback, after the fetch has ended, whether or not it succeeded.
 */
package com.ValneTor.JunaidFirst__one_activites;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ValneTor.Constant;
import com.free.mp3music.downloader.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class JunaidFirst_SplashActivity extends AppCompatActivity {

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // has to come before isConnected.
        NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetwork != null) { // a network is available
            if (activeNetwork.isConnected()) {
                fetchAdIds();
            } else {
                // A network that exists but is not connected is treated like no network: the fetch
                // is skipped and the shared fields keep their current values.
                startActivity(new Intent(JunaidFirst_SplashActivity.this, JunaidFirst_SplashAdActivity.class));
                finish();
            }
        } else {
            // not connected to the internet
            startActivity(new Intent(JunaidFirst_SplashActivity.this, JunaidFirst_SplashAdActivity.class));
            finish();
        }
    }

    /**
     * Starts an asynchronous fetch and returns straight away. On this path, navigation happens
     * only inside the completion listener.
     */
    private void fetchAdIds() {

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        //Configure Firebase Remote Config settings.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(10)
                .build();
        // With a ten-second minimum interval, launches closer together than that get cached values
        // instead of a network fetch.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        //set in app defaults
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remoteconfig);


        //fetch
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                // getResult is true only when newly fetched values were activated. A failure only
                // skips this log line; the reads below still run.
                if (task.isSuccessful()) {
                    Log.d("TAG", "Config params updated: " + task.getResult());
                }

                // These reads run once the fetch has ended, so they return the values it
                // activated, or the in-app defaults and earlier values when it failed.
                Constant.ADMOB_BANNER = mFirebaseRemoteConfig.getString(Constant.ADMOB_BANNER_FKEY);
                Constant.ADMOB_INTERSTITIAL_Home = mFirebaseRemoteConfig.getString(Constant.ADMOB_INTERSTITIAL_FKEY_home);
                Constant.ADMOB_INTERSTITIAL_Splash = mFirebaseRemoteConfig.getString(Constant.ADMOB_INTERSTITIAL_FKEY_splash);
                Constant.ADMOB_NATIVEADS = mFirebaseRemoteConfig.getString(Constant.ADMOB_NATIVEADS_FKEY);
                Constant.ADMOB_NATIVEADS_TWO = mFirebaseRemoteConfig.getString(Constant.ADMOB_NATIVEADS_FKEY_TWO);

                // A key that is missing from both the fetched values and the defaults reads as
                // false.
                Constant.DialogShow_Force = mFirebaseRemoteConfig.getBoolean("DialogShow_Force");

                Log.d("TAG", "VALUES" + Constant.ADMOB_BANNER + " :: " + Constant.ADMOB_INTERSTITIAL_Home + " :: " + Constant.ADMOB_NATIVEADS);
                // Reached on success and on failure alike, so the user moves on once the fetch has
                // ended.
                startActivity(new Intent(JunaidFirst_SplashActivity.this, JunaidFirst_SplashAdActivity.class));
                finish();
            }
        });
    }
}
