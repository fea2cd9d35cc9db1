/*
 * Lets the user pick a cover frame from one or more videos and returns the saved image path to the
 * caller. onCreate reads the path list. With several paths, mergeVideos joins them through
 * VideoTranscoder, whose callbacks report progress and, on success, pass the merged file to
 * loadCoverFrames; a single path goes straight to loadCoverFrames. The snapshot list fills
 * coverBitmaps and the horizontal picker, whose selection sets selectedIndex and the large
 * preview. Tapping done saves the chosen bitmap as a PNG, sets it as the result and deletes any
 * merged video, and every failure path shows a toast and finishes without a result.
 */
package com.lanvaria.udiao685216.copydouyin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.copydouyin.BitmapScrollPicker;
import com.lanvaria.udiao685216.copydouyin.ScrollPickerView;
import com.lanvaria.udiao685216.copydouyin.SnapShotHelper;
import com.lanvaria.udiao685216.copydouyin.bean.MediaCaptureOptions;
import com.lanvaria.udiao685216.copydouyin.bean.ResolutionType;
import com.lanvaria.udiao685216.copydouyin.bean.VideoItem;
import com.lanvaria.udiao685216.copydouyin.bean.VideoProcessOptions;
import com.lanvaria.udiao685216.copydouyin.selectmedia.utils.TimeUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.storage.StorageUtil;
import com.lanvaria.udiao685216.utils.uploadvideo.util.FileUtil;
import com.netease.transcoding.TranscodingAPI;
import com.elreria.baselib.DensityUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.StorageType;
import unnamed.VideoTranscoder;

