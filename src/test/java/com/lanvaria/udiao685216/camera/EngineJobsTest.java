/*
 * Runs the image compression, media-type and transcoding calls that the camera and publish screens
 * depend on, under Robolectric, after setUp starts the test backend. The first test writes a large
 * blue JPEG into the app cache and compresses it toward 1200x1600. It then reads back only the
 * header to check the size, and tries the video check on an MP4 path and on the result. The second
 * builds a two-clip join request and expects it to be refused.
 */
package com.lanvaria.udiao685216.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;


import com.lanvaria.udiao685216.TestBackend;
import com.zhihu.matisse.udiao.util.MediaFile;
import com.zhihu.matisse.udiao.util.compresshelper.CompressHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The engine as its callers use it: compressing photos for upload, media types, and the transcoder's licence. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EngineJobsTest {

    @Before
    public void setUp() {
        // Started before every test, though its returned handle is not kept because neither test
        // inspects the backend.
        TestBackend.server();
    }

    @Test
    public void photosAreCompressedWithinTheUploadLimitsAndVideosAreTold() throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.jpg");
        // 2400x3200 is exactly twice 1200x1600 on both sides, so a 3:4 source brought into that
        // box lands on 1200x1600 with no rounding, which the two size assertions expect.
        Bitmap big = Bitmap.createBitmap(2400, 3200, Bitmap.Config.ARGB_8888);
        big.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            big.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        // as the publish form compresses each photo before the upload
        File compressed = CompressHelper.getDefault(RuntimeEnvironment.getApplication()).compressToFile(photo, 1200, 1600, 100);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the header into outWidth and
        // outHeight and allocates no pixels, so its return value is ignored.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(compressed.getAbsolutePath(), size);
        assertEquals(1200, size.outWidth);
        assertEquals(1600, size.outHeight);

        // The upper-case extension means the check must match regardless of case, while the
        // compressed JPEG path must not count as video.
        assertTrue(MediaFile.isVideoFileType("/sdcard/DCIM/fish.MP4"));
        assertFalse(MediaFile.isVideoFileType(compressed.getAbsolutePath()));
    }

    @Test
    public void transcodingIsRefusedWithoutALicensedKey() {
        // as the camera joins its recorded segments (RecordActivity.TranscodeTask)
        com.netease.transcoding.TranscodingAPI api = com.netease.transcoding.TranscodingAPI.getInstance();
        assertFalse(api.init(RuntimeEnvironment.getApplication(), com.zhihu.matisse.udiao.Appkey.appKey));
        com.netease.transcoding.TranscodingAPI.TranscodePara para = new com.netease.transcoding.TranscodingAPI.TranscodePara();
        com.netease.transcoding.TranscodingAPI.TranSource source = new com.netease.transcoding.TranscodingAPI.TranSource();
        source.setFilePaths(new String[]{"/sdcard/DCIM/a.mp4", "/sdcard/DCIM/b.mp4"});
        com.netease.transcoding.TranscodingAPI.TranOut out = new com.netease.transcoding.TranscodingAPI.TranOut();
        out.setFilePath("/sdcard/DCIM/ab.mp4");
        para.setSource(source);
        para.setOut(out);
        // With init failed, the test expects VODProcess to return 1 and to leave no joined file at
        // the output path.
        assertEquals(1, api.VODProcess(para));
        assertFalse(new File("/sdcard/DCIM/ab.mp4").exists());
    }
}
