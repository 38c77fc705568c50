/*
 * Robolectric tests for Home. Before each test, Home has two empty downloads: a.mp3, which carries
 * an album tag, and b.mp4, which carries none. Home is reached from the launcher, as a user
 * reaches it. The tests cover the listing with albums, playing a tapped row, deleting behind a
 * confirm dialog, sharing audio directly and video after a media scan, and the notification that
 * the scheduled worker posts.
 */
package com.ValneTor.JunaidFirst__one_activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ValneTor.JunaidFirst__one_adapters.FilesAdapter;
import com.free.mp3music.downloader.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private File mp3, mp4;
    private JunaidFirst_HomeActivity home;
    private ListView list;

    @Before
    public void homeWithTwoDownloads() throws Exception {
        // Clears the static config and the WorkManager singleton, so this test's Home enqueues its
        // work in this test's application.
        AppStart.newProcess();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The folder may not exist yet, and createNewFile below needs it.
        downloads.mkdirs();
        // As on a device, the public Downloads folder lies in the external storage directory
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        mp3 = new File(downloads, "a.mp3");
        mp4 = new File(downloads, "b.mp4");
        assertTrue(mp3.createNewFile() && mp4.createNewFile());
        // Empty media info for every source lets the shadow player accept any path that is set as
        // its data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Only a.mp3 gets an album; album() turns the missing tag of b.mp4 into "".
        ShadowMediaMetadataRetriever.addMetadata(mp3.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_ALBUM, "Blue Album");
        // Home reads Downloads in onResume, so both files must exist before it is reached.
        home = AppStart.home();
        list = home.findViewById(R.id.list_files);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    /**
     * Finds a file's row by its path, or returns -1 when it is not listed; listFiles gives no
     * fixed order, so tests cannot assume a.mp3 is row 0.
     */
    private int row(File file) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((FilesAdapter) list.getAdapter()).getItem(i).getPath().equals(file.getAbsolutePath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a fresh row view for the file and clicks one of its buttons, as a tap on that row
     * would.
     */
    private void click(File file, int id) {
        list.getAdapter().getView(row(file), null, list).findViewById(id).performClick();
    }

    /**
     * Clicks a button of the newest dialog, then idles the main looper so the work it posts, such
     * as a refresh or a toast, has run before the asserts.
     */
    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheDownloadsWithTheirAlbumsAndPlaysTheOneTapped() {
        assertEquals(2, list.getAdapter().getCount());
        View mp3Row = list.getAdapter().getView(row(mp3), null, list);
        assertEquals("a.mp3", ((TextView) mp3Row.findViewById(R.id.item_textview)).getText().toString());
        assertEquals("Blue Album", ((TextView) mp3Row.findViewById(R.id.item_textdesc)).getText().toString());
        View mp4Row = list.getAdapter().getView(row(mp4), null, list);
        assertEquals("b.mp4", ((TextView) mp4Row.findViewById(R.id.item_textview)).getText().toString());
        assertEquals("", ((TextView) mp4Row.findViewById(R.id.item_textdesc)).getText().toString());

        // A row click reaches playMusic, which stores the new player in home.mediaPlayer.
        list.getAdapter().getView(row(mp3), null, list).performClick();
        assertEquals(DataSource.toDataSource(mp3.getAbsolutePath()), shadowOf(home.mediaPlayer).getDataSource());
    }

    @Test
    public void deleteAsksThenDeletesOrKeeps() {
        click(mp3, R.id.item_remove);
        // Cancel keeps the file and both rows.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(mp3.exists());
        assertEquals(2, list.getAdapter().getCount());

        click(mp3, R.id.item_remove);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(mp3.exists());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(home.getString(R.string.file_deleted), ShadowToast.getTextOfLatestToast());

        // The file goes behind the app's back, so confirming its removal must show the path error
        // rather than the deleted message.
        assertTrue(mp4.delete());
        click(mp4, R.id.item_remove);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(home.getString(R.string.file_patch_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesAudioAsAudioAndOtherFilesAsVideoAfterTheScan() {
        // Sharing starts a chooser whose EXTRA_INTENT carries the ACTION_SEND with the type and
        // the file-provider URI.
        click(mp3, R.id.item_share);
        Intent audio = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, audio.getAction());
        assertEquals("audio/*", audio.getType());
        Uri stream = audio.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.free.mp3music.downloader.fileprovider/downloads/a.mp3", stream.toString());

        click(mp4, R.id.item_share);
        // Other files are first handed to the media scanner; nothing is shared until its callback
        // arrives.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(mp4.getAbsolutePath()));
        // Robolectric's scanner never calls back: answer as a finished scan would
        Uri scanned = Uri.parse("content://media/external/video/media/1");
        ((FilesAdapter) list.getAdapter()).shareScannedVideo(mp4.getAbsolutePath(), mp4.getAbsolutePath(), scanned);
        Intent video = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", video.getType());
        assertEquals(scanned, video.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theScheduledWorkerPostsTheNotificationThatOpensTheSplash() throws Exception {
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The worker runs off the main thread, so the looper is driven until notification 1
        // appears.
        AppStart.waitFor(() -> shadowOf(notifications).getNotification(1) != null);

        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("juniadmusicone", notification.getChannelId());
        assertEquals(home.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        assertTrue(shadowOf(notification).getContentText().toString().startsWith("search unlimited musics and songs"));
        // The notification's content intent opens the splash.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(JunaidFirst_SplashActivity.class.getName(), opens.getComponent().getClassName());
    }
}
