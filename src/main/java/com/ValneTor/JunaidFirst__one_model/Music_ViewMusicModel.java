/*
 * Pairs a display title with the Uri of one video; both fields are public, so callers can bypass
 * the getters.
 */
package com.ValneTor.JunaidFirst__one_model;

import android.net.Uri;

public class Music_ViewMusicModel {
    public String Title;
    public Uri videoUri;

    public String getTitle() {
        return Title;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public Music_ViewMusicModel(String title, Uri videoUri) {
        Title = title;
        this.videoUri = videoUri;
    }
}
