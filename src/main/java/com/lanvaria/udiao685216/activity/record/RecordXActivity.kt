/*
 * Runs a full-screen camera screen that takes photos or records one segmented short video, lists
 * the results in an overlapping thumbnail strip and returns them to the caller. The activity is
 * mostly a view layer. Taps and back presses go through clickCapture, onClick and onBackPressed,
 * which drive RecordViewModel. Results come back through resultLiveData for pictures and
 * progressLiveData for video processing, both observed in initData. Finishing a video needs
 * coordinates first: requestLocation either uses the stored weather position or sets
 * processAfterLocation and waits for the next location callback, which then calls
 * showVideoProcess. initListeners must run before any launch, because it creates the job that
 * coroutineContext reads.
 */
package com.lanvaria.udiao685216.activity.record

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.lanvaria.udiao685216.App
import com.lanvaria.udiao685216.R
import com.lanvaria.udiao685216.activity.ImgPreviewActivity
import com.lanvaria.udiao685216.activity.MainActivity
import com.lanvaria.udiao685216.location.LocationHelper
import com.lanvaria.udiao685216.mvp.viewmodel.RecordViewModel
import com.lanvaria.udiao685216.utils.ButtonUtil
import com.lanvaria.udiao685216.utils.PositionUtil
import com.netease.transcoding.TranscodingAPI
import com.netease.transcoding.record.MessageHandler
import com.elreria.baselib.DensityUtil
import com.elreria.baselib.baseview.BaseDBActivity
import com.elreria.baselib.weather.Weather
import com.zhihu.matisse.udiao.MatisseEvent
import com.zhihu.matisse.udiao.SmallVideoContract
import com.zhihu.matisse.udiao.adapter.PreviewImgAdapter
import com.zhihu.matisse.udiao.util.FileUtil
import com.zhihu.matisse.udiao.util.MediaFile
import com.zhihu.matisse.udiao.widget.RecordedButton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import unnamed.ActivityRecordBinding
import unnamed.LocationHelperCallback
import unnamed.VideoRecordController

