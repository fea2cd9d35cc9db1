/*
 * Robolectric tests of the photo camera screen, opened the way the publish form opens it. A shadow
 * camera returns a real grey JPEG, and setUp starts the test backend, signs in and registers one
 * back camera. openCamera replays the caller's launch intent and fires the fake surface callbacks
 * by hand until the screen reports cameraReady. Each test then taps the shutter and checks one
 * thing: the preview list and the EXIF position, the nine-photo cap, leaving while a save is
 * pending, storage that refuses files, or the orientation listener. Tests that expect no crash
 * swap in an uncaught-exception handler that records the throwable, and restore the previous
 * handler in finally.
 */
package com.lanvaria.udiao685216.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elreria.baselib.weather.Weather;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.ImgPreviewActivity;
import com.lanvaria.udiao685216.activity.record.RecordActivity;
import com.lanvaria.udiao685216.activity.record.RecordXActivity;
import com.lanvaria.udiao685216.mvp.viewmodel.RecordViewModel;
import com.zhihu.matisse.udiao.util.ExifUtil;
import com.zhihu.matisse.udiao.util.ThreadTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/** The app camera: taking photos with the place stamp, the nine-photo limit, previewing and going on to the gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = RecordJobsTest.JpegCamera.class)
public class RecordJobsTest {

    /** The camera device: its pictures are JPEG frames of the scene (a grey field). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Robolectric fills this with the Camera that the shadow stands behind; it is passed to
         * the JPEG callback as the real device would pass itself.
         */
        @RealObject
        public Camera device;

        /** Like a real camera, it reports its lens's focal length. */
        @Implementation
        @Override
        protected Camera.Parameters getParameters() {
            // The parameters come from ShadowCamera; only the focal-length key is added to them.
            Camera.Parameters parameters = super.getParameters();
            parameters.set("focal-length", "4.2");
            return parameters;
        }

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // A 640 by 480 grey frame compressed at quality 90 gives decodable JPEG bytes, so
            // saving and EXIF writing work on real data.
            Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The callbacks run synchronously, shutter first and then JPEG. The raw callback is
            // never called, and null callbacks are skipped.
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(out.toByteArray(), device);
        }
    }

    /** A gallery store with no room: it makes the entry but takes no picture data. */
    public static class FullMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Every insert reports success with row id 1 while storing nothing. openFile is not
         * overridden, so opening the returned Uri for writing fails in ContentProvider's default.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        @Override public int delete(Uri uri, String where, String[] args) { return 1; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** Stands for the publish form, which opens the picker when the camera asks for it. */
    public static class PickerAsked {
        /**
         * The last MatisseEvent posted while this listener was registered, or null if none
         * arrived.
         */
        public com.zhihu.matisse.udiao.MatisseEvent event;

        @org.greenrobot.eventbus.Subscribe
        public void on(com.zhihu.matisse.udiao.MatisseEvent event) {
            this.event = event;
        }
    }

    @Before
    public void setUp() {
        // Starts the fake backend and signs in a test user before any screen makes a request.
        TestBackend.server();
        TestBackend.signIn("13905000001");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A single back-facing camera at index 0 gives the screen a device to open.
        ShadowCamera.addCameraInfo(0, back);
    }

    /**
     * Controller of the most recently opened camera screen, kept so tests can drive pause, stop
     * and destroy.
     */
    private ActivityController<RecordActivity> screen;

    /** Opens the camera screen as the publish form does, and lets the preview surface come up. */
    private RecordActivity openCamera(Weather weather, ArrayList<String> photos) {
        // A plain FragmentActivity plays the caller so that launch builds the same intent the app
        // uses; that intent is then used to build the RecordActivity.
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The photo list holds paths already chosen; noTenthPhoto shows that they count toward the
        // nine-photo limit.
        RecordActivity.launch(caller, "钓友", weather, false, photos, true, false, false);
        Intent started = shadowOf(caller).getNextStartedActivity();
        screen = Robolectric.buildActivity(RecordActivity.class, started).setup();
        RecordActivity camera = screen.get();
        // The controller needs a surface holder before the surface callbacks below can be given
        // one.
        TestBackend.await(() -> camera.recordController.surfaceHolder != null, 5000);
        // Robolectric creates no real surface, so each registered callback is told by hand that
        // the surface exists.
        for (SurfaceHolder.Callback callback : shadowOf((android.view.SurfaceView) camera.findViewById(R.id.videoview)).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(camera.recordController.surfaceHolder);
        }
        // The shutter taps in the tests rely on this flag being set.
        assertTrue(camera.cameraReady);
        return camera;
    }

    /**
     * The record button is driven here by a down and an up event 50 ms apart at (10, 10), rather
     * than by performClick.
     */
    private static void tap(View button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void takeAPhotoStampedWithThePlaceThenPreviewAndGoToTheGallery() {
        // A fixed position set as a system property; its first two fields, 120.15 and 30.27, are
        // what the EXIF check expects back.
        System.setProperty("udiao.location", "120.15,30.27,杭州,西湖区,北山街");
        RecordActivity camera = openCamera(null, null);
        // Waits for the weather, whose lng the failure message of the first EXIF check prints.
        TestBackend.await(() -> camera.mWeather != null, 5000);

        tap(camera.mRecordButton);
        // One preview entry means the JPEG was saved and listed.
        TestBackend.await(() -> camera.previewImgAdapter.getData().size() == 1, 10000);
        String photo = camera.previewImgAdapter.getData().get(0);
        assertTrue(new File(photo).length() > 0);
        String info = ExifUtil.getExifInfo(photo);
        // The EXIF info is comma-separated with longitude first and latitude second, and both are
        // checked to within 0.02 degrees.
        String[] exif = info.split(",");
        assertEquals(info + " " + camera.mWeather.lng, 120.15, Double.parseDouble(exif[0]), 0.02);
        assertEquals(30.27, Double.parseDouble(exif[1]), 0.02);

        // The list must be measured and laid out before position 0 has a view holder to click.
        camera.mImgRecyclerView.measure(0, 0);
        camera.mImgRecyclerView.layout(0, 0, 720, 320);
        camera.mImgRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ImgPreviewActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());

        // on to the gallery: the screen closes and asks for the picker (the publish form listens)
        PickerAsked listener = new PickerAsked();
        org.greenrobot.eventbus.EventBus.getDefault().register(listener);
        // Advances the main looper's clock by 1.1 seconds, running any delayed work the preview
        // tap posted, before the album is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        camera.mAlbumText.performClick();
        // The listener is unregistered straight after the click, so the event must have been
        // posted during it. Unregistering before asserting keeps a failure from leaving the
        // listener on the global bus.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(listener);
        assertTrue(camera.isFinishing());
        assertEquals(2, listener.event.code);
    }

    @Test
    public void noTenthPhoto() {
        ArrayList<String> nine = new ArrayList<>();
        // Nine paths fill the limit; the files do not need to exist for the count to apply.
        for (int i = 0; i < 9; i++) nine.add("/sdcard/DCIM/p" + i + ".jpg");
        RecordActivity camera = openCamera(null, nine);

        tap(camera.mRecordButton);
        // A short idle lets any save or toast run; afterwards the count must still be 9 and the
        // latest toast must be the limit message.
        TestBackend.idleFor(300);
        assertEquals(9, camera.previewImgAdapter.getData().size());
        assertEquals("最多拍摄9张图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileAPhotoIsStillSavedIsNoCrash() {
        RecordActivity camera = openCamera(null, null);
        // the photo workers are busy, so this photo is saved after the screen is gone
        ThreadTask pool = ThreadTask.getInstance();
        CountDownLatch busy = new CountDownLatch(1);
        // Every primary worker is blocked on the latch, so the shutter's save work queues behind
        // them and can only run after the screen is destroyed.
        for (int i = 0; i < pool.primaryPoolSize; i++) {
            pool.executePrimary(() -> { try { busy.await(); } catch (InterruptedException e) { } }, 0);
        }
        // Baseline for finished tasks. After the latch opens, the pool must finish its blockers
        // plus the one save; for example, 4 workers give done + 5.
        long done = pool.primaryExecutor.getCompletedTaskCount();
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on worker threads do not fail JUnit on their own, so the handler keeps
        // them for assertNull.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            tap(camera.mRecordButton);
            // The screen is fully torn down before the pending save is allowed to run.
            screen.pause().stop().destroy();
            busy.countDown();
            TestBackend.await(() -> pool.primaryExecutor.getCompletedTaskCount() == done + pool.primaryPoolSize + 1, 10000);
            TestBackend.idleFor(200);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNull(crash[0]);
    }

    @Test
    public void aPhotoThatNoStorageTakesIsNoCrashAndNotListed() throws IOException {
        // on both camera screens: the camera folder is on storage that takes no files (a folder of /proc),
        // and the gallery's store is full
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // File.delete removes only empty folders, so the albums are deleted first; the link can
        // only be created once the folder is gone.
        for (File album : dcim.listFiles()) album.delete();
        dcim.delete();
        Files.createSymbolicLink(dcim.toPath(), Paths.get("/proc/self"));
        // Registers the full store under the media authority, so gallery inserts from both screens
        // reach it.
        Robolectric.setupContentProvider(FullMediaStore.class, MediaStore.AUTHORITY);
        RecordActivity camera = openCamera(null, null);
        // The second camera screen is built directly and gets its surface callbacks fired by hand
        // in the same way.
        RecordXActivity recorder = Robolectric.buildActivity(RecordXActivity.class).setup().get();
        RecordViewModel model = (RecordViewModel) recorder.mViewModel;
        for (SurfaceHolder.Callback callback : shadowOf(recorder.mDataBinding.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(recorder.mDataBinding.surfaceView.getHolder());
        }
        // Waits until the view model has opened its camera before the recorder's button is tapped.
        TestBackend.await(() -> model.getCamera() != null, 5000);
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            tap(camera.mRecordButton);
            // The wait ends when cameraReady is true or a crash has been recorded, whichever comes
            // first.
            TestBackend.await(() -> camera.cameraReady || crash[0] != null, 10000);
            tap(recorder.mDataBinding.recordedButton);
            // A value in the result live data shows that the recorder has finished handling its
            // shot.
            TestBackend.await(() -> model.getResultLiveData().getValue() != null || crash[0] != null, 10000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNull(crash[0]);
        // A photo that could not be stored must not appear on either screen.
        assertEquals(0, camera.previewImgAdapter.getData().size());
        assertEquals(0, recorder.previewImgAdapter.getData().size());
    }

    @Test
    public void leavingStopsTheOrientationSensor() {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // With no accelerometer registered there would be nothing for the screen to listen to, and
        // the first assertion could not hold.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        openCamera(null, null);
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        screen.pause().stop().destroy();
        // Destroying the screen must leave the sensor manager with no listeners.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }
}
