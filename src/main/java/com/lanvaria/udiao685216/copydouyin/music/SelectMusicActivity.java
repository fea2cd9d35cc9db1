/*
 * Lets the user hear tracks and pick one. MyMusicFragment, added on first creation, calls
 * playMusic, which replaces any earlier player with a new one and makes the track current. The use
 * button returns currentMusic under EXTRA_SELECT_MUSIC with RESULT_OK, and the back button returns
 * RESULT_CANCELED with no data. This activity owns the single MediaPlayer: it pauses it in onPause
 * and releases it before a new track plays and in onDestroy.
 */
package com.lanvaria.udiao685216.copydouyin.music;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.copydouyin.bean.MusicInfo;

/**
 * The music picker of the short-video screens: hosts the music list (MyMusicFragment), plays the
 * track the list hands over, and 使用 returns it as "select_music" (a MusicInfo) to the caller.
 */
public class SelectMusicActivity extends AppCompatActivity {

    public static final String EXTRA_SELECT_MUSIC = "select_music";
    public static final String EXTRA_SELECT_MUSIC_FROM = "select_music_from";

    public MusicInfo currentMusic;
    public MediaPlayer player;
    public TextView playingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_music);
        playingText = findViewById(R.id.d_select_music_playing);
        findViewById(R.id.d_select_music_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.d_select_music_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useCurrentMusic();
            }
        });
        // Skipped when state is restored, because the fragment manager then recreates the fragment
        // itself and adding it again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.d_select_music_container, new MyMusicFragment())
                    .commit();
        }
    }

    /** Plays the (downloaded) track from its file, looping when asked, and makes it current. */
    public void playMusic(final MusicInfo musicInfo, boolean loop) {
        // Releasing first keeps at most one player alive, so switching tracks stops the old one.
        releasePlayer();
        currentMusic = musicInfo;
        playingText.setText(getString(R.string.d_select_music_playing, musicInfo.getTitle()));
        player = new MediaPlayer();
        try {
            player.setDataSource(musicInfo.getFilePath());
            player.setLooping(loop);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The recorder trims by the track's length (microseconds) when it is not known.
                    if (musicInfo.getDuration() <= 0) {
                        // MediaPlayer reports milliseconds, so multiplying by 1000 gives
                        // microseconds, e.g. 30000 ms becomes 30000000.
                        musicInfo.setDuration(mp.getDuration() * 1000L);
                    }
                    mp.start();
                }
            });
            // Prepared asynchronously so the screen does not block, and playback starts in
            // onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            // A bad path or data source drops the player, but currentMusic was already set, so the
            // use button can still return this track.
            releasePlayer();
        }
    }

    public void useCurrentMusic() {
        // Until a track has been played there is nothing to return, so the activity stays open.
        if (currentMusic == null) {
            Toast.makeText(this, R.string.d_select_music_pick_first, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_SELECT_MUSIC, currentMusic);
        setResult(RESULT_OK, data);
        finish();
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }
}
