/*
 * Checks on its own thread whether one URL serves audio or video, using the Content-Type and
 * length the server reports for it. It calls three callbacks in a fixed order:
 * onStartInspectingURL first, onVideoFound only on a match, then onFinishedInspectingURL with
 * whether it matched. All three run on this thread, not the UI thread, so a subclass that touches
 * views must post to the UI thread itself.
 */
package com.ValneTor.JunaidFirst__one_model;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Inspects one resource that a page loaded, off the UI thread: when the server says it is audio
 * or video, onVideoFound gets its size, type, url and the page's title.
 */
public abstract class Music_MusicDataSearch extends Thread {

    private final String url, pageUrl, pageTitle;

    public Music_MusicDataSearch(Activity activity, String url, String pageUrl, String pageTitle) {
        this.url = url;
        this.pageUrl = pageUrl;
        this.pageTitle = pageTitle;
    }

    public abstract void onStartInspectingURL();

    public abstract void onFinishedInspectingURL(boolean found);

    public abstract void onVideoFound(String size, String type, String url, String title);

    @Override
    public void run() {
        onStartInspectingURL();
        boolean found = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (pageUrl != null) {
                connection.setRequestProperty("Referer", pageUrl);
            }
            String type = connection.getContentType();
            // getContentLengthLong gives -1 when the server sends no length, so size can be "-1".
            long size = connection.getContentLengthLong();
            connection.disconnect();
            // A prefix test on the type: "audio/mp4" matches, "text/html" does not.
            if (type != null && (type.startsWith("audio") || type.startsWith("video"))) {
                found = true;
                onVideoFound(String.valueOf(size), type, url, pageTitle);
            }
        } catch (IOException | RuntimeException e) {
            // A bad URL or a network error ends here with found still false, and the finish
            // callback below still runs.
            Log.d("iaminm", "Not inspected: " + url + " " + e);
        }
        onFinishedInspectingURL(found);
    }
}
