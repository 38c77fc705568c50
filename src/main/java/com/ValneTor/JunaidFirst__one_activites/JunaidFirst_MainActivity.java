package com.ValneTor.JunaidFirst__one_activites;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.ValneTor.JunaidFirst__one_asynctask.ExtractUrlTask;
import com.ValneTor.JunaidFirst__one_model.Music_SearchMusicModel;
import com.free.mp3music.downloader.R;

import java.io.IOException;
import java.util.ArrayList;

import org.schabi.newpipe.extractor.stream.AudioStream;

/**
 * Search screen: its layout holds JunaidFirst_MusicSearchFrag, and it plays the result that the
 * fragment hands it.
 */
public class JunaidFirst_MainActivity extends AppCompatActivity {

    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Gets the audio stream of the song at position and plays it.
     */
    public void setSongData(int position, ArrayList<Music_SearchMusicModel> list) {
        new ExtractUrlTask() {
            @Override
            public void onPostExecute(AudioStream audioStream) {
                if (audioStream != null && !isDestroyed()) {
                    mediaPlayer = play(mediaPlayer, audioStream.getUrl());
                }
            }
        }.execute(list.get(position).getVidID());
    }

    /**
     * Releases the old player, if any, and starts a new one on source (a URL or a file's path).
     */
    static MediaPlayer play(MediaPlayer old, String source) {
        if (old != null) {
            old.release();
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(source);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException e) {
            Log.e("sufi", "Cannot play " + source, e);
        }
        return player;
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
