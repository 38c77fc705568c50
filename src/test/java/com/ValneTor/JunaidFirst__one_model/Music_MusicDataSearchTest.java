/*
 * Runs Music_MusicDataSearch against a YoutubeStandInServer whose folder holds one three-byte .m4a
 * file. It records the callbacks in the order they arrive, for a media file, for a page that is
 * not media, and for a URL that cannot be opened.
 */
package com.ValneTor.JunaidFirst__one_model;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import youtube.YoutubeStandInServer;

@RunWith(RobolectricTestRunner.class)
public class Music_MusicDataSearchTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** What one inspection reported: the found media's size, type, url and title, then whether it found one. */
    private List<String> inspect(String url) throws InterruptedException {
        List<String> reported = new ArrayList<>();
        Music_MusicDataSearch search = new Music_MusicDataSearch(null, url, "http://page", "Page title") {
            public void onStartInspectingURL() {
                reported.add("start");
            }

            public void onFinishedInspectingURL(boolean found) {
                reported.add("found " + found);
            }

            public void onVideoFound(String size, String type, String url, String title) {
                reported.add(size + " " + type + " " + url + " " + title);
            }
        };
        // join waits until run has made every callback, so the list is complete and visible to
        // this thread when it is returned.
        search.start();
        search.join();
        return reported;
    }

    @Test
    public void reportsAudioOnlyAndAlwaysFinishes() throws Exception {
        Files.write(new File(folder.getRoot(), "Song.m4a").toPath(), new byte[]{1, 2, 3});
        YoutubeStandInServer server = new YoutubeStandInServer(folder.getRoot(), 0);
        try {
            String song = server.baseUrl() + "/files/Song.m4a";
            // "3" is the file's length in bytes, and the server gives the .m4a file the type
            // audio/mp4.
            assertEquals(List.of("start", "3 audio/mp4 " + song + " Page title", "found true"), inspect(song));
            // The search page is not audio or video, so onVideoFound is skipped.
            assertEquals(List.of("start", "found false"), inspect(server.baseUrl() + "/results?search_query=song"));
            // A URL that cannot be inspected still gets both the start and the finish callbacks.
            assertEquals(List.of("start", "found false"), inspect("data:text/plain,x"));
        } finally {
            server.stop();
        }
    }
}
