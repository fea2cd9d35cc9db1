/*
 * Drives the short-video camera screen under Robolectric through two filmed segments, a deletion
 * and the move to the editor. setUp registers a back camera so the screen can open one, and
 * cameraFrame then feeds a single preview frame, which enables the record button. shootSegment
 * taps record, waits for the recorder, moves fake time past the 2 s unlock and taps again. After
 * the second segment is deleted through the confirm dialog, the next button must start the editor
 * with exactly one segment path.
 */
package com.lanvaria.udiao685216.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.copydouyin.activity.DouYinEditActivity;
import com.lanvaria.udiao685216.copydouyin.activity.VideoShootingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;

import unnamed.VideoRecorder;

/** The short-video camera: shooting in segments, deleting the last one, going on to the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShootSegmentsJobsTest {

    @Before
    public void setUp() {
        TestBackend.server();
        TestBackend.signIn("13906000005");
        // Without a registered camera info the shadow reports no cameras; index 0 is set to face
        // back.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /**
     * The camera shows one frame on the preview texture, as a device's camera does once it runs
     * (Robolectric's SurfaceTexture never gets one by itself), and the capture thread is done with
     * it. Frames are not sent while filming: they would start the MediaCodec encoder, whose drain
     * never sees end of stream under Robolectric, so a segment would never stop.
     */
    private static void cameraFrame(VideoRecorder recorder) {
        // The camera object owns both the preview texture and the thread handler read below.
        Object camera = recorder.mediaRecord.impl.cameraRecorder.camera;
        SurfaceTexture texture = recorder.mediaRecord.impl.cameraRecorder.camera.getCameraTexture();
        // postEventFromNative is the hidden static that the platform calls when a frame arrives;
        // calling it with a weak reference to the texture delivers the frame-available callback.
        ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                ReflectionHelpers.ClassParameter.from(WeakReference.class, new WeakReference<>(texture)));
        android.os.Handler cameraThread = ReflectionHelpers.getField(camera, "mCameraThreadHandler");
        // Main looper, then the camera thread's looper, then main again, so work posted across to
        // the camera thread and back to main all runs.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cameraThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        // A single ACTION_UP at (10, 10), with down and event times of 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** One segment: tap to start, film for over 2 s (the button unlocks at 2 s), tap to stop. */
    private static void shootSegment(VideoShootingActivity shooting, VideoRecorder recorder) throws InterruptedException {
        View record = shooting.findViewById(R.id.record_btn);
        tap(record);
        TestBackend.await(recorder::isRecording, 5000);
        // 2.1 s of looper time passes the 2 s unlock; the 1.1 s real sleep gives the recording
        // threads real time as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Thread.sleep(1100);
        tap(record);
        // A segment counts as done once recording has stopped and the delete button shows.
        TestBackend.await(() -> !recorder.isRecording() && shooting.findViewById(R.id.delete).getVisibility() == View.VISIBLE, 5000);
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals text; returns
     * null when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void shootTwoSegmentsDeleteTheLastAndEdit() throws InterruptedException {
        VideoShootingActivity shooting = Robolectric.buildActivity(VideoShootingActivity.class).setup().get();
        // The recorder is a private field, read by reflection.
        VideoRecorder recorder = ReflectionHelpers.getField(shooting, "recorder");
        View record = shooting.findViewById(R.id.record_btn);
        // The record button stays disabled until the camera has shown a frame.
        assertFalse(record.isEnabled());
        cameraFrame(recorder);
        TestBackend.await(record::isEnabled, 5000);

        shootSegment(shooting, recorder);
        shootSegment(shooting, recorder);
        assertEquals(View.VISIBLE, shooting.findViewById(R.id.next).getVisibility());

        // With no music chosen, the delete's seek reaches a player with no source: a device answers
        // with an error callback, as the shadow does when told to behave like one.
        android.media.MediaPlayer music = ReflectionHelpers.getField(ReflectionHelpers.getField(shooting, "musicPlayer"), "exoPlayer");
        // EMULATE makes the shadow answer calls made in an invalid state with an error callback
        // instead of throwing.
        shadowOf(music).setInvalidStateBehavior(org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        shooting.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        withText(confirm.getWindow().getDecorView(), "确认").performClick();
        // Confirming deletes the last segment and closes the dialog.
        assertFalse(confirm.isShowing());

        // Butterknife's debouncer sets this static false on each click until a posted reset runs,
        // so it is set back to true to let the next click through.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        shooting.findViewById(R.id.next).performClick();
        // The editor start does not happen at once, so the test waits until the shooting screen
        // finishes.
        TestBackend.await(shooting::isFinishing, 10000);
        Intent edit = shadowOf(shooting).getNextStartedActivity();
        assertEquals(DouYinEditActivity.class.getName(), edit.getComponent().getClassName());
        ArrayList<String> segments = edit.getStringArrayListExtra("path_list");
        // Two segments were shot and one deleted, so exactly one .mp4 path is handed to the
        // editor.
        assertEquals(1, segments.size());
        assertTrue(segments.get(0).endsWith(".mp4"));
    }
}
