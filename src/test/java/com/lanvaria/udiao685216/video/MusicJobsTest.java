/*
 * Opens the music picker against the test backend, waits for its list to load, plays the first
 * track so that it is fetched to a local file, and checks that using it returns the chosen track
 * as the activity result.
 */
package com.lanvaria.udiao685216.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.copydouyin.bean.MusicInfo;
import com.lanvaria.udiao685216.copydouyin.music.SelectMusicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** Choosing background music: the list, downloading and playing a track, using it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MusicJobsTest {

    @Before
    public void setUp() {
        TestBackend.server();
        TestBackend.signIn("13906000003");
    }

    @Test
    public void downloadPlayAndUseATrack() {
        SelectMusicActivity picker = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.music_rv);
        // The list fills from the backend asynchronously; at least two rows must arrive before the
        // list is laid out.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2, 10000);
        // Measuring and laying out at 720 by 1280 creates the view holders that
        // findViewHolderForAdapterPosition reads below.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.music_play_btn).performClick();
        // Waits until the picker has a current track; only then does its file path exist to check.
        TestBackend.await(() -> picker.currentMusic != null, 10000);
        File track = new File(picker.currentMusic.getFilePath());
        assertTrue(track.length() > 44);
        assertEquals("正在试听：清风", picker.playingText.getText().toString());

        picker.findViewById(R.id.d_select_music_use).performClick();
        // Using the track sets RESULT_OK and puts the MusicInfo under select_music as a
        // Serializable extra.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        MusicInfo chosen = (MusicInfo) shadowOf(picker).getResultIntent().getSerializableExtra("select_music");
        assertEquals("631", chosen.getId());
    }
}
