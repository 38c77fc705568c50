/*
 * Holds process-wide static state that the activities share: the names of remote-config keys, the
 * ad unit IDs read under those keys, a click counter and a flag. The splash activity writes most
 * of these fields and the ad activity reads them, so their values depend on which screens have
 * already run.
 */
package com.ValneTor;

import android.net.Uri;

import com.ValneTor.JunaidFirst__one_model.NewAppInstallModel;

import java.util.ArrayList;

public class Constant {
    public static ArrayList<String> arrKey = new ArrayList<>();
    public static NewAppInstallModel newAppInstallModel = new NewAppInstallModel();

    /**
     * Set from the remote-config boolean with the same key once the splash activity's fetch ends.
     */
    public static boolean DialogShow_Force;

    /**
     * Filled by the splash activity after its remote-config fetch ends; the ad activity reads the
     * splash unit when it loads its interstitial.
     */
    public static String ADMOB_INTERSTITIAL_Splash = "";
    public static String ADMOB_INTERSTITIAL_Home = "";
    public static String ADMOB_BANNER = "";
    public static String ADMOB_NATIVEADS = "";
    public static String ADMOB_NATIVEADS_TWO = "";
    public static String ADMOB_AppOpenADS = "";

    /**
     * Key names looked up in Firebase Remote Config; the splash activity reads five of them into
     * the ad fields above.
     */
    public static String ADMOB_INTERSTITIAL_FKEY_home = "ADMOB_INTERSTITIAL_FKEY_home";
    public static String ADMOB_INTERSTITIAL_FKEY_splash = "ADMOB_INTERSTITIAL_FKEY_splash";
    public static String ADMOB_BANNER_FKEY = "ADMOB_BANNER_FKEY";
    public static String ADMOB_NATIVEADS_FKEY = "ADMOB_NATIVEADS_FKEY";
    public static String ADMOB_NATIVEADS_FKEY_TWO = "ADMOB_NATIVEADS_FKEY_TWO";
    public static String ADMOB_APPOPENADS_FKEY = "ADMOB_APPOPENADS_FKEY";

    public static int clicks = 0;

    public static int CLICKS;
    public static Uri VIDEO_URL = null;
}
