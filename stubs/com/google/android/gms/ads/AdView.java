/* Stand-in for Google Mobile Ads (no ad server here): plain, no ad ever fills. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** The banner: an empty view, since no ad fills. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
