/*
 * Holds the state of a camera screen that either takes a single photo or records video as several
 * segments and then joins those segments into one file. A photo arrives as JPEG bytes in the
 * picture callback, which restarts the preview and passes the bytes to writeBitmap on an IO
 * coroutine. writeBitmap stamps text onto the image, saves it under DCIM, adds GPS EXIF and posts
 * the saved path to resultLiveData. Video segments are tracked in two lists: filePaths holds the
 * segment files and segmentDurations holds their lengths in milliseconds, both added by
 * pauseRecording after startVideoRecording has set currentPath and startTime. transcodeVideo
 * passes every segment path to the transcoding library and reports progress and errors through one
 * shared ProgressState posted to progressLiveData.
 */
package com.lanvaria.udiao685216.mvp.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvaria.udiao685216.App
import com.lanvaria.udiao685216.R
import com.lanvaria.udiao685216.utils.PositionUtil
import com.lanvaria.udiao685216.utils.StringUtil
import com.netease.transcoding.TranscodingAPI
import com.netease.transcoding.TranscodingNative
import com.netease.transcoding.player.MediaPlayerAPI
import com.elreria.baselib.DensityUtil
import com.elreria.baselib.weather.Weather
import com.zhihu.matisse.udiao.util.ExifUtil
import com.zhihu.matisse.udiao.util.FileUtil
import com.zhihu.matisse.udiao.util.Gps
import com.zhihu.matisse.udiao.util.ImageUtil
import com.zhihu.matisse.udiao.util.UIUtil
import unnamed.VideoRecordController
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordViewModel : ViewModel() {

    companion object {
        const val MODE_PHOTO = 1
        const val MODE_VIDEO = 2

        const val MAX_SEGMENTS = 9
        const val MAX_DURATION_MS = 15 * 1000
        /**
         * Used by previewSizes as width divided by height, so a 1080-pixel-wide screen gives a
         * 1080 by 1440 preview.
         */
        const val ASPECT_RATIO = 0.75f
    }

    /** 转码进度状态 */
    class ProgressState(var progress: Int, var total: Int, var done: Boolean) {
        /**
         * Stays 0 unless runVodProcess gets a nonzero result from VODProcess, which it copies
         * here.
         */
        var errorCode: Int = 0
    }

    /** View state */
    var saving = false
    var rotation = 0
    var recording = false
    var previewing = true
    var videoPath: String? = null
    var weather: Weather? = null
    var startTime = 0L
    var endTime = 0L
    var totalDuration = 0
    var currentPath: String? = null
    var mediaPlayer: MediaPlayerAPI? = null
    var outputPath: String? = null
    var paused = false

    /** 录制操作 */
    lateinit var videoController: VideoRecordController
    var camera: Camera? = null
    var cameraId = 0
    var previewSize: Camera.Size? = null
    var mirrored = false
    var filePaths = ArrayList<String>()
    var captureEnabled = true

    /**
     * 分段录制时间
     * - segmentDurations[i] 表示第 i 段录制耗时（ms）
     * - totalDuration 等于 segmentDurations 求和
     */
    val segmentDurations = ArrayList<Int>()

    /** LiveData */
    var resultLiveData = MutableLiveData<String?>()
    var progressLiveData = MutableLiveData<ProgressState>()
    /**
     * A single instance that is changed in place and reposted, so observers receive the same
     * object each time; once done is true, later progress callbacks and error results are ignored.
     */
    var progressState = ProgressState(0, 0, false)

    /** 格式对象 */
    val fileNameFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault())
    val timeFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    var mode = MODE_PHOTO

    val markers = ArrayList<Int>()
    /**
     * Stops and uninitialises the player before dropping the reference; when no player exists,
     * only the null assignment runs.
     */
    private fun releasePlayer() {
        mediaPlayer?.let {
            it.stop()
            it.unInit()
        }
        mediaPlayer = null
    }

    /**
     * After takePicture, this cancels any pending autofocus, switches to continuous-picture focus
     * when the device lists it, clears the focus areas and restarts the preview before saving; the
     * save runs in viewModelScope, so it is cancelled if the view model is cleared.
     */
    var mPictureCallback: Camera.PictureCallback = object : Camera.PictureCallback {
        override fun onPictureTaken(data: ByteArray, camera: Camera) {
            camera.cancelAutoFocus()
            val params = camera.parameters
            for (s in params.supportedFocusModes) {
                if (s == Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) {
                    params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    break
                }
            }
            params.setFocusAreas(null)
            camera.parameters = params
            camera.startPreview()
            viewModelScope.launch {
                writeBitmap(data, camera)
            }
        }
    }

    @Throws(IOException::class)
    private fun saveJpegWithGps(bitmap: Bitmap, gps: Gps): String {
        val dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + File.separator + ""
        val dir = File(dirPath)
        // mkdir creates only the last directory level and its result is not checked.
        if (!dir.exists()) dir.mkdir()

        // The file name is the Base64 text, without line breaks, of "latitude_longitude_yyyy-MM-dd
        // HH:mm:ss"; if building that throws, the plain text is used as the name instead.
        val photoPath = try {
            val raw = "${gps.getLatitude()}_${gps.getLongitude()}_${SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())}"
            val encoded = Base64.encodeToString(raw.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            dir.absolutePath + File.separator + "" + encoded + ".jpg"
        } catch (e: Exception) {
            val raw = "${gps.getLatitude()}_${gps.getLongitude()}_${SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())}"
            dir.absolutePath + File.separator + "" + raw + ".jpg"
        }

        val out = FileOutputStream(photoPath)
        // JPEG quality 90; an IOException from opening the stream propagates to writeBitmap, which
        // then falls back to MediaStore.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        out.close()

        return photoPath
    }

    /**
     * Needs videoController to be initialised, or the lateinit access throws; the segment files
     * are deleted, together with their MediaStore entries, before the controller is destroyed and
     * the player released.
     */
    fun resetRecording() {
        TranscodingAPI.getInstance().unInit()
        deleteFiles(filePaths)
        filePaths.clear()
        videoController.destroy()
        releasePlayer()
        filePaths.clear()
        segmentDurations.clear()
    }

    /**
     * paused is set to true by startVideoRecording, so in video mode a running segment is closed
     * through pauseRecording(true) and the preview is stopped; in any other case the controller
     * releases everything.
     */
    fun switchRecordState() {
        if (mode == MODE_VIDEO && paused) {
            pauseRecording(true)
            if (videoController.previewing) {
                videoController.stopVideoPreview()
            }
        } else {
            videoController.releaseAll()
        }
    }

    /**
     * In video mode, existing segments mean recording is resumed, so only the preview is restarted
     * if needed; with no segments the recorder is initialised first.
     */
    fun handleCaptureButton() {
        when (mode) {
            MODE_PHOTO -> videoController.bindSurface()
            MODE_VIDEO -> if (filePaths.size > 0) {
                if (!videoController.previewing) videoController.startPreview()
            } else {
                videoController.initRecord()
            }
        }
    }

    fun startRecording() {
        recording = true
        videoController.stopRecording()
        // Nothing is added when startVideoRecording has not yet set a path.
        currentPath?.let {
            filePaths.add(it)
        }
    }

    /**
     * The segment path uses fileNameFormat, which has one-second resolution, so two starts within
     * the same second produce the same path.
     */
    fun startVideoRecording() {
        recording = false
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + File.separator + "" + File.separator + fileNameFormat.format(Date()) + ""
        currentPath = path
        // Read by pauseRecording to work out the length of this segment.
        startTime = System.currentTimeMillis()
        paused = true
        videoController.startRecording(currentPath)
    }

    /**
     * Recomputes the total from the list and caches it, for example [3000, 4500] gives 7500; an
     * empty list gives 0.
     */
    fun sumSegmentDurations(): Int {
        var totalDuration = 0
        for (i in segmentDurations) {
            totalDuration += i
        }
        this.totalDuration = totalDuration
        return totalDuration
    }

    /**
     * Must follow startVideoRecording, or currentPath!! throws; for example, a start at 10000 ms
     * and a stop at 13250 ms add a 3250 ms segment to both the list and the running total.
     */
    fun pauseRecording(paused: Boolean) {
        videoController.stopRecording()
        recording = true
        endTime = System.currentTimeMillis()
        val segmentDuration = (endTime - startTime).toInt()
        segmentDurations.add(segmentDuration)
        totalDuration += segmentDuration
        filePaths.add(currentPath!!)
        this.paused = paused
    }

    val previewSizes:IntArray
        get() {
            val width = DensityUtil.getScreenWidth(App.mApplication)
            val height = (width / ASPECT_RATIO).toInt()
            return intArrayOf(width, height)
        }

    fun transcodeVideo(location: String?) {
        // With no segments there is nothing to join, so no output path is set.
        if (filePaths.size == 0) return
        val mTranscodingPara = TranscodingAPI.TranscodePara()
        val mSource = TranscodingAPI.TranSource()
        val mOut = TranscodingAPI.TranOut()
        // The output name is the current epoch milliseconds, followed by "_" and the location when
        // one is given.
        outputPath = if (location == null) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + File.separator + "" + File.separator + "" + Date().getTime() + ""
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + File.separator + "" + File.separator + "" + Date().getTime() + "_" + location + ""
        }
        mOut.setFilePath(outputPath)
        // Called by the native library; progress is copied into the shared state until progress
        // equals total, for example 100 of 100, and after that further calls are ignored.
        mOut.setCallBack(object : TranscodingNative.NativeCallBack {
            override fun progress(progress: Int, total: Int) {
                if (!progressState.done) {
                    progressState.progress = progress
                    progressState.total = total
                    progressState.done = (progress == total)
                    progressLiveData.postValue(progressState)
                }
            }
        })
        mSource.setFilePaths(filePaths.toTypedArray())
        mTranscodingPara.setSource(mSource)
        mTranscodingPara.setOut(mOut)
        // VODProcess blocks, so it is run on the IO dispatcher through runVodProcess.
        viewModelScope.launch {
            runVodProcess(mTranscodingPara)
        }
    }

    /**
     * Builds two groups of text for ImageUtil.drawTextLists: sb holds videoPath and the current
     * time, and ts holds a wind, pressure and humidity line and a condition and temperature line,
     * with each missing weather field left out.
     */
    suspend fun writeBitmap(data: ByteArray, camera : Camera?) = withContext(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        var rotatedBitmap: Bitmap? = null
        var bmp = ""
        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            val sb = ArrayList<String>()
            val ts = ArrayList<String>()
            sb.add((videoPath ?: ""))
            sb.add(timeFormat.format(Date()))
            val sb1 = StringBuilder()
            sb1.append(if (StringUtil.isEmptyString(weather?.data?.now?.winddir)) "" else weather?.data?.now?.winddir)
            sb1.append(if (StringUtil.isEmptyString(weather?.data?.now?.windlevel)) "" else weather?.data?.now?.windlevel + "")
            sb1.append(if (StringUtil.isEmptyString(weather?.data?.now?.pressure)) "" else "" + weather?.data?.now?.pressure + "")
            sb1.append(" ")
            sb1.append(if (StringUtil.isEmptyString(weather?.data?.now?.humidity)) "" else "" + weather?.data?.now?.humidity + "%")
            ts.add(sb1.toString())
            val sb2 = StringBuilder()
            sb2.append(if (StringUtil.isEmptyString(weather?.data?.now?.condition)) "" else weather?.data?.now?.condition)
            sb2.append(" ").append(if (StringUtil.isEmptyString(weather?.data?.now?.temp)) "" else if (com.zhihu.matisse.udiao.util.compresshelper.StringUtil.isEmpty(weather?.data?.now?.temp)) "" else weather?.data?.now?.temp + "")
            ts.add(sb2.toString())
            rotatedBitmap = ImageUtil.drawTextLists(
                App.mApplication,
                UIUtil.rotateBitmap(rotation + cameraId, bitmap, this@RecordViewModel.previewSize),
                sb,
                ts
            )
        } catch (e: Exception) {
            // Fallback when decoding or drawing throws: the bytes are decoded again as RGB_565,
            // which uses two bytes per pixel instead of four, then sampled to 540 by 960 (540 /
            // 0.5625), and the text overlay is skipped.
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.RGB_565
            options.inJustDecodeBounds = false
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options)
            if (bitmap == null) {
                //解码失败处理
                rotatedBitmap = BitmapFactory.decodeResource(App.mApplication.resources, R.drawable.empty_drawable)
            } else {
                rotatedBitmap = UIUtil.rotateBitmapCompat(rotation + cameraId, ImageUtil.decodeSampledBitmap(bitmap, 540, (540 / 0.5625).toInt()), this@RecordViewModel.previewSize)
            }
        }
        try {
            // Missing latitude or longitude becomes 0.0 before conversion with
            // PositionUtil.gcj02ToWgs84.
            val gps = PositionUtil.gcj02ToWgs84(weather?.lat ?: 0.0, weather?.lng ?: 0.0)
            bmp = saveJpegWithGps(rotatedBitmap!!, gps)
        } catch (e: IOException) {
            e.printStackTrace()
            // If writing to DCIM fails, the image is inserted through MediaStore and its URI is
            // turned back into a file path; the path stays empty if the insert returns null.
            bmp = MediaStore.Images.Media.insertImage(App.mApplication.contentResolver, rotatedBitmap, "title", "description")?.let { FileUtil.getPathFromUri(App.mApplication, Uri.parse(it)) } ?: ""
        }
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        if (rotatedBitmap != null && !rotatedBitmap.isRecycled) {
            rotatedBitmap.isRecycled
        }
        // Asks the media scanner to index the saved file so gallery apps can see it.
        FileUtil.scanFile(App.mApplication, bmp)
        // EXIF GPS is written only when both coordinates are above zero, so any coordinate of zero
        // or less, including a missing one, skips this step.
        if ((weather?.lat ?: 0.0) > 0 && (weather?.lng ?: 0.0) > 0)
        //给图片增加GPS的EXIF信息
        {
            val gpsTwo = PositionUtil.gcj02ToWgs84(weather?.lat ?: 0.0, weather?.lng ?: 0.0)
            try {
                if (camera != null) {
                    // The focal length comes from the camera that took the picture; any exception
                    // while writing EXIF is ignored, and the photo is kept without GPS tags.
                    val focalLength = camera.parameters.getFocalLength()
                    ExifUtil.writeGpsExif(bmp, gpsTwo, focalLength.toString())
                } else {
                    ExifUtil.writeGpsExif(bmp,gpsTwo,"")
                }
            } catch (e: Exception) {
            }
        }
        // postValue is used because this runs on an IO thread.
        resultLiveData.postValue(bmp)
    }

    suspend fun runVodProcess(mTranscodingPara: TranscodingAPI.TranscodePara) = withContext(Dispatchers.IO) {
        val result: Int = TranscodingAPI.getInstance().VODProcess(mTranscodingPara)
        // A nonzero result is reported once as an error with progress and total set to zero,
        // unless the progress callback has already marked the job done.
        if (result != 0 && !progressState.done) {
            progressState.progress = 0
            progressState.total = 0
            progressState.done = true
            progressState.errorCode = result
            Log.d("processVidoError!!", result.toString() + " ")
            progressLiveData.postValue(progressState)
        }
    }

    /**
     * Deletes each existing file and its MediaStore entry; the first exception stops the loop, but
     * the finally block still clears both filePaths and segmentDurations.
     */
    fun deleteFiles(filelist: ArrayList<String>) {
        try {
            for (path in filelist) {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                    FileUtil.deleteFromMediaStore(App.mApplication, file.absolutePath)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            filePaths.clear()
            segmentDurations.clear()
        }
    }

    /**
     * 删除指定分段：
     * - 如果 file 非空：fromSource 为 true 且文件存在时删除文件，并从 segmentDurations/filePaths 移除
     * - 返回该段对应的耗时（ms）
     */
    fun removeSegment(file: String?, fromSource: Boolean, index: Int): Int {
        // The duration is read before anything is removed, so an out-of-range index throws even
        // when file is empty; durations are removed by index but paths by value, so index must
        // match the position of file in filePaths.
        val duration = segmentDurations[index]
        if (!TextUtils.isEmpty(file)) {
            if (fromSource) {
                val f = File(file)
                if (f.exists()) {
                    f.delete()
                    FileUtil.deleteFromMediaStore(App.mApplication, f.absolutePath)
                }
            }
            segmentDurations.removeAt(index)
            filePaths.remove(file)
        }
        return duration
    }
}
