/*
 * Tests the two splash screens. Online, the splash fills Constant with its config defaults, opens
 * the splash ad screen and finishes. Offline, it opens the same screen and leaves Constant as
 * newProcess set it. The splash ad screen shows a spinner, swaps it for the enter button after
 * four seconds, and enter opens Home and finishes that screen.
 */
package com.ValneTor.JunaidFirst__one_activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;


import com.ValneTor.Constant;
import com.free.mp3music.downloader.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void newProcess() throws ReflectiveOperationException {
        // Constant starts as "" and false, so any value a test sees was set by this test's splash.
        AppStart.newProcess();
    }

    @Test
    public void onlineReadsTheConfigDefaultsThenOpensTheSplashAdScreen() {
        JunaidFirst_SplashActivity splash = Robolectric.buildActivity(JunaidFirst_SplashActivity.class).create().get();
        AppStart.next(splash, JunaidFirst_SplashAdActivity.class);

        // The five ids and the dialog flag must equal the defaults that the splash reads when
        // online.
        assertEquals("ca-app-pub-3940256099942544/6300978111", Constant.ADMOB_BANNER);
        assertEquals("ca-app-pub-3940256099942544/1033173712", Constant.ADMOB_INTERSTITIAL_Home);
        assertEquals("ca-app-pub-3940256099942544/8691691433", Constant.ADMOB_INTERSTITIAL_Splash);
        assertEquals("ca-app-pub-3940256099942544/2247696110", Constant.ADMOB_NATIVEADS);
        assertEquals("ca-app-pub-3940256099942544/1044960115", Constant.ADMOB_NATIVEADS_TWO);
        assertTrue(Constant.DialogShow_Force);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineOpensTheSplashAdScreenWithoutConfig() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the splash treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        JunaidFirst_SplashActivity splash = Robolectric.buildActivity(JunaidFirst_SplashActivity.class).create().get();

        AppStart.next(splash, JunaidFirst_SplashAdActivity.class);
        // Still "" and false: nothing was read from config.
        assertEquals("", Constant.ADMOB_BANNER);
        assertFalse(Constant.DialogShow_Force);
    }

    @Test
    public void enterShowsAfterFourSecondsAndOpensHome() {
        JunaidFirst_SplashActivity splash = Robolectric.buildActivity(JunaidFirst_SplashActivity.class).create().get();
        JunaidFirst_SplashAdActivity splashAd = AppStart.next(splash, JunaidFirst_SplashAdActivity.class);
        View enter = splashAd.findViewById(R.id.btn_enter);
        View spinner = splashAd.findViewById(R.id.spin_kit);
        assertEquals(View.GONE, enter.getVisibility());
        assertEquals(View.VISIBLE, spinner.getVisibility());

        // Moves the main looper's clock ahead four seconds, so the task the screen posted with
        // that delay runs.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertEquals(View.GONE, spinner.getVisibility());

        enter.performClick();
        AppStart.next(splashAd, JunaidFirst_HomeActivity.class);
        // Leaving for Home finishes the splash ad screen, so back does not return to it.
        assertTrue(splashAd.isFinishing());
    }
}
