/*
 * Drives a "publish a catch" screen: it loads the form's starting data, turns picked photos and
 * videos into upload entries, uploads them and tells the view which tiles and submit state to
 * show. Server replies arrive on request callbacks; list building and media processing run on
 * worker threads and hand their results to the handler as messages, so view calls happen on the
 * handler's thread. The shared uniqueId comes from the init response or from an edited record's
 * first picture, and must be set before uploading, because it is sent with the request, signed
 * into safecode and stamped on returned images. When a video is picked, uploadMedia first sends
 * the video through the VideoUpload singleton, then uploads the image request that holds the
 * video's extracted frame. release() drops the activity and the runnables, and later calls check
 * for that.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.zhihu.matisse.engine.impl.Glide4Engine;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.PublishFishActivity;
import com.lanvaria.udiao685216.activity.record.MatisseActivity;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.publishFishing.PublishFishingModule;
import com.lanvaria.udiao685216.module.publishfishhint.PublishFishInitModule;
import com.lanvaria.udiao685216.module.publishfishimg.PublishFishImgModule;
import com.lanvaria.udiao685216.module.publishfishimg.PublishFishingImg;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.network.MD5;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.service.publishfishing.PublishFishingContract;
import com.lanvaria.udiao685216.utils.VcloudFileUtils;
import com.lanvaria.udiao685216.utils.VideoUpload;
import com.zhihu.matisse.udiao.bean.MediaOutPut;
import com.zhihu.matisse.udiao.util.ExifUtil;
import com.zhihu.matisse.udiao.util.Gps;
import com.zhihu.matisse.udiao.util.MediaFile;
import com.zhihu.matisse.udiao.util.compresshelper.CompressHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 发表逮鱼 → presenter
 */
public class PublishFishPresenter extends PublishFishingContract.PublishFishingBase {

    /**
     * Message codes for the handler: MSG_PHOTOS_READY carries processed media to the view, and
     * MSG_INIT_DATA carries the init response after the tile list is built.
     */
    public static final int MSG_PHOTOS_READY = 1;
    public static final int MSG_INIT_DATA = 2;
    /**
     * Cap on picture tiles: openPicker allows 9 minus the uploaded count, and prepareEditData
     * appends the add tile only while fewer than 9 pictures exist.
     */
    public static final int MAX_PHOTO_COUNT = 9;

    /**
     * Bounds passed to compression; compressImage swaps them for portrait sources, so a 3000x4000
     * photo gets targetWidth 1600 and targetHeight 1200.
     */
    public int maxWidth = 1200;
    public int maxHeight = 1600;
    public int compressQuality = 78;
    /**
     * Filled by processMediaTask on a worker thread, sent as the message object, and cleared by
     * the handler right after showSelectedMedia returns, so the list the view received is emptied
     * afterwards.
     */
    public List<MediaOutPut> mediaOutputs = new ArrayList<>();

    /**
     * Tiles from the init response: server photos with imgType 3, followed by the add tile with
     * imgType 4.
     */
    public ArrayList<PublishFishingImg> imageList = new ArrayList<>();
    public List<PublishFishingImg> pictureList = new ArrayList<>();
    public PublishFishInitModule initModule;
    public boolean initialized = true;
    /**
     * Sent as the uniqueid parameter, part of the safecode input, passed to VideoUpload.init and
     * copied onto every uploaded image.
     */
    public String uniqueId;
    /**
     * The trailing add tile; updateSubmitState compares its url to tell when the list holds
     * nothing but this tile, so it must be set before that method sees a one-item list.
     */
    public PublishFishingImg addButtonImg;
    /**
     * Set after a video upload starts and cleared only by the video failure callback; while it is
     * true, uploadMedia skips any further video with a toast.
     */
    public boolean videoUploading = false;
    public Activity activity;
    /**
     * Created on the first showLoading call and reused afterwards; later status text changes go
     * through setMessage.
     */
    public MessageDialog loadingDialog;
    public Runnable pendingTask;