class RecordXActivity : BaseDBActivity<RecordViewModel, ActivityRecordBinding>(),
    MessageHandler, SmallVideoContract.VideoCallback2 ,CoroutineScope{
    /**
     * Coroutines launched here run on the main thread under job, so job.cancel() in onDestroy
     * stops every progress loop started by clickCapture. Reading this before initListeners assigns
     * job throws, because job is lateinit.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    /**
     * Comes from EXTRA_IS_ADD_LIST and defaults to true. When false, the paths passed in
     * EXTRA_INTENT_LIST are ignored and the strip starts empty.
     */
    var addList    =  true
    var addressRequested = true
    /**
     * One-shot request flag. requestLocation sets it when no usable position is stored. The next
     * location callback reads and clears it, so one request starts processing at most once.
     */
    private var processAfterLocation = false
    private var orientationEventListener: OrientationEventListener? = null
    /**
     * When true, leaving with nothing recorded posts a MatisseEvent instead of setting a result
     * list.
     */
    var reloadMatiss: Boolean = false
    var fromUdiaoCamera: Boolean = false
    lateinit var previewImgAdapter: PreviewImgAdapter
    lateinit var job: Job

    /**
     * Created only in showVideoProcess. Until then the progress observer's safe calls drop every
     * update, so no dialog appears for progress that arrives earlier.
     */
    var progressDialog: ProgressDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_record
    lateinit var orientationListener: CameraOrientationListener
    /**
     * The edit layout is shown only while recorded segments exist. The tv_paizhao handler reads
     * its visibility to refuse a switch to photo mode while unfinished segments are showing.
     */
    private fun setLayoutVisible(visible: Boolean) {
        if (visible) {
            mDataBinding.videoEditLayout.visibility = View.VISIBLE
        } else {
            mDataBinding.videoEditLayout.visibility = View.GONE
        }
    }

    /**
     * Sets up the window, preview size, intent extras, recording button, thumbnail strip and first
     * location request. Everything else reads state set here, such as job, previewImgAdapter and
     * mViewModel.videoController.
     */
    override fun initListeners(savedInstanceState: Bundle?) {
        super.initListeners(savedInstanceState)
        job = Job()
        mDataBinding.setActivity(this)

        // Clears the translucent bars and goes full screen with a transparent status bar, so the
        // preview can fill the display. These calls need API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = this.window
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        // The preview surface takes its width and height from the first two entries of
        // mViewModel.previewSizes.
        val params = mDataBinding.surfaceView.getLayoutParams() as ConstraintLayout.LayoutParams
        params.width = mViewModel.previewSizes[0]
        params.height = mViewModel.previewSizes[1]
        // Checks whether the screen is at least as wide as 9:16, since 0.5625 equals 9/16. For
        // 1080 by 1920, 1080/1920 = 0.5625 passes, so the surface is pinned to the top and the
        // back and address views are raised above it. For 1080 by 2340 the ratio is about 0.46, so
        // the constraint stays as laid out.
        if (DensityUtil.getScreenWidth(this) / DensityUtil
                .getRealScreenHeight(this).toFloat() >= 0.5625
        ) {
            params.topToTop = ConstraintSet.PARENT_ID
            mDataBinding.back.bringToFront()
            mDataBinding.address.bringToFront()
        }
        mDataBinding.surfaceView.setBackgroundColor(Color.TRANSPARENT)
        fromUdiaoCamera = intent.getBooleanExtra(EXTRA_IS_FROM_UDIAO_CAMERA, false)
        mViewModel.videoPath = intent.getStringExtra(EXTRA_USERNAME)
        addList = intent.getBooleanExtra(EXTRA_IS_ADD_LIST,true)
        mViewModel.weather = intent.getSerializableExtra(EXTRA_WEATHER) as Weather?
        reloadMatiss = intent.getBooleanExtra(EXTRA_IS_RELOAD_MATISS, false)
        // The controller receives this activity three times, for the roles its constructor asks
        // for, along with the surface. Its callbacks come back through onCameraOpened,
        // onCameraReady and handleMessage.
        mViewModel.videoController=
            VideoRecordController(
                this,
                this,
                mDataBinding.surfaceView,
                this
            )
        mViewModel.videoController.setSurfaceSize(
            DensityUtil.getScreenWidth(App.mApplication),
            DensityUtil.getRealScreenHeight(App.mApplication)
        )
        orientationListener = CameraOrientationListener(this)
        setupOrientationListener()
        mDataBinding.tvXiangce.setVisibility(View.VISIBLE)
        mDataBinding.tvPaizhao.setGravity(Gravity.CENTER)
        mDataBinding.ivFinish.setImageResource(R.mipmap.video_finish)
        mDataBinding.ivBack.setImageResource(R.mipmap.video_delete)
        // The label only reflects whether the launcher passed a weather object. Later location
        // results update that object's coordinates but never change this text.
        if (mViewModel.weather != null) {
            mDataBinding.address.setText("定位成功")
        } else {
            mDataBinding.address.setText("定位失败")
        }

        // Progress is fed in milliseconds elsewhere (totalDuration plus elapsed time), so 15000
        // caps a recording at 15 seconds. When the button reports the cap, onMaxReached calls
        // startRecording.
        mDataBinding.recordedButton.setMax(15000)
        mDataBinding.recordedButton.setResponseLongTouch(false)
        mDataBinding.recordedButton.setOnGestureListener(object : RecordedButton.GestureListener {
            override fun onRecordStart() {}
            override fun onLongPress() {}
            override fun onMaxReached() {
                startRecording()
            }

            override fun onClick() {
                clickCapture()
            }
        })

        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mDataBinding.imgList.setLayoutManager(manager)
        mDataBinding.imgList.setHorizontalFadingEdgeEnabled(true)
        mDataBinding.imgList.setFadingEdgeLength(30)
        previewImgAdapter =
            PreviewImgAdapter(R.layout.img_list_item,applicationContext)
        // Any tap on a thumbnail opens the preview on the whole list starting at index 0. The
        // guard skips an empty adapter.
        previewImgAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, _ ->
            if (previewImgAdapter!!.getItemCount() <= 0) return@OnItemClickListener
            ImgPreviewActivity.start(
                this@RecordXActivity,
                previewImgAdapter!!.getData() as ArrayList<String>,
                0,
                true
            )
        })
        // Every item except the first gets a negative left offset of 35 dp converted to pixels, so
        // thumbnails overlap like a stack. At density 3.0: -35 * 3 + 0.5 = -104.5, and toInt
        // truncates that to -104 px.
        mDataBinding.imgList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.left = ((-35 *
                            resources.displayMetrics.density + 0.5f).toInt())
                }
            }
        }
        )
        // Photos passed in by the launcher are shown only when addList is true and the list is
        // non-empty. The finish control then appears at once, so they can be returned without
        // taking a new picture.
        val extras = intent.getStringArrayListExtra(EXTRA_INTENT_LIST)
        if (addList&&extras != null && extras.size != 0) {
            previewImgAdapter!!.setNewData(extras)
            mDataBinding.finish.setVisibility(View.VISIBLE)
        }
        mDataBinding.imgList.setAdapter(previewImgAdapter)
        // Starts location silently. When the permission is missing, this asks for it instead.
        startSingleLocation(false)

    }

    override fun initData(savedInstanceState: Bundle?) {
        // A finished picture re-highlights the ring that clickCapture turned off; one that could not be saved
        // comes with no path and is not listed.
        mViewModel.resultLiveData.observe(this, Observer<String?> { path ->
            mDataBinding.recordedButton.setRingHighlight(true)
            if (path.isNullOrEmpty()) return@Observer
            previewImgAdapter!!.addData(path)
            mDataBinding.finish.setVisibility(View.VISIBLE)
            if (previewImgAdapter!!.getItemCount() > 0) mDataBinding.imgNum.setText(
                String.format("已拍%s张", previewImgAdapter!!.getItemCount())
            )
        })

        // While state.done is false, each update resizes and advances the dialog created in
        // showVideoProcess. Once done, the dialog is dismissed and errorCode chooses the outcome:
        // each code from 5 to 11 shows its own message and closes the screen, and any other code
        // counts as success.
        mViewModel.progressLiveData.observe(this, Observer<RecordViewModel.ProgressState?> { state ->
            if (state == null) return@Observer
            if (!state.done) {
                progressDialog?.max = state.total
                progressDialog?.setMessage("短视频处理中，请稍后...")
                progressDialog?.progress = state.progress
                progressDialog?.show()
                return@Observer
            }
            progressDialog?.dismiss()

            when (state.errorCode) {
                5 -> {
                    ToastUtils.show("短视频处理失败，输入文件为空")
                    finish()
                }
                6 -> {
                    ToastUtils.show("短视频处理失败，无法创建目标文件，请检查目标文件地址或SD卡权限")
                    finish()
                }
                7 -> {
                    ToastUtils.show("短视频处理失败，上一次未处理完毕")
                    finish()
                }
                8 -> {
                    ToastUtils.show("短视频处理失败，原始文件解析失败")
                    finish()
                }
                9 -> {
                    ToastUtils.show("短视频处理失败，原始文件没有视频或音频")
                    finish()
                }
                10 -> {
                    ToastUtils.show("短视频处理失败，混音文件解析失败")
                    finish()
                }
                11 -> {
                    ToastUtils.show("短视频处理失败，媒体文件不支持，或参数设置错误")
                    finish()
                }
                else -> {
                    // Segment files are deleted while filePaths still lists their paths. Clearing
                    // the list first would leave nothing to delete.
                    mViewModel.deleteFiles(mViewModel.filePaths)
                    // Resets the recording state so a new video starts from zero: no segment
                    // durations, no duration total, an empty progress ring and no split marks.
                    mViewModel. segmentDurations.clear()
                    mViewModel.  filePaths.clear()
                    mViewModel. totalDuration = 0
                    mDataBinding.recordedButton.setProgress(0.0f)
                    mDataBinding.recordedButton.clearSplits()
                    // Scans the merged output into the media store before listing it. A null
                    // outputPath is added as an empty string, so the strip still gains an item.
                    FileUtil.scanFile(applicationContext, mViewModel.outputPath)
                    previewImgAdapter!!.addData(mViewModel.outputPath ?: "")
                    if (previewImgAdapter!!.getItemCount() > 0) {
                        mDataBinding.imgNum.setText(
                            String.format(
                                "已拍%s张",
                                previewImgAdapter!!.getItemCount()

                            )
                        )
                        mDataBinding.finish.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Maps raw sensor degrees to four buckets and stores the bucket in mViewModel.rotation. A
     * negative reading (orientation unknown) and readings up to 45 or above 315 become 0. For
     * example, 100 becomes 90, 200 becomes 180 and 300 becomes 270. The view model's value changes
     * only when the bucket does, not on every sensor tick.
     */
    private fun setupOrientationListener() {
        orientationEventListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                var degree = 0
                if (orientation < 0 || orientation <= 45 || orientation > 315) {
                    degree = 0
                } else if (orientation > 45 && orientation <= 135) {
                    degree = 90
                } else if (orientation > 135 && orientation <= 225) {
                    degree = 180
                } else if (orientation > 225 && orientation <= 315) {
                    degree = 270
                }
                if (degree == mViewModel.rotation) {
                    return
                }
                mViewModel.rotation = degree
            }
        }
        orientationEventListener?.enable()
    }

    /**
     * Works only in mode 2, the video mode. Builds a horizontal progress dialog that cannot be
     * cancelled by the user; its cancel listener stops the transcoding API. Null coordinates
     * become 0.0. The converted pair is sent as "longitude_latitude", for example "120.15_30.28".
     * The converter takes latitude first.
     */
    fun showVideoProcess(longitude: Double?, latitude: Double?) {
           if (mViewModel.mode==2){
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage("开始短视频处理")
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setOnCancelListener { TranscodingAPI.getInstance().stopVODProcess() }
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog!!.show()
            val gps = PositionUtil.gcj02ToWgs84(latitude ?: 0.0, longitude ?: 0.0)
            mViewModel.transcodeVideo(gps.longitude.toString() + "_" + gps.latitude)
           }

    }
    /**
     * Registers a fresh callback with the shared LocationHelper on every call, including each
     * retry from onError. When the permission is missing, it requests it with
     * REQUEST_PERMISSION_LOCATION.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_LOCATION)
    private fun startSingleLocation(showTips: Boolean) {
        //开启定位
        if (EasyPermissions.hasPermissions(this,
                *MainActivity.locationPermissions
            )
        ) {
            LocationHelper.getInstance().addCallback(object : LocationHelperCallback {
                override fun onLocationChanged(location: AMapLocation?) {
                    if (showTips) ToastUtils.show("定位成功")
                    // The flag is captured and cleared before any branch runs, so a failed fix
                    // still consumes the request. In that case processing goes ahead with 0.0,
                    // 0.0.
                    val process = processAfterLocation
                    processAfterLocation = false

                    // errorCode 0 is a successful fix. Any other result processes with 0.0, 0.0
                    // when processing was requested.
                    if (location != null && location.errorCode == 0) {
                        val lat = location.latitude
                        val lon = location.longitude
                        // Stores the fix on the weather object, if there is one. A later
                        // requestLocation can then skip relocation when both values are positive.
                        mViewModel.weather?.lng=lon
                        mViewModel.weather?.lat=(lat)
                        mViewModel.weather?.streetname=location.address
                        if (process) showVideoProcess(location.longitude, location.latitude)
                    } else {
                        //定位失败
                        if (process) showVideoProcess(0.0, 0.0)
                    }
                }

                // On error, asks again with the same showTips. This adds another callback, so
                // retries go on for as long as errors keep arriving.
                override fun onError(errorCode: Int, errormsg: String?) {
                    startSingleLocation(showTips)
                }
            })
        } else EasyPermissions.requestPermissions(
            this, "需要定位权限",
            REQUEST_PERMISSION_LOCATION,
            *MainActivity.locationPermissions
        )
    }

    /**
     * Re-enabling the ring marks the button as ready once the controller reports the camera is
     * usable.
     */
    override fun onCameraReady() {
        mDataBinding.recordedButton.setRingHighlight(true)
    }

    /**
     * Resets the accumulated duration and hides the edit layout, then starts video processing.
     * Stored coordinates are used only when both are greater than zero. For example, lng 120.1 and
     * lat 30.2 process at once, while a missing weather object or any zero or negative value
     * triggers a new location request.
     */
    private fun requestLocation() {
        mViewModel.totalDuration=0
       setLayoutVisible(false)

        if ((mViewModel.weather?.lng ?: 0.0) > 0 && (mViewModel.weather?.lat ?: 0.0) > 0) {
            showVideoProcess(mViewModel.weather?.lng, mViewModel.weather?.lat)
        } else {
            processAfterLocation = true
            startSingleLocation(false)
        }
    }

    /**
     * 点击录制按钮
     */
    fun clickCapture() {
        // Mode 2 records video and mode 1 takes photos. In mode 2, a paused recording calls
        // pauseRecording(false) and shows the edit layout only when segments exist.
        if (mViewModel.mode==2) {
            if (mViewModel.paused){
                 mViewModel.pauseRecording(false)
                setLayoutVisible(mViewModel.filePaths.size > 0)
            }else
            {if (previewImgAdapter!!.getData().size >= 9) {
                ToastUtils.show("最多拍摄9张图片")
                return
            }
            for (path in previewImgAdapter!!.getData()) if (MediaFile.isVideoFile(path)) {
                ToastUtils.show("只能拍摄1个视频")
                return
            }
            // Marks a segment boundary, dims the ring and starts the 10 ms progress loop before
            // asking the view model to record.
            mDataBinding.recordedButton.addSplit()
            mDataBinding.recordedButton.animateProgress(0f, 0f)
            mDataBinding.recordedButton.setRingHighlight(false)
            launch {
                StartRecordButtom()
            }
            mViewModel.startVideoRecording()}
        }else if (mViewModel.mode==1){
            if (previewImgAdapter!!.getData().size >= 9) {
                ToastUtils.show("最多拍摄9张图片")
                return
            }
            // takePicture throws a RuntimeException when the camera cannot take a picture. The
            // ring is dimmed only if the call returns, and resultLiveData turns it back on when
            // the picture arrives.
            try {
              mViewModel. camera?.takePicture(null, null, mViewModel.mPictureCallback)
                mDataBinding.recordedButton.setRingHighlight(false)
            } catch (ex: RuntimeException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Runs when the button reaches its 15-second cap. It clears the ring and its splits, marks the
     * button started, tells the view model to start recording, then goes straight into
     * requestLocation and processing.
     */
    fun startRecording() {
        mDataBinding.recordedButton.setProgress(0f)
        mDataBinding.recordedButton.clearSplits()
        mDataBinding.recordedButton.markStarted()
        mViewModel.startRecording()
        requestLocation()

    }

    /**
     * Keeps the opened camera, its id and its preview size in the view model. clickCapture uses
     * this camera in photo mode.
     */
    override fun onCameraOpened(camera: Camera?, cameraId: Int, size: Camera.Size?) {
        this.mViewModel.camera=camera
        this.mViewModel.cameraId=cameraId
        this.mViewModel.previewSize=size
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    }

    /**
     * Reacts to status codes from the controller. Codes 1, 2, 3 and -1 show their message and
     * close the screen, code 8 only shows a message, and unlisted codes are ignored.
     */
    override fun handleMessage( state: Int, status: Any?) {
        when (state) {
            1 -> {
                ToastUtils.show("开启录制失败")
                finish()
            }
            // A failed stop drops the newest segment. With an empty filePaths the index is -1 and
            // the lookup throws, which the catch absorbs. The finally block still rebuilds
            // progress from the remaining durations and removes the last split and marker, so the
            // button matches what is left.
            6 -> if (!((status as Boolean))) {
                ToastUtils.show("录制停止失败，删除录制文件")
                try {
                    val path = mViewModel.filePaths.get(mViewModel.filePaths.size - 1)
                    mViewModel.removeSegment(path, true, mViewModel.filePaths.size - 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    mDataBinding.recordedButton.setProgress(mViewModel.sumSegmentDurations().toFloat())
                    mDataBinding.recordedButton.removeLastSplit()
                    if (mViewModel.markers.size > 0) {
                        mViewModel.markers.removeAt(mViewModel.markers.size - 1)
                    }
                    setLayoutVisible(mViewModel.filePaths.size > 0)
                    mDataBinding.ivBack.setImageResource(R.mipmap.video_delete)
                }
            }
            2 -> {
                ToastUtils.show("开启相机失败，请检查相机权限")
                finish()
            }
            3 -> {
                ToastUtils.show("开启录音失败，请检查麦克风权限")
                finish()
            }
            8 -> ToastUtils.show("不支持闪光灯")
            -1 -> {
                ToastUtils.show("鉴权失败，请检查APPkey")
                finish()
            }
        }
    }


    /**
     * Cancelling job ends any progress loop. Disabling the sensor listener stops rotation updates
     * after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        orientationEventListener?.disable()
        mViewModel.resetRecording()
    }

    override fun onPause() {
        super.onPause()
        mViewModel.switchRecordState()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.handleCaptureButton()
    }

    /**
     * Back works in stages. While recording, it pauses and shows the edit layout. With segments,
     * the first press arms delete mode and highlights the icon, and the second press deletes the
     * newest segment. With nothing recorded and no splits, it may post a MatisseEvent and then
     * leaves. Splits with no files left fall through with no action.
     */
    override fun onBackPressed() {
        val recording = mViewModel.videoController.recording
        if (recording) {
          mViewModel.pauseRecording(false)
            mDataBinding.recordedButton.markStarted()
            setLayoutVisible(mViewModel.filePaths.size > 0)
        } else if (mViewModel.filePaths.size > 0) {
            if (mDataBinding.recordedButton.isDeleteMode()) { // delete file
                val path = mViewModel.filePaths.get(mViewModel.filePaths.size - 1)
                mViewModel.removeSegment(path, true, mViewModel.filePaths.size - 1)
                mDataBinding.recordedButton.setProgress(mViewModel.sumSegmentDurations().toFloat())
                mDataBinding.recordedButton.removeLastSplit()
                if (mViewModel.markers.size > 0) {
                    mViewModel.markers.removeAt(mViewModel.markers.size - 1)
                }
                setLayoutVisible(mViewModel.filePaths.size > 0)
                mDataBinding.ivBack.setImageResource(R.mipmap.video_delete)
            } else {
                mDataBinding.recordedButton.setDeleteMode(true)
                mDataBinding.ivBack.setImageResource(R.mipmap.video_delete_click)
            }
        } else if (mDataBinding.recordedButton.getSplitCount() == 0) {
            if (reloadMatiss) {
                EventBus.getDefault().post(MatisseEvent(2, fromUdiaoCamera))
            }
            super.onBackPressed()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Leaving through back while recording pauses with true, where other paths pass false,
            // and then always finishes.
            R.id.back -> {
                val recording1 = mViewModel.videoController.recording
                if (recording1) {
                    mViewModel.pauseRecording(true)
                    mDataBinding.recordedButton.markStarted()
                    setLayoutVisible(mViewModel.filePaths.size > 0)
                    mDataBinding.finish.setTextColor(Color.WHITE)
                }
                finish()
            }
            // Works like the delete stages of onBackPressed, without the recording check. Delete
            // mode is armed only when segments exist.
            R.id.iv_back -> {
                if (mDataBinding.recordedButton.isDeleteMode()) { // delete file
                    val path = mViewModel.filePaths.get(mViewModel.filePaths.size - 1)
                    mViewModel.removeSegment(path, true, mViewModel.filePaths.size - 1)
                    mDataBinding.recordedButton.setProgress(mViewModel.sumSegmentDurations().toFloat())
                    mDataBinding.recordedButton.removeLastSplit()
                    if (mViewModel.markers.size > 0) {
                        mViewModel.markers.removeAt(mViewModel.markers.size - 1)
                    }
                    setLayoutVisible(mViewModel.filePaths.size > 0)
                    mDataBinding.ivBack.setImageResource(R.mipmap.video_delete)}
                   else if (mViewModel.filePaths.size > 0) {
                        mDataBinding.recordedButton.setDeleteMode(true)
                        mDataBinding.ivBack.setImageResource(R.mipmap.video_delete_click)
                    }
               }
            // Asks for location with a visible success toast, so the user gets feedback from the
            // address tap.
            R.id.address->{
                addressRequested = true
                startSingleLocation(true)

            }
            R.id.iv_finish -> {
                requestLocation()

            }
            R.id.tv_paizhao -> {
                if (ButtonUtil.isFastClick()) {
                    return
                }
                if (mViewModel.videoController.recording) {
                    ToastUtils.show("请先结束视频拍摄")
                    return
                }
                // Switching to photo mode works only from video mode and only while the edit
                // layout is hidden, so leftover segments block it. cameraOpened is reset before
                // openCamera, so the camera is opened again for stills.
                if (mViewModel.mode==2) {
                    if (mDataBinding.videoEditLayout.getVisibility() == View.VISIBLE) return
                    mViewModel.mode=(1)
                    mViewModel.videoController.stopVideoPreview()
                    mViewModel.videoController.cameraOpened = false
                    mViewModel.videoController.openCamera()
                    mDataBinding.tvPaizhao.setTextColor(Color.parseColor("#00c0ff"))
                    mDataBinding.tvShipin.setTextColor(Color.parseColor("#FFFFFF"))
                    mDataBinding.imgList.setVisibility(View.VISIBLE)
                    mDataBinding.imgNum.setVisibility(View.VISIBLE)
                }
            }
            R.id.tv_shipin -> {
                if (ButtonUtil.isFastClick()) {
                    return
                }
                // Switching to video mode stops the still camera and sets up recording. The photo
                // strip stays visible.
                if (mViewModel.mode==1) {
                    mViewModel.mode=(2)
                    mDataBinding.recordedButton.setRingHighlight(true)
                    mViewModel.videoController.stopCamera()
                    mViewModel.videoController.initRecord()
                    mDataBinding.tvPaizhao.setTextColor(Color.parseColor("#FFFFFF"))
                    mDataBinding.tvShipin.setTextColor(Color.parseColor("#00c0ff"))
                }
            }
            // The recording check comes before the fast-click check, so its message shows even on
            // repeated taps.
            R.id.tv_xiangce -> {
                if (mViewModel.videoController.recording) {
                    ToastUtils.show("请先结束视频拍摄")
                    return
                }
                if (ButtonUtil.isFastClick()) {
                    return
                }
                EventBus.getDefault().post(MatisseEvent(2, fromUdiaoCamera))
                finish()
            }
            // The finish control works in stages. While recording, it pauses. With segments, it
            // processes them through requestLocation. With nothing recorded and no splits, it
            // leaves the screen.
            R.id.finish -> {
                mDataBinding.finish.setTextColor(Color.parseColor("#00c0ff"))
                val recording = mViewModel.videoController.recording
                if (recording) {
                     mViewModel.pauseRecording(false)
                    mDataBinding.recordedButton.markStarted()
                    setLayoutVisible(mViewModel.filePaths.size > 0)
                    mDataBinding.finish.setTextColor(Color.WHITE)
                } else if (mViewModel.filePaths.size > 0) {
                    requestLocation()
                    mDataBinding.finish.setTextColor(Color.WHITE)
                } else if (mDataBinding.recordedButton.getSplitCount() == 0) { // exit window
                    if (reloadMatiss) {
                        EventBus.getDefault().post(MatisseEvent(2, fromUdiaoCamera))
                        mDataBinding.finish.setTextColor(Color.WHITE)
                    } else {
                        // Returns the current thumbnail paths nested in a Bundle under
                        // EXTRA_INTENT_LIST, and that Bundle is stored in the result intent under
                        // the same key. REQUEST_MATISSE serves as the result code, which matches
                        // the request code that launch uses.
                        val resultIntent = Intent()
                        val b = Bundle()
                        val oldList = previewImgAdapter!!.getData()
                        b.putStringArrayList(EXTRA_INTENT_LIST, oldList as ArrayList<String?>?)
                        resultIntent.putExtra(EXTRA_INTENT_LIST, b)
                        setResult(REQUEST_MATISSE, resultIntent)
                    }
                    finish()
                }else{ mDataBinding.finish.setTextColor(Color.WHITE)}
            }

        }
    }

    /**
     * Returns as soon as mViewModel.recording is true. Otherwise it lights the ring, shows
     * totalDuration plus the time since startTime, waits 10 ms and calls itself again. For
     * example, totalDuration 3000 with startTime 1200 ms ago shows 4200. It runs on the main
     * coroutine context, so the view updates are allowed, and job.cancel() ends it.
     */
    suspend fun StartRecordButtom() {
        if (mViewModel.recording) return
        if (mDataBinding.videoEditLayout.getVisibility() == View.VISIBLE) {
            setLayoutVisible(false)
        }
        mDataBinding.recordedButton.setRingHighlight(true)
        mDataBinding.recordedButton.setProgress((mViewModel.totalDuration + System.currentTimeMillis() - mViewModel.startTime).toFloat())
        delay( 10)
        // 录制中每 10ms 刷新一次进度
        StartRecordButtom()
    }

    companion object {
        /**
         * Weather and an empty or null list are left out of the intent, so the activity reads them
         * back as null and treats them as absent. The screen is started for a result with
         * REQUEST_MATISSE.
         */
        fun launch(
            context: Activity,
            username: String?,
            weather: Weather?,
            isFromUdiaoCamera: Boolean,
            intentList: ArrayList<String>?,
            isAddList: Boolean,
            isFromPreviewActivity: Boolean,
            isReloadMatiss: Boolean
        ) {
            val intent = Intent()
            intent.setClass(context, RecordXActivity::class.java)
            intent.putExtra(EXTRA_USERNAME, username)
            if (weather != null) {
                intent.putExtra(EXTRA_WEATHER, weather)
            }
           intent.putExtra(EXTRA_IS_ADD_LIST, isAddList)
            intent.putExtra(EXTRA_IS_FROM_UDIAO_CAMERA, isFromUdiaoCamera)
            if (intentList != null && intentList.size != 0) {
                intent.putExtra(EXTRA_INTENT_LIST, intentList)
            }
            intent.putExtra(EXTRA_IS_RELOAD_MATISS, isReloadMatiss)
            context.startActivityForResult(intent, REQUEST_MATISSE)
        }

        /**
         * Extra keys shared by launch, initListeners and the result intent built by the finish
         * control. Both sides must use the same strings.
         */
        const val EXTRA_IS_FROM_UDIAO_CAMERA = "isfromUdiaoCamera"

        const val EXTRA_USERNAME = "username"
        const val EXTRA_WEATHER = "weather"
        const val EXTRA_INTENT_LIST = "intent_list"
        const val EXTRA_IS_ADD_LIST = "isAddList"
        const val EXTRA_IS_RELOAD_MATISS = "isReloadMatiss"

        const val REQUEST_MATISSE = 1001
        const val REQUEST_PREVIEW = 1002
        const val REQUEST_CAMERA = 201
        const val REQUEST_RECORD = 203
        const val REQUEST_PERMISSION_LOCATION = 21
        const val RESULT_OK_CODE = 1
        const val MAX_TIMEOUT_TICK = 100
        const val RECORD_TIMEOUT = 200
    }

}
