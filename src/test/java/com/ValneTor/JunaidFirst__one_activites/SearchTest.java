/*
 * Tests the search screen against a YoutubeStandInServer that serves three .m4a files named after
 * songs. Each test reaches the screen from the launcher through Home, as a user does, and the
 * server stops after each test. The tests cover matching results, refused queries, downloads
 * handed to DownloadManager, a stream that has gone, a failed search, a file already downloaded
 * and playback of a tapped result.
 */
package com.ValneTor.JunaidFirst__one_activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.mp3music.downloader.R;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import youtube.YoutubeStandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public TemporaryFolder music = new TemporaryFolder();

    private YoutubeStandInServer server;
    private JunaidFirst_MainActivity main;
    private RecyclerView results;

    @Before
    public void searchScreenFromHome() throws Exception {
        // Resets static state before startServer sets newpipe.youtube.url, so every search in this
        // test goes to this server.
        AppStart.newProcess();
        for (String song : new String[]{"Blue Moon", "Blue Sky", "Red Sun"}) {
            // The file names give the song titles; the search results show "Blue Sky", for one.
            Files.write(new File(music.getRoot(), song + ".m4a").toPath(), song.getBytes());
        }
        server = AppStart.startServer(music.getRoot());
        JunaidFirst_HomeActivity home = AppStart.home();
        home.findViewById(R.id.btn_search).performClick();
        main = AppStart.next(home, JunaidFirst_MainActivity.class);
        results = main.findViewById(R.id.RecyclerView);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void search(String query) {
        MaterialSearchBar searchBar = main.findViewById(R.id.searchBar);
        searchBar.setText(query);
        searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Searches "blue" and waits until the list shows. It then lays the list out, because
     * RecyclerView only creates view holders during layout, and returns row 0, which is Blue Moon.
     */
    private View searchBlue() throws InterruptedException {
        search("blue");
        AppStart.waitFor(() -> results.getVisibility() == View.VISIBLE);
        results.measure(0, 0);
        results.layout(0, 0, 1000, 2000);
        return results.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void searchListsTheMatchingSongs() throws Exception {
        searchBlue();
        // "Blue Moon" and "Blue Sky" match "blue"; "Red Sun" does not.
        assertEquals(2, results.getAdapter().getItemCount());
        TextView second = results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.RVTitle);
        assertEquals("Blue Sky", second.getText().toString());
    }

    @Test
    public void forbiddenQueriesFindNothing() {
        // A query naming youtube or one given as a URL is refused: a toast and an empty list that
        // is still shown.
        for (String query : new String[]{"youtube blue", "http://blue"}) {
            search(query);
            assertEquals("Sorry, No music found.", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, results.getVisibility());
            assertEquals(0, results.getAdapter().getItemCount());
        }
    }

    @Test
    public void downloadHandsTheStreamToDownloadManager() throws Exception {
        searchBlue().findViewById(R.id.RVDownloadBtn).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // The stream URL is resolved in the background, so the test waits for the request.
        AppStart.waitFor(() -> downloads.getRequestCount() == 1);

        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // The space in the file name reaches the URL as %20.
        assertEquals(server.baseUrl() + "/files/Blue%20Moon.m4a", request.getUri().toString());
        // The saved name is the title followed by "tubedownloader.mp3", in the public Downloads
        // folder.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Blue Moontubedownloader.mp3");
        assertEquals(saved.getAbsolutePath(), request.getDestination().getPath());
    }

    @Test
    public void aSongWhoseStreamIsGoneIsNotDownloadedAsTheSongBefore() throws Exception {
        View blueMoon = searchBlue();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        blueMoon.findViewById(R.id.RVDownloadBtn).performClick();
        AppStart.waitFor(() -> downloads.getRequestCount() == 1);

        // With Blue Sky's file gone, its download must show the not-found toast and add no
        // request, not reuse Blue Moon's stream.
        assertTrue(new File(music.getRoot(), "Blue Sky.m4a").delete());
        results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.RVDownloadBtn).performClick();
        AppStart.waitFor(() -> "Sorry, No music found.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void aFailedSearchShowsAnEmptyList() throws Exception {
        // With the server already down, the search fails, yet the list is still shown, with no
        // items.
        server.stop();
        search("blue");
        AppStart.waitFor(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void aFileAlreadyThereIsNotDownloadedAgain() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // A file of the same name is already there, so a toast appears and no request is made.
        assertTrue(new File(downloads, "Blue Moontubedownloader.mp3").createNewFile());
        searchBlue().findViewById(R.id.RVDownloadBtn).performClick();
        AppStart.waitFor(() -> "File Already Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void aTappedResultPlaysItsStream() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        searchBlue().performClick();
        // mediaPlayer is set only after extraction finishes in the background, hence the wait.
        AppStart.waitFor(() -> main.mediaPlayer != null);
        assertEquals(DataSource.toDataSource(server.baseUrl() + "/files/Blue%20Moon.m4a"), shadowOf(main.mediaPlayer).getDataSource());
    }
}