    /**
     * The view goes into the field inherited from the contract base; the activity is used for the
     * picker, dialogs and toasts.
     */
    public PublishFishPresenter(Activity activity, PublishFishingContract.PublishFishingView view) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Runs on a single-thread executor started by loadInitData and reads the initModule field,
     * which that callback sets first. It appends to imageList without clearing it, then hands the
     * module to the handler so the view is only touched on the handler's thread.
     */
    public Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            if (initModule.photo != null && initModule.photo.size() > 0) {
                for (int i = 0; i < initModule.photo.size(); i++) {
                    PublishFishingImg fishImg = new PublishFishingImg();
                    fishImg.url = initModule.photo.get(i);
                    fishImg.locationType = 0;
                    fishImg.isShowDeleteBtn = false;
                    // imgType 3 marks a photo supplied by the server, as opposed to 4 for the add
                    // tile and 5 for uploaded or edited pictures.
                    fishImg.imgType = 3;
                    imageList.add(fishImg);
                }
            }
            // Added after the loop so the add tile always sits last, after all server photos.
            addButtonImg = new PublishFishingImg();
            addButtonImg.url = initModule.photo_add;
            addButtonImg.locationType = 0;
            addButtonImg.isShowDeleteBtn = false;
            addButtonImg.imgType = 4;
            imageList.add(addButtonImg);

