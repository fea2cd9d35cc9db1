/*
 * Drives the short-video camera screen through picking a video from the gallery. An in-memory
 * content provider is registered under the media store authority and answers the gallery's
 * queries, and a helper writes a real file and inserts its row. Each test builds the next screen
 * from the intent the previous one started. setUp must run before any activity is built: the
 * provider, signed-in user, back camera and media permissions all have to exist when the screens
 * start. One test follows the pick back into the camera screen; the other checks the permission
 * request when reading video is denied.
 */
package com.lanvaria.udiao685216.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.record.MatisseActivity;
import com.lanvaria.udiao685216.copydouyin.activity.DouYinEditActivity;
import com.lanvaria.udiao685216.copydouyin.activity.VideoShootingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The short-video camera: picking a video from the gallery to edit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShootingJobsTest {

    /** The device's media store: rows kept per table, answered with the asked columns. */
    public static class DeviceMediaStore extends android.content.ContentProvider {
        /**
         * Rows inserted so far, keyed by URI path, so every URI of one table shares one list; ids
         * are not stored but derived from a row's list position.
         */
        final java.util.Map<String, java.util.List<android.content.ContentValues>> tables = new java.util.HashMap<>();

        @Override
        public boolean onCreate() {
            // Nothing to prepare; returning true reports the provider as started.
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and sort order are ignored: every row of the table comes back
            // in insertion order, with exactly the asked columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // An unknown path gives an empty list, so the cursor has the asked columns and zero
            // rows rather than failing.
            java.util.List<android.content.ContentValues> rows = tables.getOrDefault(uri.getPath(), new java.util.ArrayList<>());
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // The id column is made up from position, one-based, so the first inserted row
                    // answers _ID 1, the id insert returned for it; any other asked column a row
                    // lacks comes back null.
                    row[c] = MediaStore.MediaColumns._ID.equals(projection[c]) ? (Object) (long) (i + 1) : rows.get(i).get(projection[c]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Creates the table's list on its first insert, so the first video row lands at index
            // 0.
            java.util.List<android.content.ContentValues> rows = tables.computeIfAbsent(uri.getPath(), k -> new java.util.ArrayList<>());
            rows.add(values);
            // The new row's id is the list size after adding: the first insert returns the URI
            // ending in 1, the same id query gives that row.
            return android.content.ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        /**
         * Deleting and updating change nothing and report zero rows; the tests here only insert
         * and query.
         */
        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Registered before any activity starts, so the gallery's media queries reach this
        // provider.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        TestBackend.server();
        TestBackend.signIn("13906000004");
        // One back-facing camera is registered at id 0 for the camera screen to find when it is
        // set up.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Application app = RuntimeEnvironment.getApplication();
        // Both the per-media permissions and the older storage permission are granted, so the
        // gallery can list media whichever one it checks; the second test revokes the video one.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A video the device holds, listed by its media store. */
    private static String deviceVideo(String name) throws IOException {
        // The file gets 2048 zero bytes, so the SIZE column below records 2048; its absolute path
        // is what the edit screen should later receive.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DATE_ADDED, 1700000000L);
        // Duration is in milliseconds: 8000 is an eight-second clip.
        values.put(MediaStore.Video.VideoColumns.DURATION, 8000L);
        // The resolver routes this insert to DeviceMediaStore, keyed by the video table's path.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    @Test
    public void pickAVideoFromTheGalleryToEdit() throws IOException {
        String video = deviceVideo("fish.mp4");
        VideoShootingActivity shooting = Robolectric.buildActivity(VideoShootingActivity.class).setup().get();
        shooting.findViewById(R.id.photoAlbum).performClick();
        // The album button must start the gallery for a result; its request intent is reused both
        // to build the gallery and to route the answer back.
        Intent pick = shadowOf(shooting).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());

        MatisseActivity gallery = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // Exactly the one video inserted by deviceVideo is listed.
        assertEquals(1, gallery.items.size());
        RecyclerView grid = gallery.findViewById(R.id.d_matisse_grid);
        // The grid is laid out at 720 by 1280 pixels, the configured 360 by 640 dp at xhdpi,
        // because view holders exist only after layout.
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);
        // Selects the cell at the grid's last adapter position, then confirms with the done
        // button.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        gallery.doneText.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());

        // Hands the gallery's result to the camera screen as if it had returned, under the same
        // request intent.
        shadowOf(shooting).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        Intent edit = shadowOf(shooting).getNextStartedActivity();
        assertEquals(DouYinEditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the picked file as the first entry of path_list, the same absolute
        // path deviceVideo returned.
        assertEquals(video, edit.getStringArrayListExtra("path_list").get(0));
        // The camera screen closes itself after handing over to the edit screen.
        assertTrue(shooting.isFinishing());
    }

    @Test
    public void theGalleryAsksToReadVideosToo() {
        // Only the video permission is revoked; the image and storage grants from setUp stay.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        VideoShootingActivity shooting = Robolectric.buildActivity(VideoShootingActivity.class).setup().get();
        shooting.findViewById(R.id.photoAlbum).performClick();
        Intent pick = shadowOf(shooting).getNextStartedActivityForResult().intent;
        MatisseActivity gallery = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // images may be read already: without the video permission too, the device lists no video
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(gallery).getLastRequestedPermission();
        // getLastRequestedPermission is null when nothing was asked, and the assertion treats that
        // as a failure.
        assertTrue(asked != null && java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_MEDIA_VIDEO));
    }
}
