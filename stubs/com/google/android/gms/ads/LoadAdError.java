/* Stand-in for Google Mobile Ads (no ad server here): plain, no ad ever fills. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