            initialized = true;
            uniqueId = initModule.uniqueid;
            // Obtaining the message with the handler as target makes sendToTarget deliver it to
            // handleMessage on the handler's looper thread.
            Message msg = Message.obtain(handler, MSG_INIT_DATA);
            msg.obj = initModule;
            msg.sendToTarget();
        }
    };

    /**
     * Started on a new thread by handleSelectionResult. It reads selectedPaths, wraps videos
     * without touching them, compresses images and drops any image whose compression fails. Paths
     * that are empty or missing are skipped. MSG_PHOTOS_READY is sent even when nothing survived,
     * so the view always gets a possibly empty list.
     */
    public Runnable processMediaTask = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < selectedPaths.size(); i++) {
                if (!TextUtils.isEmpty(selectedPaths.get(i)) && new File(selectedPaths.get(i)).exists()) {
                    if (MediaFile.isVideoFile(selectedPaths.get(i))) {
                        mediaOutputs.add(createVideoOutput(selectedPaths.get(i)));
                    } else if (MediaFile.isImageFile(selectedPaths.get(i))) {
                        MediaOutPut output = compressImage(selectedPaths.get(i));
                        if (output != null) {
                            mediaOutputs.add(output);
                        }
                    }
                } else if (selectedPaths.size() == 1) {
                    // View methods are posted to the handler rather than called from this worker
                    // thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.showLoading();
                        }
                    });
                }
            }
            Message msg = Message.obtain(handler, MSG_PHOTOS_READY);
            msg.obj = mediaOutputs;
            msg.sendToTarget();
        }
    };

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * presenter; the view calls below rely on that being the UI thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PHOTOS_READY:
                    view.showSelectedMedia((List<MediaOutPut>) msg.obj);
                    mediaOutputs.clear();
                    break;
                case MSG_INIT_DATA:
                    // This local shadows the field but holds the same object that initRunnable put
                    // into the message.
                    PublishFishInitModule initModule = (PublishFishInitModule) msg.obj;
                    view.showInitData(imageList, initModule);
                    // addnote is dereferenced without a check, so the init response must always
                    // include it.
                    if (!TextUtils.isEmpty(initModule.addnote.notetext)) {
                        view.showSpeciesName(initModule.addnote.notetext);
                    }
                    if (!TextUtils.isEmpty(initModule.tishi2)) {
                        view.showTitleError(initModule.tishi2);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds an image entry whose four metadata slots come from ExifUtil's comma-separated string,
     * taking parts 0 to 3. uploadMedia later sends slots 0 and 1 as the location pair, slot 2 as
     * time and slot 3 as focal length. Returns null when compression fails.
     */
    private MediaOutPut compressImage(String sourcePath) {
        MediaOutPut output = new MediaOutPut();
        // false marks the entry as an image; uploadMedia treats true as a video and takes its
        // other branch.
        output.setSelected(false);
        String[] exifParts = ExifUtil.getExifInfo(sourcePath).split(",");
        float targetWidth;
        float targetHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding with inJustDecodeBounds fills only outWidth and outHeight, without allocating
        // pixels, which is all the orientation check needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        if (options.outWidth < options.outHeight) {
            targetWidth = maxHeight;
            targetHeight = maxWidth;
        } else {
            targetWidth = maxWidth;
            targetHeight = maxHeight;
        }
        // Files carrying the marker keep their original path and are uploaded uncompressed; all
        // other files go through CompressHelper.
        if (ExifUtil.hasMarker(sourcePath)) {
            output.setPath(sourcePath);
            output.setWidth(exifParts[0]);
            output.setHeight(exifParts[1]);
            output.setDuration(exifParts[2]);
            output.setName(exifParts[3]);
        } else {
            try {
                // Any exception from compression, or from reading the metadata parts in this
                // branch, makes the method return null, and the caller then leaves the file out.
                File compressed = CompressHelper.getDefault(App.instance.getContext()).compressToFile(
                        new File(sourcePath), targetWidth, targetHeight, compressQuality
                );
                output.setPath(compressed.getAbsolutePath());
                output.setWidth(exifParts[0]);
                output.setHeight(exifParts[1]);
                output.setDuration(exifParts[2]);
                output.setName(exifParts[3]);
            } catch (Exception e) {
                return null;
            }
        }
        return output;
    }

    /**
     * Video entries are marked selected so uploadMedia sends them through the video path. When the
     * file name starts with the prefix, GPS parsed from the name fills the slots: longitude in
     * width, latitude in height and time in duration. Other videos leave those slots unset.
     */
    private MediaOutPut createVideoOutput(String sourcePath) {
        File file = new File(sourcePath);
        MediaOutPut output = new MediaOutPut();
        output.setSelected(true);
        String gpsMark = "udiao_";
        if (file.getName().indexOf(gpsMark) == 0) {
            Gps gps = ExifUtil.getGpsFromFileName(sourcePath);
            output.setWidth(gps.getLongitude() + "");
            output.setHeight(gps.getLatitude() + "");
            output.setDuration(gps.getTime());
        }
        output.setPath(sourcePath);
        return output;
    }

    /**
     * Does nothing when no user is cached. On success it stores the module and runs initRunnable
     * on a fresh single-thread executor, unless release() has already nulled the runnable. On
     * failure it only tells the view to show its start state.
     */
    public void loadInitData() {
        UserinfoContent userInfo = Cache.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        RequestCallback initCallback = new RequestCallback() {
            @Override
            public void onFailure(Object content) {
                ErrorResponse error = (ErrorResponse) content;
                view.showPublishStart();
            }

            @Override
            public void onSuccess(Object content) {
                initModule = (PublishFishInitModule) content;
                if (initRunnable == null) {
                    return;
                }
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(initRunnable);
            }
        };
        RequestCenter.getPublishFishInit(userInfo.randomcode, userInfo.userid, initCallback);
    }

    /**
     * Deletes the local file attached in the video's slot once the image request finishes,
     * whichever way it ends. That file is the extracted frame. For videoIndex 2 it checks that
     * "file2_isvideo" is "1" and that "file2" holds a File before deleting it. A negative index
     * means there was no video, so it returns at once.
     */
    private void deleteVideoFile(RequestParams upLoadParam, int videoIndex) {
        if (videoIndex < 0) {
            return;
        }
        String videoKey = "file" + videoIndex;
        String videoFlagKey = videoKey + "_isvideo";
        boolean isVideoFile = upLoadParam.stringParams.containsKey(videoFlagKey)
                && "1".equals(upLoadParam.stringParams.get(videoFlagKey));
        if (!isVideoFile) {
            return;
        }
        if (!upLoadParam.fileParams.containsKey(videoKey) || !(upLoadParam.fileParams.get(videoKey) instanceof File)) {
            return;
        }
        File videoFile = (File) upLoadParam.fileParams.get(videoKey);
        if (videoFile.exists()) {
            videoFile.delete();
            // After deleting, it passes the removed path to VcloudFileUtils.refreshFile, as
            // saveBitmapToFile does after writing.
            VcloudFileUtils.refreshFile(videoFile.getAbsolutePath());
        }
    }

    /**
     * Loads an existing record by id; the user id is sent twice, as both arguments. A failure is
     * only surfaced when the host is the publish activity. Success takes uniqueId from the first
     * picture, so the response must contain at least one.
     */
    public void loadPublishFishing(String fishingId) {
        UserinfoContent userInfo = Cache.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        RequestCallback fishingCallback = new RequestCallback() {
            @Override
            public void onFailure(Object errorContent) {
                if (activity instanceof PublishFishActivity) {
                    ToastUtils.show("数据获取失败");
                    view.clearInput();
                }
            }

            @Override
            public void onSuccess(Object content) {
                PublishFishingModule fishingModule = (PublishFishingModule) content;
                view.showFishingDetail(fishingModule);
                uniqueId = fishingModule.data.picture.get(0).uniqueid;
            }
        };
        String userId = userInfo.userid;
        RequestCenter.publishFishing(userId, fishingId, userId, userInfo.randomcode, userInfo.token, fishingCallback);
    }

    /**
     * Converts a loaded record for editing, changing the module in place and returning the same
     * object. A picture counts as located only when both lat and lng are above zero. For example,
     * lat 30.5, lng 120.1 and status 0 give location "120.1 30.5" with locationType 1. With status
     * 1 the type is 2 and the view is told to update. Anything else gets type 0 and "0 0".
     */
    public PublishFishingModule prepareEditData(PublishFishingModule fishingModule) {
        fishingModule.data.isedit = true;
        StringBuilder locationBuilder = null;
        for (int i = 0; i < fishingModule.data.picture.size(); i++) {
            PublishFishingImg item = fishingModule.data.picture.get(i);
            item.url = item.photo;
            if (item.lat > 0f && item.lng > 0f && item.status == 0) {
                if (locationBuilder == null) {
                    locationBuilder = new StringBuilder();
                }
                locationBuilder.append(item.lng).append(" ").append(item.lat);
                item.locationType = 1;
                item.location = locationBuilder.toString();
                // The builder is reused across pictures, so it is emptied here; otherwise the next
                // picture's coordinates would be appended to this one's.
                locationBuilder.delete(0, locationBuilder.length());
            } else if (item.lat > 0f && item.lng > 0f && item.status == 1) {
                if (locationBuilder == null) {
                    locationBuilder = new StringBuilder();
                }
                locationBuilder.append(item.lng).append(" ").append(item.lat);
                item.locationType = 2;
                item.location = locationBuilder.toString();
                view.updateImage(item.location, -1, null);
                locationBuilder.delete(0, locationBuilder.length());
            } else if (item.lat <= 0f || item.lng <= 0f) {
                item.locationType = 0;
                item.location = "0 0";
            } else {
                item.locationType = 0;
                item.location = "0 0";
            }
            item.isShowDeleteBtn = true;
            item.imgType = 5;
        }
        // With 9 pictures no add tile is appended, which also keeps the picker limit at zero or
        // more.
        if (fishingModule.data.picture.size() < MAX_PHOTO_COUNT) {
            // Reuses the add tile built from the init response when there is one, so both paths
            // share the object that updateSubmitState compares against.
            if (addButtonImg == null) {
                addButtonImg = new PublishFishingImg();
                addButtonImg.url = "http://api.fishing.example/typical/type6.png";
                addButtonImg.locationType = 0;
                addButtonImg.isShowDeleteBtn = false;
                addButtonImg.imgType = 4;
            }
            fishingModule.data.picture.add(addButtonImg);
        }
        return fishingModule;
    }

    /**
     * Nulls the runnables so a late init callback returns early. A Thread given a null runnable
     * runs nothing, so a selection result after this point is ignored.
     */
    public void release() {
        activity = null;
        initRunnable = null;
        pendingTask = null;
        processMediaTask = null;
    }

    /**
     * Limits the new selection to 9 minus the tiles already uploaded (imgType 5); with 4 uploaded,
     * at most 5 can be picked. The Matisse chain only configures the selection settings. The
     * picker activity is then started explicitly with request code 1, and this assumes a cached
     * user for the nickname extra.
     */
    public void openPicker(List<PublishFishingImg> imgList) {
        int uploadedCount = 0;
        for (int i = 0; i < imgList.size(); i++) {
            if (imgList.get(i).imgType == 5) {
                uploadedCount++;
            }
        }
        Matisse.from(activity)
                .choose(MimeType.ofAll())
                .countable(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.lanvaria.udiao685216.provider"))
                .maxSelectable(MAX_PHOTO_COUNT - uploadedCount)
                .theme(R.style.Matisse_Zhihu)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine());
        Intent pickerIntent = new Intent(activity, MatisseActivity.class);
        pickerIntent.putExtra("username", Cache.getInstance().getUserInfo().nickname);
        activity.startActivityFromChild(activity, pickerIntent, 1);
    }

    /**
     * Written on the calling thread by handleSelectionResult and read by processMediaTask on its
     * worker thread.
     */
    public List<String> selectedPaths;

    /**
     * A null result, as when the picker returns no data, is ignored and no worker is started.
     */
    public void handleSelectionResult(Intent data) {
        if (data == null) {
            return;
        }
        selectedPaths = Matisse.obtainPathResult(data);
        new Thread(processMediaTask).start();
    }

    /**
     * Registers a callback on the shared VideoUpload instance, replacing any earlier one, and then
     * starts the upload with uniqueId and the cached user id. Success moves on to the image
     * request, which still carries the frame. Failure drops the video's entries and uploads
     * whatever remains.
     */
    public void uploadVideo(final String videoPath, final RequestParams uploadParam, final int videoIndex) {
        VideoUpload.getInstance().setCallback(new VideoUpload.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                VideoUpload.getInstance().reset();
                if (loadingDialog != null) {
                    loadingDialog.setMessage("图片上传中....");
                }
                // The upload result string is passed to the view through showContentError before
                // the image request is sent.
                view.showContentError(result);
                uploadImages(uploadParam, videoIndex);
            }

            @Override
            public void onProgress(String progressJson) {
                if (loadingDialog != null) {
                    loadingDialog.setMessage(progressJson);
                }
            }

            @Override
            public void onFailure() {
                videoUploading = false;
                VideoUpload.getInstance().reset();
                RequestParams remaining = uploadParam.removeParamsContaining(uploadParam, videoIndex);
                // The image request is sent only when any file or string entry remains after the
                // video's entries are removed.
                if (remaining.fileParams.size() > 0 || remaining.stringParams.size() > 0) {
                    if (loadingDialog != null) {
                        loadingDialog.setMessage("图片上传中....");
                    }
                    uploadImages(remaining, videoIndex);
                }
            }
        });
        VideoUpload.getInstance()
                .init(null, uniqueId, Cache.getInstance().getUserInfo().userid)
                .selectFile(videoPath)
                .upload(null, null, false);
    }

    /**
     * Adds the user id, device, uniqueId and a safecode to the request and posts it to the image
     * upload endpoint, expecting a PublishFishImgModule back. Either outcome dismisses the dialog
     * and deletes the video frame file.
     */
    public void uploadImages(final RequestParams params, final int videoIndex) {
        params.addParam("userid", Cache.getInstance().getUserInfo().userid);
        params.addParam("device", App.instance.getDevice());
        params.addParam("uniqueid", uniqueId);
        // 签名：拼接后取 MD5 的第 7~23 位
        String signatureBase = Cache.getInstance().getUserInfo().userid
                + "<SALT_1>"
                + uniqueId
                + "<SALT_2>"
                + App.instance.getDevice()
                + "<SALT_3>";
        // Takes 16 characters, at indices 7 through 22, of the digest string. A null uniqueId is
        // concatenated as the text "null", so it changes the signature instead of throwing.
        String safeCode = MD5.digestString(signatureBase).substring(7, 23);
        params.addParam("safecode", safeCode);
        RequestCallback uploadCallback = new RequestCallback() {
            @Override
            public void onFailure(Object errorContent) {
                ErrorResponse error = (ErrorResponse) errorContent;
                dismissLoading();
                // The server's error message is shown through the view's showLocation.
                view.showLocation(error.getMessage().toString());
                deleteVideoFile(params, videoIndex);
            }

            @Override
            public void onSuccess(Object content) {
                dismissLoading();
                PublishFishImgModule imgModule = (PublishFishImgModule) content;
                if (imgModule.data.size() > 0) {
                    view.showImages(markImagesAsUploaded(imgModule.data));
                }
                deleteVideoFile(params, videoIndex);
            }
        };
        RequestCenter.sendPlainRequest(HttpConstants.UPLOAD_FISH_IMG, params, uploadCallback, PublishFishImgModule.class);
    }

    /**
     * Builds one request where each item at list position i uses the key file<i> plus _isvideo,
     * _location, _time and _focallength. Skipped items leave gaps in the numbering. For [image,
     * video], file0 is the image with _isvideo "0" and file1 is the video's extracted frame with
     * "1", and videoIndex becomes 1. With several videos, each frame is added, but videoPath and
     * videoIndex keep the last one.
     */
    public void uploadMedia(List<MediaOutPut> mediaList) {
        int videoIndex = -1;
        String videoPath = null;
        RequestParams uploadParam = new RequestParams();
        for (int i = 0; i < mediaList.size(); i++) {
            MediaOutPut item = mediaList.get(i);
            try {
                if (!item.isSelected()) {
                    File file = new File(mediaList.get(i).getPath());
                    if (!file.exists()) {
                        continue;
                    }
                    uploadParam.put("file" + i, file);
                    uploadParam.addParam("file" + i + "_isvideo", item.isSelected() ? "1" : "0");
                    uploadParam.addParam("file" + i + "_location", item.getWidth() + "," + item.getHeight());
                    uploadParam.addParam("file" + i + "_time", item.getDuration());
                    uploadParam.addParam("file" + i + "_focallength", item.getName());
                } else {
                    // The frame is extracted before the existence and flag checks, so a skipped
                    // video still writes a frame file.
                    File videoFile = new File(extractVideoFrame(item.getPath()));
                    if (!videoFile.exists()) {
                        continue;
                    }
                    if (videoUploading) {
                        if (activity instanceof PublishFishActivity) {
                            ToastUtils.show("只能上传一个视频");
                        }
                        continue;
                    }
                    uploadParam.put("file" + i, videoFile);
                    videoPath = item.getPath();
                    videoIndex = i;
                    uploadParam.addParam("file" + i + "_isvideo", item.isSelected() ? "1" : "0");
                    uploadParam.addParam("file" + i + "_location", item.getWidth() + "," + item.getHeight());
                    uploadParam.addParam("file" + i + "_time", item.getDuration());
                    uploadParam.addParam("file" + i + "_focallength", "null");
                }
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        // With a video, the image request waits for the video upload to finish; the flag is set
        // after the upload has been started.
        if (videoIndex >= 0) {
            showLoading(activity, "视频上传中  0%");
            uploadVideo(videoPath, uploadParam, videoIndex);
            videoUploading = true;
        } else {
            showLoading(activity, "图片上传中....");
            uploadImages(uploadParam, videoIndex);
        }
    }

    /**
     * The dialog is built with the first message only; later calls reuse it and ignore the message
     * argument, so text changes must go through setMessage. Nothing happens when the context is
     * null.
     */
    public void showLoading(Context context, String message) {
        if (context != null) {
            if (loadingDialog == null) {
                loadingDialog = new MessageDialog(context, message);
            }
            loadingDialog.show();
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Changes the returned items in place and returns the same list. Location strings "0 0" and
     * "0.0 0.0" mean no location (type 0); any other string gets type 1. Every item becomes a
     * deletable uploaded tile stamped with the current uniqueId.
     */
    public List<PublishFishingImg> markImagesAsUploaded(List<PublishFishingImg> photoList) {
        for (int i = 0; i < photoList.size(); i++) {
            PublishFishingImg item = photoList.get(i);
            if ("0 0".equals(item.location)) {
                item.locationType = 0;
            } else if ("0.0 0.0".equals(item.location)) {
                item.locationType = 0;
            } else {
                item.locationType = 1;
            }
            item.isShowDeleteBtn = true;
            item.imgType = 5;
            item.uniqueid = uniqueId;
        }
        return photoList;
    }

    /**
     * Decides the submit button and progress stage from the tiles. An empty list, or only the add
     * tile, gives disabled and 6. Any type-2 tile gives enabled and 5. Type-1 tiles without type-2
     * give disabled and 4. Otherwise it is disabled and 3. For example, two type-1 tiles and one
     * type-2 tile give enabled and 5.
     */
    public void updateSubmitState(List<PublishFishingImg> imgList) {
        int locatedCount = 0;
        int nonLocatedCount = 0;
        for (int i = 0; i < imgList.size(); i++) {
            if (imgList.get(i).locationType == 1) {
                locatedCount++;
            } else if (imgList.get(i).locationType != 0) {
                if (imgList.get(i).locationType == 2) {
                    nonLocatedCount++;
                }
            }
        }
        if (imgList.size() == 0 || (imgList.size() == 1 && addButtonImg.url.equals(imgList.get(0).url))) {
            view.setSubmitEnabled(false);
            view.showProgress(6);
        } else if (nonLocatedCount > 0) {
            view.setSubmitEnabled(true);
            view.showProgress(5);
        } else if (locatedCount > 0 && nonLocatedCount == 0) {
            view.setSubmitEnabled(false);
            view.showProgress(4);
        } else {
            view.setSubmitEnabled(false);
            view.showProgress(3);
        }
    }

    /**
     * Grabs a frame using getFrameAtTime with no arguments and writes it to storage; the returned
     * path is attached in the video's slot of the image request.
     */
    public String extractVideoFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        Bitmap frameBitmap = retriever.getFrameAtTime();
        return saveBitmapToFile(frameBitmap);
    }

    /**
     * Saves the bitmap as JPEG at quality 80 under a directory on external storage and returns the
     * path even if the write failed; uploadMedia checks that the file exists. The bitmap is
     * recycled in the finally block, so callers must not use it afterwards.
     */
    private String saveBitmapToFile(Bitmap bitmap) {
        File parentDir = new File(Environment.getExternalStorageDirectory() + "/udiao/");
        if (!parentDir.exists()) {
            parentDir.mkdir();
        }
        // The name is the current time in milliseconds, so two saves in the same millisecond would
        // share one path.
        String filePath = parentDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            VcloudFileUtils.refreshFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }
}
