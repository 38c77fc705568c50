package com.ValneTor.JunaidFirst__one_activites;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.ValneTor.JunaidFirst__one_adapters.FilesAdapter;
import com.ValneTor.JunaidFirst__one_model.FilesModel;
import com.ValneTor.MyWorkerNotificaion;
import com.free.mp3music.downloader.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Home screen: opens the search screen, lists the downloaded files and plays the one tapped, and
 * schedules the daily notification.
 */
public class JunaidFirst_HomeActivity extends AppCompatActivity implements FilesAdapter.MyInterface {

    private final ArrayList<FilesModel> filesModels = new ArrayList<>();
    private FilesAdapter filesAdapter;
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViewById(R.id.btn_search).setOnClickListener(v ->
                startActivity(new Intent(JunaidFirst_HomeActivity.this, JunaidFirst_MainActivity.class)));

        filesAdapter = new FilesAdapter(this, filesModels, this);
        ((ListView) findViewById(R.id.list_files)).setAdapter(filesAdapter);

        // KEEP leaves the work already scheduled in place, so each launch does not restart its period.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("MyWorkerNotificaion", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(MyWorkerNotificaion.class, 1, TimeUnit.DAYS).build());
    }

    /**
     * The Downloads folder is read again each time Home shows, so new downloads and deleted files
     * appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        filesModels.clear();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    filesModels.add(new FilesModel(file.getName(), album(file), file.getAbsolutePath()));
                }
            }
        }
        filesAdapter.notifyDataSetChanged();
    }

    private static String album(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String album = null;
        try {
            retriever.setDataSource(file.getAbsolutePath());
            album = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
        } catch (RuntimeException e) {
            // not a media file the retriever can read: no album
        }
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
        return album == null ? "" : album;
    }

    @Override
    public void playMusic(FilesModel item) {
        mediaPlayer = JunaidFirst_MainActivity.play(mediaPlayer, item.getPath());
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