public class ChooseCoverActivity extends BaseActivity implements VideoTranscoder.Callback {
    public static final int THUMB_SIZE = DensityUtil.dpToPx(App.instance.getContext(), 66.0f);
    public static final int MAX_COVER_COUNT = 4;
    public static final String EXTRA_PATH_LIST = "extra_path_list";
    @BindView(R.id.picker_04_horizontal)
    public BitmapScrollPicker picker04Horizontal;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.done)
    public SuperTextView done;
    @BindView(R.id.title_layout)
    public RelativeLayout titleLayout;
    @BindView(R.id.text_hint)
    public TextView textHint;
    @BindView(R.id.border_text)
    public TextView borderText;
    @BindView(R.id.thumb_layout)
    public RelativeLayout thumbLayout;
    @BindView(R.id.selected_img)
    public ImageView selectedImg;
    /**
     * Holds the frames shown in the picker in the same order, so a picker index is also an index
     * here; it stays empty until the snapshots arrive.
     */
    public List<Bitmap> coverBitmaps;
    /**
     * Index of the picked frame; it starts at 0, so done takes the first frame if the user never
     * scrolls.
     */
    public int selectedIndex;
    public VideoTranscoder transcoder;
    /**
     * Assigned only in mergeVideos, so it stays null when a single video was passed.
     */
    public String outputPath;
    public String outputName = "udiao" + TimeUtil.getCurrentTime();
    public String coverPath;
    public ArrayList<String> filePaths;


    public VideoItem videoItem;
    /**
     * These values are passed unchanged to the transcoder's filter in mergeVideos.
     */
    public float brightness = 0f;
    public float contrast = 1f;
    public float saturation = 1f;
    public float hue = 0f;
    public float sharpness = 0f;
    public float frameTime;
    public int frameCount;


    /**
     * The context is cast to Activity, so callers must pass an Activity. The result comes back to
     * its onActivityResult under request code 1010, with the cover path in the cover_path extra.
     */
    public static void start(Context context, ArrayList<String> paths) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(EXTRA_PATH_LIST, paths);
        intent.setClass(context, ChooseCoverActivity.class);
        ((Activity) context).startActivityForResult(intent, 1010);
    }

    /**
     * Merges every path into one 720x1280 HD video. If setup throws, it
     * returns before the transcoder starts. Progress and the result arrive through the Callback
     * methods.
     */
    private void mergeVideos() {
        showNonCancelableLoadingWithFlag("视频合成中");
        MediaCaptureOptions options = new MediaCaptureOptions();
        options.mVideoPreviewWidth = 720;
        options.mVideoPreviewHeight = 1280;
        options.resolutionType = ResolutionType.HD;
        VideoProcessOptions videoProcessOptions;
        try {
            videoProcessOptions = new VideoProcessOptions(options);
            TranscodingAPI.TranSource source = videoProcessOptions.getSource();
            // Copies the paths into an exactly sized array, keeping list order.
            String[] paths = new String[filePaths.size()];
            source.setFilePaths(filePaths.toArray(paths));
            source.setMergeWidth(options.mVideoPreviewWidth);
            source.setMergeHeight(options.mVideoPreviewHeight);
            source.setAudioVolume(0.3f);
            videoProcessOptions.setSource(source);

            // outputName is built once per activity instance, so the merged file name is fixed for
            // the activity's lifetime.
            outputPath = StorageUtil.getWritePath(outputName
                    + ".mp4", StorageType.TYPE_VIDEO);
            TranscodingAPI.TranOut fileOutputPara = videoProcessOptions.getOutputFilePara();
            fileOutputPara.setFilePath(outputPath);
            videoProcessOptions.setOutputFilePara(fileOutputPara);

            TranscodingAPI.TranFilter filterOption = videoProcessOptions.getFilter();
            filterOption.setBrightness(brightness);
            filterOption.setContrast(contrast);
            filterOption.setSaturation(saturation);
            filterOption.setHue(hue);
            filterOption.setSharpenness(sharpness);
            videoProcessOptions.setFilter(filterOption);
            videoProcessOptions.getMixAudio();
        } catch (Exception e) {
            // Loading is dismissed here because no transcoder callback will arrive to do it.
            e.printStackTrace();
            dismissLoading();
            ToastUtils.show("生成封面图失败");
            finish();
            return;
        }
        transcoder.startTranscode(videoProcessOptions);
    }

    private void loadCoverFrames(String filePath) {
        SnapShotHelper.getInstance().getSnapshots(filePath, 0, 800f,0L, 540, 960, new SnapShotHelper.OnSnapshotListener() {
            @Override
            public void onSnapshots(List<Bitmap> temp) {
                // The loading overlay is dismissed and both layouts are shown even when no frames
                // came back, so the user can still press back.
                dismissLoading();
                titleLayout.setVisibility(View.VISIBLE);
                thumbLayout.setVisibility(View.VISIBLE);
                // Frames are ignored if the activity is already closing or the list is null or
                // empty, which leaves coverBitmaps as it was.
                if (!isFinishing() && temp != null && temp.size() > 0) {

                    Glide.with(App.instance.getContext())
                            .load(temp.get(0))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(selectedImg);

                    // Replacing the contents rather than the list keeps coverBitmaps and the
                    // picker on the same frames, so picker indexes stay valid for done.
                    coverBitmaps.clear();
                    coverBitmaps.addAll(temp);
                    picker04Horizontal.setData(temp);
                }
            }
        });
    }


    @Override
    public void onCoverReady(Bitmap bitmap) {
        // Closes without setting a result, so the caller receives RESULT_CANCELED.
        dismissLoading();
        finish();
    }

    @Override
    public void onTranscodeFinished() {
        // Frames are taken from the merged file, not from the inputs, so the picker covers the
        // joined video.
        loadCoverFrames(outputPath);
        showNonCancelableLoadingWithFlag("封面生成中");
    }

    @Override
    public void onCoverFailed(int errorId) {
        dismissLoading();
        ToastUtils.show("生成封面图失败");
        finish();
    }

    @Override
    public void onProgress(int cur, int total) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        // For example, cur 37 of total 120 gives 30.83, which the zero-fraction format turns into
        // 31, so the label shows the percentage as a whole number.
        String result = numberFormat.format((float) cur / (float) total * 100);
        showNonCancelableLoadingWithFlag("视频合成中 " + result + "%");
    }

    @Override
    public void onTranscodeFailed(int errorId) {
        // Same handling as onCoverFailed: the user sees a toast and the caller gets no cover path.
        dismissLoading();
        ToastUtils.show("生成封面图失败");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_cover);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        coverBitmaps = new ArrayList<>();
        // May be null if the activity was started without the extra; that case is handled after
        // the transcoder is created.
        filePaths = getIntent().getStringArrayListExtra(EXTRA_PATH_LIST);

        picker04Horizontal.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int index) {
                selectedIndex = index;
                // Guards against selection events that come before frames arrive or with an index
                // past the loaded list.
                if (coverBitmaps.size() > index) {

                    Glide.with(App.instance.getContext())
                            .load(coverBitmaps.get(index))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(selectedImg);
                }
            }
        });

        // Created before the path check so that mergeVideos always has a
        // transcoder.
        transcoder = new VideoTranscoder(this, this);

        if (filePaths == null) {
            ToastUtils.show("获取封面图失败");
            finish();
            return;
        }

        // Zero paths reaches neither branch, so the screen stays open with no frames and done does
        // nothing.
        if (filePaths.size() > 1) {
            mergeVideos();
        } else if (filePaths.size() == 1) {
            loadCoverFrames(filePaths.get(0));
        }
    }

    @OnClick({R.id.back, R.id.done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.done:
                // Does nothing until at least one frame is loaded, since selectedIndex could
                // otherwise point past the list.
                if(coverBitmaps.size()>selectedIndex){
                    coverPath = saveBitmap(coverBitmaps.get(selectedIndex));
                    // saveBitmap returns null only when the file cannot be opened; the screen
                    // stays open so the user can try again.
                    if (coverPath == null) {
                        ToastUtils.show("生成封面图失败");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("cover_path", coverPath);
                    setResult(RESULT_OK, intent);
                    finish();
                    // the merged video is only needed for picking the cover
                    if (StringUtil.isNonEmpty(outputPath)) {
                        FileUtil.deleteFile(outputPath);
                    }
                }
                break;
        }
    }

    private String saveBitmap(Bitmap bitmap) {
        // Names the file after the current time in milliseconds, with a .png suffix, in the
        // thumbnail storage area.
        String pathFile = FileUtil.createFilePath("" + System.currentTimeMillis(), ".png", StorageType.TYPE_THUMB_IMAGE);
        File myCaptureFile = new File(pathFile);
        // Creates missing parent directories so the stream below can open the file.
        if (!myCaptureFile.exists()) {
            File parentDir = myCaptureFile.getParentFile();
            if (parentDir != null) {
                parentDir.mkdirs();
            }
        }

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(myCaptureFile);
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // Flush and close errors are logged and do not change the returned path.
        try {
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pathFile;
    }

}
