package com.ValneTor.JunaidFirst__one_activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;

import com.ValneTor.Constant;
import com.free.mp3music.downloader.R;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import youtube.YoutubeStandInServer;

/**
 * Starts the app from its launcher activity under Robolectric, as the tests do:
 * mvn test -Dtest=AppStart -Dmusic.dir=FOLDER_OF_M4A_FILES [-Dquery=WORDS]
 * runs the YouTube stand-in server over the folder, points the app at it, walks from the splash
 * to Home and the search screen and searches the query.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Forgets what an earlier test left in static state, as a new process would: the config
     * values and the WorkManager bound to the earlier test's application.
     */
    static void newProcess() throws ReflectiveOperationException {
        Constant.ADMOB_BANNER = Constant.ADMOB_INTERSTITIAL_Home = Constant.ADMOB_INTERSTITIAL_Splash = "";
        Constant.ADMOB_NATIVEADS = Constant.ADMOB_NATIVEADS_TWO = "";
        Constant.DialogShow_Force = false;
        WorkManagerImpl.setDelegate(null);
        Field defaultInstance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
    }

    /** The activity that from started last, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Home, reached from the launcher as a user reaches it: splash, splash ad screen, enter. */
    static JunaidFirst_HomeActivity home() {
        JunaidFirst_SplashActivity splash = Robolectric.buildActivity(JunaidFirst_SplashActivity.class).create().get();
        JunaidFirst_SplashAdActivity splashAd = next(splash, JunaidFirst_SplashAdActivity.class);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        splashAd.findViewById(R.id.btn_enter).performClick();
        return next(splashAd, JunaidFirst_HomeActivity.class);
    }

    /** Runs the main looper until condition holds, while background tasks go on. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    static YoutubeStandInServer startServer(File folder) throws Exception {
        YoutubeStandInServer server = new YoutubeStandInServer(folder, 0);
        System.setProperty("newpipe.youtube.url", server.baseUrl());
        return server;
    }

    @Test
    public void start() throws Exception {
        newProcess();
        YoutubeStandInServer server = startServer(new File(System.getProperty("music.dir", ".")));
        JunaidFirst_HomeActivity home = home();
        ListView downloads = home.findViewById(R.id.list_files);
        System.out.println("Home: " + downloads.getCount() + " downloaded files; YouTube stand-in at " + server.baseUrl());
        home.findViewById(R.id.btn_search).performClick();
        JunaidFirst_MainActivity main = next(home, JunaidFirst_MainActivity.class);
        MaterialSearchBar searchBar = main.findViewById(R.id.searchBar);
        searchBar.setText(System.getProperty("query", ""));
        searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = main.findViewById(R.id.RecyclerView);
        waitFor(() -> results.getVisibility() == android.view.View.VISIBLE);
        System.out.println("Search \"" + searchBar.getText() + "\": " + results.getAdapter().getItemCount() + " results");
        server.stop();
    }
}
