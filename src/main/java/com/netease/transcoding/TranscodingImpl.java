/*
 * Builds ffmpeg-style argument strings and a filter_complex graph from a transcode request, runs
 * them through native code, and also reverses a video by decoding it one key-frame group at a time
 * and re-encoding the frames with mirrored timestamps. VODProcess rejects unverified or concurrent
 * calls, empties the shared StringBuilder fields and refills their fixed tokens, then calls
 * doShortVideoProcess. That method validates each option, counts the video and audio stages,
 * appends graph text to the same fields and hands them to TranscodingNative. Afterwards VODProcess
 * tears down native state and the effect processor. init must run first so the verifier and
 * Context are set.
 */
package com.netease.transcoding;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.opengl.GLES20;
import android.os.Build;
import android.text.TextUtils;

import com.netease.transcoding.util.LogUtil;
import com.netease.vcloud.video.effect.VideoEffect;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Instances hold state between calls: the builders and counters are reused by every run. The
 * transcoding flag allows one transcode at a time and the reversing flag allows one reversal at a
 * time.
 */
public final class TranscodingImpl extends TranscodingAPI {
    /**
     * Number of stages in the main audio chain for the current run. A stage whose index is below
     * audioStageCount - 1 writes a numbered [aN] label, and the last stage writes [aout].
     * VODProcess resets it to 0.
     */
    public int audioStageCount;
    public Context context;
    /**
     * Created by doShortVideoProcess only when a colour filter or a watermark is requested. It is
     * passed as the last argument of FfmpegShortVideoProcess, and VODProcess closes it and sets it
     * back to null after each run.
     */
    public lsVideoMediaCodec effectProcessor;
    /**
     * Number of stages in the main video chain for the current run (multi-file concat, crop,
     * setpts, scale, fade). Each stage compares its running index with filterCount - 1 so that
     * only the last stage writes the bare [v] label.
     */
    public int filterCount;
    /**
     * Output path of the transcode in progress. It is set just before the native call and cleared
     * by VODProcess afterwards, so stopVODProcess only tries to delete a file while it holds a
     * value.
     */
    public String outFilePath;
    public boolean reversing;
    public final String logTag = "TranscodingImpl";
    /**
     * volatile, so a read on another thread sees the latest value. This matters for
     * stopVODProcess, which checks the flag while VODProcess is blocked in native code.
     */
    public volatile boolean transcoding = false;
    /**
     * The builders from here on hold argument tokens and graph fragments. VODProcess empties each
     * of them and writes the fixed tokens before every run. doShortVideoProcess only appends, so
     * without that reset a new graph would be glued onto the previous run's text.
     */
    public StringBuilder inputArgs = new StringBuilder();
    public StringBuilder formatArgs = new StringBuilder();
    public StringBuilder overwriteArgs = new StringBuilder();
    public StringBuilder seekArgs = new StringBuilder();
    public StringBuilder startTimeArgs = new StringBuilder();
    public StringBuilder durationFlagArgs = new StringBuilder();
    public StringBuilder durationArgs = new StringBuilder();
    public StringBuilder videoCodecArgs = new StringBuilder();
    public StringBuilder codecName = new StringBuilder();
    public StringBuilder pixFmtArgs = new StringBuilder();
    public StringBuilder pixFmt = new StringBuilder();
    public StringBuilder scaleFilter = new StringBuilder();
    public StringBuilder cropFilter = new StringBuilder();
    public StringBuilder padFilter = new StringBuilder();
    public StringBuilder bitrateArgs = new StringBuilder();
    public StringBuilder bitrate = new StringBuilder();
    public StringBuilder mapArgs = new StringBuilder();
    public StringBuilder filterComplexArgs = new StringBuilder();
    public StringBuilder loopLabel = new StringBuilder();
    public StringBuilder audioOutLabel = new StringBuilder();
    public StringBuilder videoFadeChain = new StringBuilder();
    public StringBuilder audioFadeChain = new StringBuilder();
    public StringBuilder audioTempoChain = new StringBuilder();
    public StringBuilder videoLabel = new StringBuilder();
    public StringBuilder audioLabel = new StringBuilder();
    public StringBuilder audioOutTag = new StringBuilder();
    public StringBuilder videoConcatChain = new StringBuilder();
    public StringBuilder audioConcatChain = new StringBuilder();
    public StringBuilder overlayFilter = new StringBuilder();
    public StringBuilder cropName = new StringBuilder();
    public StringBuilder setptsFilter = new StringBuilder();
    public StringBuilder atempoFilter = new StringBuilder();
    /**
     * videoGraph and audioGraph are built separately. filterGraph joins them and is passed as the
     * filter_complex value.
     */
    public StringBuilder videoGraph = new StringBuilder();
    public StringBuilder audioGraph = new StringBuilder();
    public StringBuilder filterGraph = new StringBuilder();

    public TranscodingImpl() {
        this.reversing = false;
    }

    /**
     * Validates and normalises every option, often by writing corrected values back into the
     * caller's objects. It then builds the graph text, runs the native transcode and returns 0 on
     * success. Error codes: 8 for an unreadable source, 9 for a source lacking video or audio, 10
     * for unreadable mix audio, 11 for an output below the minimum size or a native failure.
     */
    private int doShortVideoProcess(TranscodingAPI.TranscodePara transcodePara) {
        TranscodingAPI.TranSource source = transcodePara.getSource();
        boolean multiFile = source.getFilePaths().length > 1;
        // A negative fade becomes 0, which turns fading off in both the single-file and the
        // multi-file paths.
        if (source.getVideoFadeDuration() < 0) {
            source.setVideoFadeDuration(0);
        }
        TranscodingAPI.TranMixAudio tranMixAudio = transcodePara.getMixAudio();
        boolean useAudioMerge = false;
        if (tranMixAudio != null) {
            String filePath = tranMixAudio.getFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                MediaMetadata.MetaData mixMetaData = new MediaMetadata().parse(filePath);
                if (mixMetaData == null) {
                    LogUtil.instance().e("TranscodingImpl", "doShortVideoProcess tranMixAudio source file : " + filePath + "  parse error");
                    return 10;
                }
                // Mixing is enabled only when the mix file has an audio track and a positive
                // volume. A parse failure still aborts with 10, even when mixing would not have
                // been used.
                if (tranMixAudio.getMixVolume() > 0.0f && mixMetaData.hasAudio) {
                    LogUtil.instance().i("TranscodingImpl", "doShortVideoProcess useAudioMerge ");
                    useAudioMerge = true;
                }
            }
        }
        TranscodingAPI.TranSpeedRate changeSpeed = transcodePara.getChangeSpeed();
        if (changeSpeed != null) {
            float speedRate = changeSpeed.getSpeedRate();
            // A rate outside [0.5, 2.0] is replaced by 1.0 instead of being rejected. When no
            // speed object is given, a default one is created so later code can always call
            // getSpeedRate.
            if (speedRate < 0.5d || speedRate > 2.0d) {
                LogUtil.instance().w("TranscodingImpl", "speed rate: " + speedRate + " < 0.5 or  > 2.0   so cancel tranSpeedRate");
                changeSpeed.setSpeedRate(1.0f);
            }
        } else {
            changeSpeed = new TranscodingAPI.TranSpeedRate();
        }
        List<MediaMetadata.MetaData> metaDataList = new ArrayList<>();
        int outWidth;
        int outHeight;
        int duration;
        int fps;
        boolean useAudioVolume;
        boolean useVideoFade;
        // index of the next ffmpeg input stream
        int inputIndex;
        // Single input: ffmpeg input 0 is the source, so its graph opens with [0:v]. Any extra
        // inputs, which are the copies of the mix audio, start at index 1.
        if (!multiFile) {
            MediaMetadata mediaMetadata = new MediaMetadata();
            String filePath = source.getFilePaths()[0];
            MediaMetadata.MetaData metaData = mediaMetadata.parse(filePath);
            if (metaData == null) {
                LogUtil.instance().e("TranscodingImpl", "doShortVideoProcess single source file : " + filePath + "  parse error");
                return 8;
            }
            LogUtil.instance().i("TranscodingImpl", "parse source file: " + filePath);
            LogUtil.instance().i("TranscodingImpl", metaData.toString());
            // A source needs both streams because the audio chain always reads [0:a] and the video
            // chain always reads [0:v].
            if (!metaData.hasVideo || !metaData.hasAudio) {
                LogUtil.instance().e("TranscodingImpl", "doShortVideoProcess single source file no video or audio " + filePath);
                return 9;
            }
            outWidth = metaData.width;
            outHeight = metaData.height;
            // With a rotation of 90 or 270 degrees the displayed frame is transposed, so width and
            // height are swapped. For example, a 1920x1080 stream rotated 90 yields an output of
            // 1080x1920.
            if (metaData.rotation == 90 || metaData.rotation == 270) {
                LogUtil.instance().w("TranscodingImpl", "metaData.rotation == 90 || metaData.rotation == 270  so change width and height");
                outWidth = metaData.height;
                outHeight = metaData.width;
            }
            duration = metaData.duration;
            fps = metaData.fps;
            // Volume adjustment is skipped when mixing, because the merge stage applies the source
            // volume itself.
            useAudioVolume = metaData.hasAudio && source.getAudioVolume() >= 0.0f && !useAudioMerge;
            this.videoGraph.append("[0:v]");
            // The fade is applied only when it is positive and shorter than the whole clip, with
            // both values in milliseconds.
            useVideoFade = source.getVideoFadeDuration() > 0 && source.getVideoFadeDuration() < duration;
            inputIndex = 1;
        } else {
            duration = 0;
            fps = 0;
            for (int fileIndex = 0; fileIndex < source.getFilePaths().length; fileIndex++) {
                String filePath = source.getFilePaths()[fileIndex];
                MediaMetadata.MetaData metaData = new MediaMetadata().parse(filePath);
                if (metaData == null) {
                    LogUtil.instance().e("TranscodingImpl", "doShortVideoProcess multiFile file : " + filePath + "  parse error");
                    return 8;
                }
                LogUtil.instance().i("TranscodingImpl", "parse multiFile " + fileIndex + " file: " + filePath);
                LogUtil.instance().i("TranscodingImpl", metaData.toString());
                if (!metaData.hasVideo || !metaData.hasAudio) {
                    LogUtil.instance().e("TranscodingImpl", "doShortVideoProcess multiFile " + fileIndex + " no video or audio" + filePath);
                    return 9;
                }
                // The rates array is indexed by file, so it needs at least one entry per file. A
                // rate in [0.5, 2.0] changes the counted duration: for example, 9000 ms at rate
                // 1.5 counts as 6000 ms. originDuration keeps the unscaled length, which the
                // per-file fade-out uses later.
                if (source.getChangeSpeedRates() != null) {
                    float rate = source.getChangeSpeedRates()[fileIndex];
                    if (rate >= 0.5d && rate <= 2.0d) {
                        metaData.duration = (int) (metaData.duration * 1.0d / rate);
                        LogUtil.instance().w("TranscodingImpl", "change speed rate " + rate + " so reset duration: " + metaData.duration + " originDuration is: " + metaData.originDuration);
                    } else {
                        LogUtil.instance().w("TranscodingImpl", "change speed rate " + fileIndex + " is error: " + rate);
                    }
                }
                duration += metaData.duration;
                if (metaData.fps > fps) {
                    fps = metaData.fps;
                }
                if (metaData.rotation == 90 || metaData.rotation == 270) {
                    LogUtil.instance().w("TranscodingImpl", "metaData.rotation == 90 || metaData.rotation == 270  so change width and height");
                    // XOR swap of width and height for a rotated file, done in place on the
                    // metadata that the layout pass reads later.
                    metaData.width ^= metaData.height;
                    metaData.height ^= metaData.width;
                    metaData.width ^= metaData.height;
                }
                metaDataList.add(metaData);
            }
            // Without a positive merge size, the first file's rotation-corrected size is used. It
            // is written back into source because the layout pass reads getMergeWidth and
            // getMergeHeight again.
            if (source.getMergeWidth() <= 0 || source.getMergeHeight() <= 0) {
                source.setMergeWidth(metaDataList.get(0).width);
                source.setMergeHeight(metaDataList.get(0).height);
            }
            outWidth = source.getMergeWidth();
            outHeight = source.getMergeHeight();
            // Mixing suppresses the volume stage here too, as in the single-file case.
            useAudioVolume = source.getAudioVolume() >= 0.0f && !useAudioMerge;
            useVideoFade = false;
            // A whole-output fade is off in this path; fades are built per file instead.
            // inputIndex starts at 0 and the layout loop advances it once per file, so afterwards
            // it equals the file count, which is where the mix audio inputs begin.
            inputIndex = 0;
        }
        TranscodingAPI.TranCrop tranCrop = transcodePara.getCrop();
        boolean useCrop = false;
        if (tranCrop != null) {
            // A negative crop origin is moved to 0 before the bounds check.
            if (tranCrop.getX() < 0) {
                tranCrop.setX(0);
            }
            if (tranCrop.getY() < 0) {
                tranCrop.setY(0);
            }
            // The crop must be strictly smaller than the frame in both directions and have a
            // positive size. An origin that pushes the rectangle past the edge is pulled back:
            // with frame width 1280 and crop width 720 at x 800, x becomes 560. A zero or negative
            // size is ignored without a log entry.
            if (tranCrop.getWidth() < outWidth && tranCrop.getHeight() < outHeight) {
                if (tranCrop.getWidth() > 0 && tranCrop.getHeight() > 0) {
                    if (tranCrop.getWidth() + tranCrop.getX() > outWidth) {
                        tranCrop.setX(outWidth - tranCrop.getWidth());
                    }
                    if (tranCrop.getHeight() + tranCrop.getY() > outHeight) {
                        tranCrop.setY(outHeight - tranCrop.getHeight());
                    }
                    LogUtil.instance().i("TranscodingImpl", "doShortVideoProcess useCrop  " + tranCrop.toString());
                    useCrop = true;
                }
            } else {
                LogUtil.instance().e("TranscodingImpl", "tranCrop width: " + tranCrop.getWidth() + " >= outWidth: " + outWidth + " or tranCrop height: " + tranCrop.getHeight() + " >= outHeight: " + outHeight + "  so cancel tranCrop");
            }
        }
        TranscodingAPI.TranScale tranScale = transcodePara.getScale();
        boolean useScale = false;
        if (tranScale != null) {
            // Only ratios strictly between 0 and 1 are accepted, so scaling only shrinks. Scale
            // runs after crop in the graph, so the crop size is the base when cropping. For
            // example, a 720x720 crop at ratio 0.5 gives 360x360. The product is truncated to an
            // int.
            float ratio = tranScale.getRatio();
            if (ratio <= 0.0f || ratio >= 1.0f) {
                LogUtil.instance().w("TranscodingImpl", "tranScale ratio = " + tranScale.getRatio() + " so cancel tranScale");
            } else {
                int baseWidth = useCrop ? tranCrop.getWidth() : outWidth;
                int baseHeight = useCrop ? tranCrop.getHeight() : outHeight;
                tranScale.width = (int) (baseWidth * ratio);
                tranScale.height = (int) (baseHeight * ratio);
                LogUtil.instance().i("TranscodingImpl", "tranScale ratio = " + tranScale.getRatio() + " so set width = " + tranScale.width + " height = " + tranScale.height);
                useScale = true;
            }
        }
        TranscodingAPI.TranTimeCut timeCut = transcodePara.getTimeCut();
        boolean useTimeCut = false;
        if (timeCut != null) {
            // A start outside [0, duration] becomes 0, as does a length outside that range. The
            // length is then trimmed to fit. Example: duration 10000 with start 8000 and length
            // 5000 gives a length of 2000.
            if (timeCut.getStart() < 0 || timeCut.getStart() > duration) {
                timeCut.setStart(0);
            }
            if (timeCut.getDuration() < 0 || timeCut.getDuration() > duration) {
                timeCut.setDuration(0);
            }
            if (timeCut.getStart() + timeCut.getDuration() > duration) {
                timeCut.setDuration(duration - timeCut.getStart());
            }
            // A cut is used only if a positive length survives clamping. From here on, duration
            // means the cut length, and it feeds outDuration, the fade-out time and the mix loop
            // count.
            if (timeCut.getStart() >= 0 && timeCut.getDuration() > 0) {
                duration = timeCut.getDuration();
                LogUtil.instance().i("TranscodingImpl", "doShortVideoProcess useTimeCut  " + timeCut.toString());
                useTimeCut = true;
            }
        }
        TranscodingAPI.TranFilter filter = transcodePara.getFilter();
        boolean useFilter = false;
        // The filter counts as active only when some value differs from its neutral setting:
        // brightness 0, contrast 1, hue 0, saturation 1, sharpness 0.
        if (filter != null && (filter.getBrightness() != 0.0f || filter.getContrast() != 1.0f || filter.getHue() != 0.0f || filter.getSaturation() != 1.0f || filter.getSharpenness() != 0.0f)) {
            LogUtil.instance().i("TranscodingImpl", "doShortVideoProcess useFilter  " + filter.toString());
            useFilter = true;
        }
        // Final output size: a scale wins over a crop, and a crop wins over the source or merge
        // size. The watermark checks and the effect processor below rely on this final size.
        if (useScale) {
            outWidth = tranScale.width;
            outHeight = tranScale.height;
        } else if (useCrop) {
            outWidth = tranCrop.getWidth();
            outHeight = tranCrop.getHeight();
        }
        LogUtil.instance().i("TranscodingImpl", "finally outWidth = " + outWidth + " outHeight = " + outHeight);
        int outPixels = outWidth * outHeight;
        // 25344 equals 176*144, as the log states. A smaller output fails with 11 before any
        // bitmap is scaled or copied.
        if (outPixels < 25344) {
            LogUtil.instance().e("TranscodingImpl", "outWidth * outHeight < 176*144 so cancel transcode");
            return 11;
        }
        TranscodingAPI.TranWaterMark[] waterMarks = transcodePara.getWaterMarks();
        boolean useWaterMark = false;
        if (waterMarks != null && waterMarks.length > 0) {
            // Watermarks are checked in order. The first entry with a null bitmap, a negative
            // start or a non-positive duration ends the loop, so the entries after it are not
            // scaled or copied. useWaterMark stays true if an earlier entry succeeded.
            for (TranscodingAPI.TranWaterMark tranWaterMark : waterMarks) {
                Bitmap bitmap = tranWaterMark.getBitmap();
                if (bitmap == null || tranWaterMark.getStart() < 0 || tranWaterMark.getDuration() <= 0) {
                    LogUtil.instance().e("TranscodingImpl", "WaterMark para error bitmap:" + bitmap + " start: " + tranWaterMark.getStart() + " duration: " + tranWaterMark.getDuration());
                    break;
                }
                // An oversized bitmap is scaled to half the output width while keeping its aspect
                // ratio, and it replaces the caller's bitmap. Example: output 640 wide and bitmap
                // 800x400 gives 320x160.
                if (bitmap.getWidth() > outWidth || bitmap.getHeight() > outHeight) {
                    LogUtil.instance().w("TranscodingImpl", "WaterMark size is bigger than video size so scale WaterMark");
                    int scaledWidth = outWidth / 2;
                    bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, bitmap.getHeight() * scaledWidth / bitmap.getWidth(), false);
                    tranWaterMark.setBitmap(bitmap);
                }
                // The raw pixels are copied into a heap array sized by getByteCount and attached
                // to the watermark for the effect processor. The array is set back to null after
                // the native run.
                ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(buffer);
                tranWaterMark.bitmapBuffer = buffer.array();
                useWaterMark = true;
            }
        }
        TranscodingAPI.TranDynamicWater dynamicWater = transcodePara.getDynamicWater();
        boolean useDynamicWater = false;
        // The dynamic watermark is used only with a non-empty bitmap array, a start of at least 0
        // and a positive duration. Each frame's pixels are copied in array order into bufferArray.
        if (dynamicWater != null && dynamicWater.getBitmapArray() != null && dynamicWater.getBitmapArray().length > 0 && dynamicWater.getStart() >= 0 && dynamicWater.getDuration() > 0) {
            dynamicWater.bufferArray = new ArrayList<>(dynamicWater.getBitmapArray().length);
            for (int bitmapIndex = 0; bitmapIndex < dynamicWater.getBitmapArray().length; bitmapIndex++) {
                Bitmap bitmap = dynamicWater.getBitmapArray()[bitmapIndex];
                // Unlike static watermarks, an oversized frame is scaled to half the output width
                // and half the output height without keeping its aspect ratio. It replaces the
                // entry in the caller's array.
                if (bitmap.getWidth() > outWidth || bitmap.getHeight() > outHeight) {
                    LogUtil.instance().w("TranscodingImpl", "TranDynamicWater size is bigger than video size so scale TranDynamicWater");
                    bitmap = Bitmap.createScaledBitmap(bitmap, outWidth / 2, outHeight / 2, false);
                    dynamicWater.getBitmapArray()[bitmapIndex] = bitmap;
                    LogUtil.instance().w("TranscodingImpl", "TranDynamicWater reset size width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
                }
                ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(buffer);
                dynamicWater.bufferArray.add(buffer.array());
            }
            useDynamicWater = true;
        }
        // The processor is created only for filter or watermark work, but it is initialised and
        // configured only if init stored a Context. It is sized to the final output, so this step
        // must come after the crop and scale decisions.
        if ((useFilter || useWaterMark || useDynamicWater) && this.effectProcessor == null) {
            this.effectProcessor = new lsVideoMediaCodec();
        }
        if (this.effectProcessor != null && this.context != null) {
            this.effectProcessor.init(this.context, outWidth, outHeight, useFilter);
            if (useFilter) {
                this.effectProcessor.setFilter(filter.getBrightness(), filter.getContrast(), filter.getSaturation(), filter.getHue(), filter.getSharpenness());
            }
            if (useWaterMark) {
                this.effectProcessor.setWaterMarks(waterMarks);
            }
            if (useDynamicWater) {
                this.effectProcessor.setDynamicWater(dynamicWater);
            }
        }
        // The stage counts must match the stages appended below, in the same order. Video stages
        // are the multi-file concat, crop, the always-present setpts, scale and fade. Audio stages
        // are the concat, the mix, volume and the always-present atempo. A mismatch would leave a
        // dangling numbered label or no final [v] or [aout].
        if (multiFile) {
            this.filterCount++;
            this.audioStageCount++;
        }
        if (useCrop) {
            this.filterCount++;
        }
        this.filterCount++;
        if (useScale) {
            this.filterCount++;
        }
        if (useVideoFade) {
            this.filterCount++;
        }
        // Mixing clears useAudioVolume, so only one of these two audio stages is counted and
        // built.
        if (useAudioMerge) {
            this.audioStageCount++;
            useAudioVolume = false;
        }
        if (useAudioVolume) {
            this.audioStageCount++;
        }
        this.audioStageCount++;
        int videoStage;
        int audioStage;
        if (multiFile) {
            // With per-file rates, each file gets its own setpts stage, and its audio gets an
            // atempo stage before the concat.
            boolean useSpeedRates = source.getChangeSpeedRates() != null && source.getChangeSpeedRates().length > 0;
            for (int fileIndex = 0; fileIndex < source.getFilePaths().length; fileIndex++) {
                int mergeWidth = source.getMergeWidth();
                int mergeHeight = source.getMergeHeight();
                MediaMetadata.MetaData metaData = metaDataList.get(fileIndex);
                // Per-file layout: each file is fitted inside the merge size with its aspect ratio
                // kept, then padded with black. Within one iteration, the locals mergeWidth and
                // mergeHeight become this file's scaled size, while source still holds the target
                // size.
                double targetRatio = mergeWidth * 1.0d / mergeHeight;
                boolean needCrop;
                boolean needPad;
                boolean needScale;
                int cropWidth;
                int cropHeight;
                int cropX;
                int cropY;
                // A file wider than the target is fitted to the merge width. Example: 1920x1080
                // into 720x1280 gives 720*1080/1920 = 405 exactly, so it is scaled to 720x405 with
                // no crop.
                if (metaData.width * 1.0d / metaData.height > targetRatio) {
                    if (mergeWidth * metaData.height % metaData.width != 0) {
                        // widen until the scaled height is a whole number, then crop the extra width
                        int extra = 0;
                        // If the fitted height would be fractional, the width is widened until it
                        // divides evenly. Example: 300x200 into 100x200 tries 101, then 102, since
                        // 102*200 % 300 == 0. That gives a 102x68 scale, then a crop of 100:68 at
                        // x = extra/2 = 1.
                        int paddedWidth;
                        while (true) {
                            paddedWidth = mergeWidth + extra;
                            if (paddedWidth * metaData.height % metaData.width == 0) {
                                break;
                            }
                            extra++;
                        }
                        cropHeight = metaData.height * paddedWidth / metaData.width;
                        cropX = extra / 2;
                        needCrop = true;
                        cropWidth = mergeWidth;
                        mergeWidth = paddedWidth;
                        mergeHeight = cropHeight;
                    } else {
                        mergeHeight = metaData.height * mergeWidth / metaData.width;
                        needCrop = false;
                        cropWidth = 0;
                        cropHeight = 0;
                        cropX = 0;
                    }
                    // A scale is needed only if the fitted width differs from the source width. A
                    // wider file always gets vertical padding.
                    needScale = mergeWidth != metaData.width;
                    needPad = true;
                    cropY = 0;
                } else if (metaData.width * 1.0d / metaData.height < targetRatio) {
                    if (mergeHeight * metaData.width % metaData.height != 0) {
                        // heighten until the scaled width is a whole number, then crop the extra height
                        int extra = 0;
                        int paddedHeight;
                        while (true) {
                            paddedHeight = mergeHeight + extra;
                            if (paddedHeight * metaData.width % metaData.height == 0) {
                                break;
                            }
                            extra++;
                        }
                        cropWidth = metaData.width * paddedHeight / metaData.height;
                        cropY = extra / 2;
                        mergeWidth = cropWidth;
                        needCrop = true;
                        cropHeight = mergeHeight;
                        mergeHeight = paddedHeight;
                    } else {
                        mergeWidth = metaData.width * mergeHeight / metaData.height;
                        needCrop = false;
                        cropHeight = 0;
                        cropWidth = 0;
                        cropY = 0;
                    }
                    needScale = mergeHeight != metaData.height;
                    cropX = 0;
                    needPad = true;
                } else {
                    // Same aspect ratio: no crop and no pad, and a scale only when the size
                    // differs. For example, 1920x1080 into 1280x720 gets only a scale.
                    needScale = metaData.width * mergeHeight == metaData.height * mergeWidth && metaData.width != mergeWidth;
                    needCrop = false;
                    needPad = false;
                    cropWidth = 0;
                    cropHeight = 0;
                    cropX = 0;
                    cropY = 0;
                }
                // A fade that does not fit this file is reset on the shared source object, so it
                // also stays 0 for every later file.
                if (source.getVideoFadeDuration() >= metaData.duration) {
                    LogUtil.instance().w("TranscodingImpl", "VideoFadeDuration >= source file duration so reset 0");
                    source.setVideoFadeDuration(0);
                }
                // stepCount is the number of chained steps for this file, in the order fade,
                // scale, crop, pad, setpts. Each step reads [i:v] if it comes first, otherwise the
                // previous [vinner{file}_{k}]. It writes [vinner{file}_{step}] unless it is the
                // last step, which writes [vout{file}]. Example: scale and pad only, file 1 gives
                // [1:v]scale=..[vinner1_0];[vinner1_0]pad=..[vout1];
                int stepCount = source.getVideoFadeDuration() > 0 ? 1 : 0;
                if (needScale) {
                    stepCount++;
                }
                if (needCrop) {
                    stepCount++;
                }
                if (needPad) {
                    stepCount++;
                }
                if (useSpeedRates) {
                    stepCount++;
                }
                int stepIndex;
                if (source.getVideoFadeDuration() > 0) {
                    this.videoFadeChain.append("[");
                    this.videoFadeChain.append(inputIndex);
                    this.videoFadeChain.append(":v]");
                    // Fade times are written in whole seconds by integer division, so a 1500 ms
                    // fade becomes 1. The fade-out start uses originDuration, the length before
                    // any speed change, because this fade runs before setpts.
                    this.videoFadeChain.append("fade=t=in:st=0:d=");
                    this.videoFadeChain.append(source.getVideoFadeDuration() / 1000);
                    this.videoFadeChain.append(":alpha=0,fade=t=out:st=");
                    this.videoFadeChain.append((metaData.originDuration - source.getVideoFadeDuration()) / 1000);
                    this.videoFadeChain.append(":d=");
                    this.videoFadeChain.append(source.getVideoFadeDuration() / 1000);
                    this.videoFadeChain.append(":alpha=0");
                    if (stepCount - 1 > 0) {
                        this.videoFadeChain.append("[vinner");
                        this.videoFadeChain.append(fileIndex);
                        this.videoFadeChain.append("_");
                        this.videoFadeChain.append(0);
                    } else {
                        this.videoFadeChain.append("[vout");
                        this.videoFadeChain.append(fileIndex);
                    }
                    this.videoFadeChain.append("];");
                    // The fade is step 0, so the next step reads [vinner{file}_0].
                    stepIndex = 1;
                } else {
                    stepIndex = 0;
                }
                if (needScale) {
                    if (stepIndex == 0) {
                        this.videoFadeChain.append("[");
                        this.videoFadeChain.append(inputIndex);
                        this.videoFadeChain.append(":v]");
                    } else {
                        this.videoFadeChain.append("[vinner");
                        this.videoFadeChain.append(fileIndex);
                        this.videoFadeChain.append("_");
                        this.videoFadeChain.append(stepIndex - 1);
                        this.videoFadeChain.append("]");
                    }
                    this.videoFadeChain.append(this.scaleFilter);
                    // Scales to this file's fitted size, which the search above may have widened
                    // or heightened beyond the merge size.
                    this.videoFadeChain.append(mergeWidth);
                    this.videoFadeChain.append("x");
                    this.videoFadeChain.append(mergeHeight);
                    if (stepIndex < stepCount - 1) {
                        this.videoFadeChain.append("[vinner");
                        this.videoFadeChain.append(fileIndex);
                        this.videoFadeChain.append("_");
                        this.videoFadeChain.append(stepIndex);
                    } else {
                        this.videoFadeChain.append("[vout");
                        this.videoFadeChain.append(fileIndex);
                    }
                    this.videoFadeChain.append("];");
                    stepIndex++;
                }
                if (needCrop) {
                    if (stepIndex == 0) {
                        this.videoFadeChain.append("[");
                        this.videoFadeChain.append(inputIndex);
                        this.videoFadeChain.append(":v]");
                    } else {
                        this.videoFadeChain.append("[vinner");
                        this.videoFadeChain.append(fileIndex);
                        this.videoFadeChain.append("_");
                        this.videoFadeChain.append(stepIndex - 1);
                        this.videoFadeChain.append("]");
                    }
                    // Crops the widened or heightened image back to the merge width or merge
                    // height, taking the extra pixels evenly from both sides.
                    this.videoFadeChain.append(this.cropFilter);
                    this.videoFadeChain.append(cropWidth);
                    this.videoFadeChain.append(":");
                    this.videoFadeChain.append(cropHeight);
                    this.videoFadeChain.append(":");
                    this.videoFadeChain.append(cropX);
                    this.videoFadeChain.append(":");
                    this.videoFadeChain.append(cropY);
                    if (stepIndex < stepCount - 1) {
                        this.videoFadeChain.append("[vinner");
                        this.videoFadeChain.append(fileIndex);
                        this.videoFadeChain.append("_");
                        this.videoFadeChain.append(stepIndex);
                    } else {
                        this.videoFadeChain.append("[vout");
                        this.videoFadeChain.append(fileIndex);
                    }
                    this.videoFadeChain.append("];");
                    stepIndex++;
                }
                if (needPad) {
                    if (stepIndex == 0) {
                        this.videoFadeChain.append("[");
                        this.videoFadeChain.append(inputIndex);
                        this.videoFadeChain.append(":v]");
                    } else {
                        this.videoFadeChain.append("[vinner");
                        this.videoFadeChain.append(fileIndex);
                        this.videoFadeChain.append("_");
                        this.videoFadeChain.append(stepIndex - 1);
                        this.videoFadeChain.append("]");
                    }
                    // The pad target is the caller's merge size. The offset centres the picture,
                    // using the crop size when a crop ran and the fitted size otherwise. Example:
                    // 720x405 inside 720x1280 is placed at 0:437.
                    this.videoFadeChain.append(this.padFilter);
                    this.videoFadeChain.append(source.getMergeWidth());
                    this.videoFadeChain.append(":");
                    this.videoFadeChain.append(source.getMergeHeight());
                    this.videoFadeChain.append(":");
                    if (needCrop) {
                        this.videoFadeChain.append((source.getMergeWidth() - cropWidth) / 2);
                        this.videoFadeChain.append(":");
                        this.videoFadeChain.append((source.getMergeHeight() - cropHeight) / 2);
                    } else {
                        this.videoFadeChain.append((source.getMergeWidth() - mergeWidth) / 2);
                        this.videoFadeChain.append(":");
                        this.videoFadeChain.append((source.getMergeHeight() - mergeHeight) / 2);
                    }
                    this.videoFadeChain.append(":black");
                    if (stepIndex < stepCount - 1) {
                        this.videoFadeChain.append("[vinner");
                        this.videoFadeChain.append(fileIndex);
                        this.videoFadeChain.append("_");
                        this.videoFadeChain.append(stepIndex);
                    } else {
                        this.videoFadeChain.append("[vout");
                        this.videoFadeChain.append(fileIndex);
                    }
                    this.videoFadeChain.append("];");
                    stepIndex++;
                }
                if (useSpeedRates) {
                    if (stepIndex == 0) {
                        this.videoFadeChain.append("[");
                        this.videoFadeChain.append(inputIndex);
                        this.videoFadeChain.append(":v]");
                    } else {
                        this.videoFadeChain.append("[vinner");
                        this.videoFadeChain.append(fileIndex);
                        this.videoFadeChain.append("_");
                        this.videoFadeChain.append(stepIndex - 1);
                        this.videoFadeChain.append("]");
                    }
                    this.videoFadeChain.append("setpts=");
                    // setpts multiplies timestamps by 1/rate, so rate 2.0 halves them and the clip
                    // plays twice as fast.
                    this.videoFadeChain.append(1.0f / source.getChangeSpeedRates()[fileIndex]);
                    this.videoFadeChain.append("*PTS");
                    if (stepIndex < stepCount - 1) {
                        this.videoFadeChain.append("[vinner");
                        this.videoFadeChain.append(fileIndex);
                        this.videoFadeChain.append("_");
                        this.videoFadeChain.append(stepIndex);
                    } else {
                        this.videoFadeChain.append("[vout");
                        this.videoFadeChain.append(fileIndex);
                    }
                    this.videoFadeChain.append("];");
                }
                // A file with no step feeds its raw [i:v] into concat. A crop never occurs without
                // a pad, so needCrop does not have to be tested here. The vout label uses
                // inputIndex, which equals fileIndex in this path because both start at 0.
                if (source.getVideoFadeDuration() <= 0 && !needScale && !needPad && !useSpeedRates) {
                    this.videoConcatChain.append("[");
                    this.videoConcatChain.append(inputIndex);
                    this.videoConcatChain.append(":v]");
                } else {
                    this.videoConcatChain.append("[vout");
                    this.videoConcatChain.append(inputIndex);
                    this.videoConcatChain.append("]");
                }
                // Without speed rates each file's raw audio goes straight into the concat. With
                // rates, the loop further down sends each file's audio through atempo first.
                if (!useSpeedRates) {
                    this.audioConcatChain.append("[");
                    this.audioConcatChain.append(fileIndex);
                    this.audioConcatChain.append(":a]");
                }
                inputIndex++;
            }
            // The concat joins the per-file video labels in file order. filterCount is at least 2
            // here (concat plus setpts), so its output is always labelled [v0].
            this.videoConcatChain.append("concat=n=");
            this.videoConcatChain.append(source.getFilePaths().length);
            this.videoGraph.append((CharSequence) this.videoFadeChain);
            this.videoGraph.append((CharSequence) this.videoConcatChain);
            this.videoGraph.append(":v=1:a=0[v");
            if (this.filterCount - 1 > 0) {
                this.videoGraph.append(0);
            }
            this.videoGraph.append("]");
            // Without rates, concat is appended right after the raw [i:a] inputs. With rates, it
            // is appended only after the [aout{i}] labels produced by each file's atempo.
            if (!useSpeedRates) {
                this.audioConcatChain.append("concat=n=");
                this.audioConcatChain.append(source.getFilePaths().length);
            }
            for (int fileIndex = 0; fileIndex < source.getFilePaths().length; fileIndex++) {
                if (useSpeedRates) {
                    float rate = source.getChangeSpeedRates()[fileIndex];
                    this.audioTempoChain.append("[");
                    this.audioTempoChain.append(fileIndex);
                    this.audioTempoChain.append(":a]");
                    this.audioTempoChain.append("atempo=");
                    this.audioTempoChain.append(rate);
                    this.audioTempoChain.append("[aout");
                    this.audioTempoChain.append(fileIndex);
                    this.audioTempoChain.append("];");
                    this.audioConcatChain.append("[aout");
                    this.audioConcatChain.append(fileIndex);
                    this.audioConcatChain.append("]");
                }
            }
            this.audioGraph.append((CharSequence) this.audioTempoChain);
            if (useSpeedRates) {
                this.audioConcatChain.append("concat=n=");
                this.audioConcatChain.append(source.getFilePaths().length);
            }
            this.audioGraph.append((CharSequence) this.audioConcatChain);
            this.audioGraph.append(":v=0:a=1[a");
            // audioStageCount is at least 2 in this path (concat plus atempo), so the concat
            // output is always [a0].
            if (this.audioStageCount - 1 > 0) {
                this.audioGraph.append(0);
                this.audioGraph.append("]");
            } else {
                this.audioGraph.append("out]");
            }
            // The concat counts as stage 0 for both chains, so the next stages read [v0] and [a0].
            videoStage = 1;
            audioStage = 1;
        } else {
            videoStage = 0;
            audioStage = 0;
        }
        // Each main-chain stage reads [v{stage-1}] when a stage came before it. In the single-file
        // case, the first stage instead continues the opening [0:v]. It writes [v{stage}] unless
        // it is the last counted stage, which writes [v].
        if (useCrop) {
            if (videoStage > 0) {
                this.videoGraph.append(";[v");
                this.videoGraph.append(videoStage - 1);
                this.videoGraph.append("]");
            }
            this.videoGraph.append(this.cropName);
            this.videoGraph.append("=");
            this.videoGraph.append(tranCrop.getWidth());
            this.videoGraph.append(":");
            this.videoGraph.append(tranCrop.getHeight());
            this.videoGraph.append(":");
            this.videoGraph.append(tranCrop.getX());
            this.videoGraph.append(":");
            this.videoGraph.append(tranCrop.getY());
            this.videoGraph.append("[v");
            if (videoStage < this.filterCount - 1) {
                this.videoGraph.append(videoStage);
            }
            this.videoGraph.append("]");
            videoStage++;
        }
        if (videoStage > 0) {
            this.videoGraph.append(";[v");
            this.videoGraph.append(videoStage - 1);
            this.videoGraph.append("]");
        }
        // The global speed change always runs, even when the rate is unchanged. Example: rate 2.0
        // gives setpts=0.5*PTS.
        this.videoGraph.append((CharSequence) this.setptsFilter);
        this.videoGraph.append(1.0d / changeSpeed.getSpeedRate());
        this.videoGraph.append("*PTS");
        this.videoGraph.append("[v");
        if (videoStage < this.filterCount - 1) {
            this.videoGraph.append(videoStage);
        }
        // In the multi-file path the audio graph starts without a separator, so the last video
        // stage must end with ';'. setpts is that last stage unless a scale follows, and the scale
        // adds its own ';'.
        if (multiFile && !useScale) {
            this.videoGraph.append("];");
        } else {
            this.videoGraph.append("]");
        }
        videoStage++;
        // duration of the output after the speed change
        int outDuration = (int) (duration * 1.0d / changeSpeed.getSpeedRate());
        // outDuration above is the post-speed length; for example, 10000 ms at rate 2.0 gives
        // 5000. It drives the fade-out start and the mix audio loop count. The scale runs on the
        // setpts output and uses the size computed earlier.
        if (useScale) {
            if (videoStage > 0) {
                this.videoGraph.append(";[v");
                this.videoGraph.append(videoStage - 1);
                this.videoGraph.append("]");
            }
            this.videoGraph.append(this.scaleFilter);
            this.videoGraph.append(tranScale.width);
            this.videoGraph.append("x");
            this.videoGraph.append(tranScale.height);
            this.videoGraph.append("[v");
            if (videoStage < this.filterCount - 1) {
                this.videoGraph.append(videoStage);
            }
            this.videoGraph.append("]");
            if (multiFile) {
                this.videoGraph.append(";");
            }
            videoStage++;
        }
        // Single-file fade, in whole seconds. With a cut, both fades are shifted by the cut start.
        // Example: no cut, outDuration 10000 and fade 2000 give fade in st=0 d=2 and fade out st=8
        // d=2.
        if (useVideoFade) {
            if (videoStage > 0) {
                this.videoGraph.append(";[v");
                this.videoGraph.append(videoStage - 1);
                this.videoGraph.append("]");
            }
            this.videoGraph.append("fade=t=in:st=");
            if (useTimeCut) {
                this.videoGraph.append(timeCut.getStart() / 1000);
            } else {
                this.videoGraph.append("0");
            }
            this.videoGraph.append(":d=");
            this.videoGraph.append(source.getVideoFadeDuration() / 1000);
            this.videoGraph.append(",fade=t=out:st=");
            this.videoGraph.append((useTimeCut ? timeCut.getStart() + outDuration - source.getVideoFadeDuration() : outDuration - source.getVideoFadeDuration()) / 1000);
            this.videoGraph.append(":d=");
            this.videoGraph.append(source.getVideoFadeDuration() / 1000);
            this.videoGraph.append("[v");
            if (videoStage < this.filterCount - 1) {
                this.videoGraph.append(videoStage);
            }
            this.videoGraph.append("]");
        }
        // filterCount is at least 1 here because setpts is always counted. So useFilter becomes
        // true, and the video graph is copied into filterGraph below.
        if (this.filterCount == 0) {
            this.videoGraph.append("concat=n=1:v=1:a=0[v]");
        } else {
            useFilter = true;
        }
        // A volume outside [0, 2] becomes 1.0. When no earlier audio stage exists, the stage reads
        // [0:a]. Every audio stage starts with ';' because in the single-file case it follows the
        // video graph text.
        if (useAudioVolume) {
            if (source.getAudioVolume() < 0.0f || source.getAudioVolume() > 2.0f) {
                source.setAudioVolume(1.0f);
            }
            if (audioStage > 0) {
                this.audioGraph.append(";[a");
                this.audioGraph.append(audioStage - 1);
                this.audioGraph.append("]");
            } else {
                this.audioGraph.append(";[0:a]");
            }
            this.audioGraph.append("volume=");
            this.audioGraph.append(source.getAudioVolume());
            this.audioGraph.append("[a");
            if (audioStage < this.audioStageCount - 1) {
                this.audioGraph.append(audioStage);
                this.audioGraph.append("]");
            } else {
                this.audioGraph.append("out]");
            }
            audioStage++;
        }
        if (audioStage > 0) {
            this.audioGraph.append(";[a");
            this.audioGraph.append(audioStage - 1);
            this.audioGraph.append("]");
        } else {
            this.audioGraph.append(";[0:a]");
        }
        // atempo always runs with the same overall rate as setpts, so audio and video are retimed
        // by the same factor. Its label follows the same last-stage rule as volume.
        this.audioGraph.append((CharSequence) this.atempoFilter);
        this.audioGraph.append(changeSpeed.getSpeedRate());
        this.audioGraph.append("[a");
        if (audioStage < this.audioStageCount - 1) {
            this.audioGraph.append(audioStage);
            this.audioGraph.append("]");
        } else {
            this.audioGraph.append("out]");
        }
        audioStage++;
        int loopCount;
        // Merge: the main audio and the mix audio are combined with amix into [aout]. Both volumes
        // are first clamped to [0, 2], with 1.0 used otherwise.
        if (useAudioMerge) {
            if (source.getAudioVolume() < 0.0f || source.getAudioVolume() > 2.0f) {
                source.setAudioVolume(1.0f);
            }
            if (tranMixAudio.getMixVolume() < 0.0f || tranMixAudio.getMixVolume() > 2.0f) {
                tranMixAudio.setMixVolume(1.0f);
            }
            if (audioStage > 0) {
                this.audioGraph.append(";[a");
                this.audioGraph.append(audioStage - 1);
                this.audioGraph.append("]");
            } else {
                this.audioGraph.append(";[0:a]");
            }
            // The main audio is resampled to 44100 Hz and given the source volume as [ainner0].
            // Each mix copy receives the same resampling, so both amix inputs share a sample rate.
            this.audioGraph.append("aformat=sample_rates=44100,");
            this.audioGraph.append("volume=");
            this.audioGraph.append(source.getAudioVolume());
            this.audioGraph.append("[ainner0];");
            // A mix fade longer than the output, or negative, becomes 0.
            if (tranMixAudio.getFadeDuration() < 0 || tranMixAudio.getFadeDuration() > outDuration) {
                tranMixAudio.setFadeDuration(0);
            }
            MediaMetadata.MetaData mixMetaData = new MediaMetadata().parse(tranMixAudio.getFilePath());
            int mixDuration = mixMetaData.duration;
            // the mix audio is repeated when it is shorter than the output
            boolean loopMixAudio;
            // When the mix is shorter than the output, enough copies are chained to cover it.
            // Example: output 25000 ms with a 10000 ms mix gives 25000/10000 + 1 = 3 copies.
            if (outDuration > mixDuration) {
                loopCount = outDuration / mixDuration + 1;
                if (tranMixAudio.getFadeDuration() >= 0) {
                    // Fade in at 0 and fade out at mix duration minus fade, both in whole seconds,
                    // then resampling and the mix volume. The same chain is reused for every copy.
                    this.audioFadeChain.append("afade=t=in:st=0:d=").append(tranMixAudio.getFadeDuration() / 1000).append(",afade=t=out:st=").append((mixMetaData.duration - tranMixAudio.getFadeDuration()) / 1000).append(":d=").append(tranMixAudio.getFadeDuration() / 1000).append(",aformat=sample_rates=44100,volume=").append(tranMixAudio.getMixVolume());
                } else {
                    tranMixAudio.setFadeDuration(0);
                }
                StringBuilder loopInputs = new StringBuilder();
                int loopIndex = 0;
                // Each copy is a separate ffmpeg input, numbered from inputIndex: 1 for a single
                // source, the file count for several. Each copy is labelled [ainner1] to
                // [ainner{loopCount}], and the labels are concatenated into [aloop]. loopCount is
                // passed to the native call together with the mix path.
                while (loopIndex < loopCount) {
                    StringBuilder innerLabel = new StringBuilder();
                    int streamIndex = loopIndex + inputIndex;
                    innerLabel.append("[ainner");
                    loopIndex++;
                    innerLabel.append(loopIndex);
                    innerLabel.append("]");
                    loopInputs.append(innerLabel.toString());
                    loopInputs.append(" ");
                    this.audioGraph.append("[" + streamIndex + ":a]");
                    this.audioGraph.append(" ");
                    this.audioGraph.append(this.audioFadeChain.toString());
                    this.audioGraph.append(innerLabel.toString());
                    this.audioGraph.append(";");
                }
                this.audioGraph.append(loopInputs.toString());
                this.audioGraph.append(" concat=n=");
                this.audioGraph.append(loopCount);
                this.audioGraph.append(":v=0:a=1");
                this.audioGraph.append((CharSequence) this.loopLabel);
                loopMixAudio = true;
            } else {
                // A mix at least as long as the output is used once, through a one-input concat,
                // so the result is still labelled [aloop].
                if (tranMixAudio.getFadeDuration() >= 0) {
                    this.audioFadeChain.append("afade=t=in:st=0:d=").append(tranMixAudio.getFadeDuration() / 1000).append(",afade=t=out:st=").append((mixMetaData.duration - tranMixAudio.getFadeDuration()) / 1000).append(":d=").append(tranMixAudio.getFadeDuration() / 1000).append(",aformat=sample_rates=44100,volume=").append(tranMixAudio.getMixVolume());
                }
                StringBuilder mixInput = new StringBuilder().append("[").append(inputIndex).append(":a]");
                StringBuilder innerLabel = new StringBuilder();
                innerLabel.append("[ainner");
                innerLabel.append(1);
                innerLabel.append("]");
                String innerLabelText = innerLabel.toString();
                this.audioGraph.append(mixInput.toString());
                this.audioGraph.append(" ");
                this.audioGraph.append(this.audioFadeChain.toString());
                this.audioGraph.append(innerLabel.toString());
                this.audioGraph.append(";");
                this.audioGraph.append(innerLabelText + " ");
                this.audioGraph.append(" concat=n=");
                this.audioGraph.append(1);
                this.audioGraph.append(":v=0:a=1");
                this.audioGraph.append((CharSequence) this.loopLabel);
                loopMixAudio = false;
                loopCount = 1;
            }
            this.audioGraph.append(";[ainner0]");
            if (loopMixAudio) {
                this.audioGraph.append(this.loopLabel.toString());
            } else {
                this.audioGraph.append("[aloop]");
            }
            // duration=first ends the mix when [ainner0], the main audio, ends, so the looped
            // music is cut to the video's length.
            this.audioGraph.append("amix=inputs=2:duration=first:dropout_transition=2[aout]");
        } else {
            if (audioStage == 0) {
                this.audioGraph.append(";[0:a]concat=n=1:v=0:a=1[aout]");
            }
            loopCount = 0;
        }
        // filterGraph is the video graph followed by the audio graph. The audio graph's leading
        // ';', or the trailing ';' of the multi-file video graph, keeps them separate.
        if (useFilter) {
            this.filterGraph.append((CharSequence) this.videoGraph);
        }
        this.filterGraph.append((CharSequence) this.audioGraph);
        // The cut start is written as 00:MM:SS. Example: 75000 ms gives 00:01:15. The length is
        // written in whole seconds, truncated.
        if (useTimeCut) {
            int minutes = timeCut.getStart() / 1000 / 60;
            int seconds = timeCut.getStart() / 1000 % 60;
            StringBuilder minuteText = new StringBuilder();
            StringBuilder secondText = new StringBuilder();
            if (minutes < 10) {
                minuteText.append("0");
            }
            minuteText.append(minutes);
            if (seconds < 10) {
                secondText.append("0");
            }
            secondText.append(seconds);
            this.startTimeArgs.append("00").append(":").append(minuteText.toString()).append(":").append(secondText.toString());
            this.durationArgs.append(timeCut.getDuration() / 1000);
        }
        // Bitrate estimate is pixels × fps × 11 / 100, using 30 fps when the probed rate is not
        // positive. Example: 1280×720 at 30 fps gives 921600×30×11/100 = 3041280. The long cast
        // keeps the product from overflowing int.
        int videoBitrate = (int) ((long) outPixels * (fps <= 0 ? 30 : fps) * 11 / 100);
        LogUtil.instance().i("TranscodingImpl", "outWidth = " + outWidth + " outHeight = " + outHeight + "  set bitrate = " + videoBitrate);
        this.bitrate.append(videoBitrate);
        // The native progress callback is registered only when supplied, and it is cleared from
        // the request once the run ends.
        TranscodingNative.NativeCallBack callBack = transcodePara.getOut().getCallBack();
        if (callBack != null) {
            TranscodingNative.FfmpegTranscodingInit(callBack);
        }
        this.outFilePath = transcodePara.getOut().getFilePath();
        String singleFilePath = multiFile ? null : source.getFilePaths()[0];
        String mixAudioPath = tranMixAudio == null ? null : tranMixAudio.getFilePath();
        LogUtil instance = LogUtil.instance();
        Locale locale = Locale.getDefault();
        // The log array follows the native call's arguments in order, minus its fixed false/null
        // slots, so both must be changed together.
        Object[] objArr = new Object[34];
        objArr[0] = Boolean.valueOf(!multiFile);
        objArr[1] = singleFilePath;
        objArr[2] = Boolean.valueOf(multiFile);
        objArr[3] = Integer.valueOf(source.getFilePaths().length);
        objArr[4] = Boolean.valueOf(useAudioVolume);
        objArr[5] = Boolean.valueOf(useAudioMerge);
        objArr[6] = mixAudioPath;
        objArr[7] = Integer.valueOf(loopCount);
        objArr[8] = this.outFilePath;
        objArr[9] = this.inputArgs;
        objArr[10] = this.formatArgs;
        objArr[11] = this.overwriteArgs;
        objArr[12] = this.filterComplexArgs;
        objArr[13] = this.filterGraph;
        objArr[14] = this.mapArgs;
        objArr[15] = this.videoLabel;
        objArr[16] = this.audioOutLabel;
        objArr[17] = this.videoCodecArgs;
        objArr[18] = this.codecName;
        objArr[19] = this.pixFmtArgs;
        objArr[20] = this.pixFmt;
        objArr[21] = this.bitrateArgs;
        objArr[22] = this.bitrate;
        objArr[23] = Boolean.valueOf(useTimeCut);
        objArr[24] = this.seekArgs;
        objArr[25] = this.startTimeArgs;
        objArr[26] = this.durationFlagArgs;
        objArr[27] = this.durationArgs;
        int totalDurationSec = outDuration / 1000;
        objArr[28] = Integer.valueOf(totalDurationSec);
        objArr[29] = Boolean.valueOf(useFilter);
        objArr[30] = Boolean.FALSE;
        objArr[31] = Boolean.valueOf(this.effectProcessor != null);
        objArr[32] = Boolean.TRUE;
        objArr[33] = this.effectProcessor;
        instance.i("TranscodingImpl", String.format(locale, "FfmpegShortVideoProcess \nsingle file = %b \nfile name = %s \nmultiFile = %b \nmultiFile len = %d \nuseAudioVolume = %b \nuseAudioMerge = %b \nmixAudio path = %s \nloopCount = %d \nmOutFilePath = %s \nstrArgNSStringI = %s \nstrArgNSStringF = %s \nstrArgNSStringY = %s \nstrArgNSStringFilter = %s \nstrArgFileterComplexTotalFile = %s \nstrArgNSStringMAP = %s \nstrArgNSStringBVB = %s \nstrArgMergeAudioFileMapAout = %s \nstrArgNSStringCV = %s \nstrArgNSStringH264 = %s \nstrArgNSStringPIXFMT = %s \nstrArgNSStringI420 = %s \nstrArgNSStringBV = %s \nstrArgNSStringBitrate = %s\nuseTimeCut = %b \nstrArgNSStringSS = %s \nstrArgNSStringBeginTS = %s \nstrArgNSStringT = %s \nstrArgNSStringDurationS = %s \ntotalDuration = %d \nneedTranscode = %b \nm_useHwEnc = %b \nm_useColourAdjust = %b \nhas_audio = %b \nmYUVCallBack = %s", objArr));
        // Blocks until the native transcode ends. It returns 0 on success; any other value makes
        // this method return 11.
        int result = TranscodingNative.FfmpegShortVideoProcess(!multiFile, singleFilePath, multiFile, source.getFilePaths(), source.getFilePaths().length, false, null, false, null, 0, useAudioVolume, useAudioMerge, mixAudioPath, loopCount, this.outFilePath, this.inputArgs.toString(), this.formatArgs.toString(), this.overwriteArgs.toString(), this.filterComplexArgs.toString(), this.filterGraph.toString(), this.mapArgs.toString(), this.videoLabel.toString(), this.audioOutLabel.toString(), this.videoCodecArgs.toString(), this.codecName.toString(), this.pixFmtArgs.toString(), this.pixFmt.toString(), this.bitrateArgs.toString(), this.bitrate.toString(), useTimeCut, this.seekArgs.toString(), this.startTimeArgs.toString(), this.durationFlagArgs.toString(), this.durationArgs.toString(), totalDurationSec, useFilter, false, this.effectProcessor != null, true, this.effectProcessor);
        if (callBack != null) {
            transcodePara.getOut().setCallBack(null);
        }
        // All watermark and dynamic bitmaps, including the caller's own, are recycled after the
        // run, and their pixel arrays are released. The caller therefore cannot reuse them.
        if (useWaterMark) {
            for (TranscodingAPI.TranWaterMark tranWaterMark : waterMarks) {
                Bitmap bitmap = tranWaterMark.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                tranWaterMark.bitmapBuffer = null;
            }
        }
        if (useDynamicWater) {
            for (Bitmap bitmap : dynamicWater.getBitmapArray()) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            dynamicWater.bufferArray = null;
        }
        // On failure, a partial output file is removed before returning 11.
        if (result != 0) {
            File file = new File(this.outFilePath);
            if (file.exists() && !file.delete()) {
                LogUtil.instance().w("TranscodingImpl", "delete " + this.outFilePath + " failed");
            }
            LogUtil.instance().i("TranscodingImpl", "doShortVideoProcess failed ret = " + result);
            return 11;
        }
        LogUtil.instance().i("TranscodingImpl", "doShortVideoProcess success");
        return 0;
    }

    /**
     * Public entry for a transcode. It returns 1 when not verified, 5 for a missing source or
     * output, 7 while another transcode is running, 6 when the output folder cannot be created,
     * and otherwise doShortVideoProcess's result.
     */
    @Override // com.netease.transcoding.TranscodingAPI
    public final int VODProcess(TranscodingAPI.TranscodePara transcodePara) {
        LogUtil.instance().i("TranscodingImpl", "---------------   VODProcess   ------------------ ");
        if (!Verifier.Holder.INSTANCE.verified) {
            LogUtil.instance().e("TranscodingImpl", "VODProcess but not verify : ");
            return 1;
        } else if (transcodePara == null || transcodePara.getSource() == null || transcodePara.getSource().getFilePaths() == null || transcodePara.getSource().getFilePaths().length == 0 || transcodePara.getOut() == null || transcodePara.getOut().getFilePath() == null) {
            LogUtil.instance().e("TranscodingImpl", "VODProcess transcodePara == null or source file == null or out file == null ");
            return 5;
        } else if (this.transcoding) {
            LogUtil.instance().e("TranscodingImpl", "VODProcess request cancel,transcoding now ");
            return 7;
        } else {
            LogUtil.instance().i("TranscodingImpl", transcodePara.toString());
            // Every builder is emptied first, because doShortVideoProcess only appends and would
            // otherwise reuse text from the previous run.
            this.inputArgs.delete(0, this.inputArgs.length());
            this.formatArgs.delete(0, this.formatArgs.length());
            this.overwriteArgs.delete(0, this.overwriteArgs.length());
            this.filterComplexArgs.delete(0, this.filterComplexArgs.length());
            this.mapArgs.delete(0, this.mapArgs.length());
            this.videoLabel.delete(0, this.videoLabel.length());
            this.audioLabel.delete(0, this.audioLabel.length());
            this.audioOutTag.delete(0, this.audioOutTag.length());
            this.overlayFilter.delete(0, this.overlayFilter.length());
            this.cropName.delete(0, this.cropName.length());
            this.setptsFilter.delete(0, this.setptsFilter.length());
            this.atempoFilter.delete(0, this.atempoFilter.length());
            this.seekArgs.delete(0, this.seekArgs.length());
            this.startTimeArgs.delete(0, this.startTimeArgs.length());
            this.durationFlagArgs.delete(0, this.durationFlagArgs.length());
            this.durationArgs.delete(0, this.durationArgs.length());
            this.scaleFilter.delete(0, this.scaleFilter.length());
            this.cropFilter.delete(0, this.cropFilter.length());
            this.padFilter.delete(0, this.padFilter.length());
            this.videoGraph.delete(0, this.videoGraph.length());
            this.audioGraph.delete(0, this.audioGraph.length());
            this.filterGraph.delete(0, this.filterGraph.length());
            this.loopLabel.delete(0, this.loopLabel.length());
            this.audioOutLabel.delete(0, this.audioOutLabel.length());
            this.videoFadeChain.delete(0, this.videoFadeChain.length());
            this.audioFadeChain.delete(0, this.audioFadeChain.length());
            this.audioTempoChain.delete(0, this.audioTempoChain.length());
            this.videoConcatChain.delete(0, this.videoConcatChain.length());
            this.audioConcatChain.delete(0, this.audioConcatChain.length());
            this.videoCodecArgs.delete(0, this.videoCodecArgs.length());
            this.codecName.delete(0, this.codecName.length());
            this.pixFmtArgs.delete(0, this.pixFmtArgs.length());
            this.pixFmt.delete(0, this.pixFmt.length());
            this.bitrateArgs.delete(0, this.bitrateArgs.length());
            this.bitrate.delete(0, this.bitrate.length());
            // Fixed ffmpeg tokens and filter name prefixes. For example, scaleFilter holds
            // "scale=" so that appending WxH completes the filter.
            this.inputArgs.append("-i");
            this.formatArgs.append("-f");
            this.overwriteArgs.append("-y");
            this.filterComplexArgs.append("-filter_complex");
            this.mapArgs.append("-map");
            this.videoLabel.append("[v]");
            this.audioLabel.append("[a]");
            this.audioOutTag.append("[aout]");
            this.overlayFilter.append("overlay");
            this.cropName.append("crop");
            this.setptsFilter.append("setpts=");
            this.atempoFilter.append("atempo=");
            this.seekArgs.append("-ss");
            this.durationFlagArgs.append("-t");
            this.scaleFilter.append("scale=");
            this.cropFilter.append("crop=");
            this.padFilter.append("pad=");
            this.loopLabel.append("[aloop]");
            this.audioOutLabel.append("[aout]");
            this.videoCodecArgs.append("-c:v");
            this.codecName.append("libopenh264");
            this.pixFmtArgs.append("-pix_fmt");
            this.pixFmt.append("yuv420p");
            this.bitrateArgs.append("-b:v");
            // The stage counters restart at 0, because doShortVideoProcess increments them to
            // describe this run's chains.
            this.filterCount = 0;
            this.audioStageCount = 0;
            String filePath = transcodePara.getOut().getFilePath();
            // The output's parent path is created before the flag is raised, so a failure here
            // returns 6 without marking a run as active.
            if (!PathUtil.createFilePath(null, filePath)) {
                LogUtil.instance().e("TranscodingImpl", "VODProcess create out file path failed : " + filePath);
                return 6;
            }
            // The flag is raised only for the native run, so stopVODProcess acts only while it is
            // set and a second VODProcess call returns 7.
            this.transcoding = true;
            int doShortVideoProcess = doShortVideoProcess(transcodePara);
            // outFilePath is cleared before native teardown, so a later stopVODProcess call does
            // not delete the finished output.
            this.outFilePath = null;
            LogUtil.instance().i("TranscodingImpl", "FfmpegUninitTranscoding");
            TranscodingNative.FfmpegUninitTranscoding();
            lsVideoMediaCodec processor = this.effectProcessor;
            if (processor != null) {
                VideoEffect videoEffect = processor.videoEffect;
                if (videoEffect != null) {
                    // videoEffect.unInit is called only above API 20, KITKAT_WATCH; the reference
                    // is dropped either way.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                        videoEffect.unInit();
                    }
                    processor.videoEffect = null;
                }
                // A failure while closing the reader or writer is printed and ignored, so the
                // processor is still dropped and the flag still reset.
                try {
                    if (processor.reader != null) {
                        processor.reader.close();
                        processor.reader = null;
                    }
                    if (processor.writer != null) {
                        processor.writer.close();
                        processor.writer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.effectProcessor = null;
            }
            this.transcoding = false;
            return doShortVideoProcess;
        }
    }

    @Override // com.netease.transcoding.TranscodingAPI
    public final MediaMetadata.MetaData getMediaInfo(String filePath) {
        // Parses without the verifier check. As doShortVideoProcess's checks show, the result is
        // null when parsing fails.
        return new MediaMetadata().parse(filePath);
    }

    @Override // com.netease.transcoding.TranscodingAPI
    public final boolean init(Context context, String str) {
        LogUtil instance = LogUtil.instance();
        instance.initLogFile(context, LogUtil.LogLevel.INFO);
        LogUtil.instance().i("TranscodingImpl", "---------------   init   ------------------ ");
        Verifier.Holder.INSTANCE.init(context);
        this.context = context;
        return Verifier.Holder.INSTANCE.verify(str);
    }

    @Override // com.netease.transcoding.TranscodingAPI
    public final int snapShot(TranscodingAPI.SnapshotPara snapshotPara) {
        LogUtil.instance().i("TranscodingImpl", "---------------   snapShot   ------------------ ");
        if (!Verifier.Holder.INSTANCE.verified) {
            LogUtil.instance().e("TranscodingImpl", "snapShot but not verify : ");
            return 1;
        } else if (snapshotPara == null || snapshotPara.getFile() == null) {
            return 2;
        } else {
            if (new File(snapshotPara.getFile()).exists()) {
                LogUtil.instance().i("TranscodingImpl", snapshotPara.toString());
                new Snapshotter();
                if (Snapshotter.snapshot(snapshotPara.getFile(), snapshotPara.getStart(), snapshotPara.getInterval(), snapshotPara.getDuration(), snapshotPara.getOutWidth(), snapshotPara.getOutHeight(), snapshotPara.isSdk_record(), snapshotPara.getCallBack())) {
                    return 0;
                }
                return 4;
            }
            return 3;
        }
    }

    @Override // com.netease.transcoding.TranscodingAPI
    public final void stopVODProcess() {
        LogUtil.instance().i("TranscodingImpl", "---------------   stopVODProcess   ------------------ ");
        if (!Verifier.Holder.INSTANCE.verified) {
            LogUtil.instance().e("TranscodingImpl", "stopVODProcess but not verify : ");
        } else if (this.transcoding) {
            LogUtil.instance().i("TranscodingImpl", "FfmpegTranscodingInterrupt");
            TranscodingNative.FfmpegTranscodingInterrupt();
            if (this.outFilePath != null && !new File(this.outFilePath).delete()) {
                LogUtil.instance().w("TranscodingImpl", "delete " + this.outFilePath + " failed");
            }
        }
    }

    @Override // com.netease.transcoding.TranscodingAPI
    public final void unInit() {
        LogUtil.instance().i("TranscodingImpl", "---------------   unInit   ------------------ ");
        this.context = null;
    }

    @Override // com.netease.transcoding.TranscodingAPI
    public final int videoReverse(TranscodingAPI.VideoReversePara videoReversePara) {
        LogUtil.instance().i("TranscodingImpl", "---------------   videoReverse   ------------------ ");
        if (!Verifier.Holder.INSTANCE.verified) {
            LogUtil.instance().e("TranscodingImpl", "videoReverse but not verify : ");
            return 1;
        } else if (videoReversePara == null || videoReversePara.getFileInPath() == null || videoReversePara.getFileOutPath() == null) {
            LogUtil.instance().e("TranscodingImpl", "videoReverse videoReversePara == null or source file == null or out file == null ");
            return 5;
        } else if (this.reversing) {
            LogUtil.instance().e("TranscodingImpl", "videoReverse request cancel,videoReverse now ");
            return 7;
        } else {
            LogUtil.instance().i("TranscodingImpl", videoReversePara.toString());
            String fileOutPath = videoReversePara.getFileOutPath();
            if (!PathUtil.createFilePath(null, fileOutPath)) {
                LogUtil.instance().e("TranscodingImpl", "videoReverse create out file path failed : " + fileOutPath);
                return 6;
            }
            // The flag is cleared on the init-failure path and at the end of a successful run.
            this.reversing = true;
            ExtractorAndDecode extractorAndDecode = new ExtractorAndDecode();
            if (!extractorAndDecode.init(videoReversePara.getFileInPath(), fileOutPath, videoReversePara.getCallBack())) {
                LogUtil.instance().e("TranscodingImpl", "videoReverse ExtractorAndDecode init failed");
                this.reversing = false;
                return 8;
            }
            // One pass per key-frame group. Each group's frame count, key-frame time and sample
            // times come from the list built by ExtractorAndDecode.
            int gopCount = extractorAndDecode.gopFrameCounts.size();
            long durationUs = extractorAndDecode.format.getLong("durationUs");
            // every frame is reported once when decoded and once when encoded
            int totalSteps = extractorAndDecode.sampleTimes.size() * 2;
            // The wall-clock time in microseconds is the base added to every reversed timestamp,
            // so no frame gets the zero timestamp that the encoder path refuses.
            long startTimeUs = System.nanoTime() / 1000L;
            int progress = 1;
            for (int gopIndex = 0; gopIndex < gopCount; gopIndex++) {
                int frameCount = extractorAndDecode.gopFrameCounts.get(gopIndex).intValue();
                // The cache is rebuilt for every group, with one framebuffer and texture per frame
                // at the cache size, so a whole group can be held at once before it is encoded
                // backwards.
                FrameCache frameCache = extractorAndDecode.frameCache;
                frameCache.release();
                frameCache.frames = new LinkedList<>();
                for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
                    int[] frameBuffers = new int[1];
                    int[] textures = new int[1];
                    GlUtil.createFrameBuffer(frameBuffers, textures, frameCache.width, frameCache.height);
                    FrameCache.Frame frame = new FrameCache.Frame();
                    frame.frameBuffer = frameBuffers[0];
                    frame.texture = textures[0];
                    frameCache.frames.add(frame);
                }
                // The decoder is flushed after seeking to the group's key frame, and the EOF flags
                // are reset, so decoding restarts cleanly for this group.
                long keyFrameTime = extractorAndDecode.keyFrameTimes.get(gopIndex).longValue();
                extractorAndDecode.extractor.seekTo(keyFrameTime, 2);
                extractorAndDecode.decoder.flush();
                extractorAndDecode.inputEOF = false;
                extractorAndDecode.outputEOF = false;
                extractorAndDecode.frameDecoded = false;
                List<ExtractorAndDecode.DecodedFrame> decodedFrames = new LinkedList<>();
                // The first frameCount remaining sample times belong to this group. They are
                // removed so the next group's times move to the front, then reversed for timestamp
                // assignment.
                List<Long> gopSampleTimes = new LinkedList<>(extractorAndDecode.sampleTimes.subList(0, frameCount));
                extractorAndDecode.sampleTimes.removeAll(gopSampleTimes);
                Collections.reverse(gopSampleTimes);
                for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
                    ExtractorAndDecode.DecodedFrame decodedFrame = extractorAndDecode.new DecodedFrame();
                    FrameCache.Frame cachedFrame;
                    // The loop runs until one output buffer is released. Each pass may queue one
                    // input sample and try one output buffer, with a 10000 µs wait on each.
                    do {
                        if (!extractorAndDecode.inputEOF) {
                            int dequeueInputBuffer = extractorAndDecode.decoder.dequeueInputBuffer(10000L);
                            if (dequeueInputBuffer >= 0) {
                                ByteBuffer inputBuffer;
                                if (ApiLevel.atLeast(Build.VERSION_CODES.LOLLIPOP)) {
                                    inputBuffer = extractorAndDecode.decoder.getInputBuffer(dequeueInputBuffer);
                                } else {
                                    inputBuffer = extractorAndDecode.decoder.getInputBuffers()[dequeueInputBuffer];
                                }
                                assert inputBuffer != null;
                                int readSampleData = extractorAndDecode.extractor.readSampleData(inputBuffer, 0);
                                // A read of 0 or less ends input. An empty buffer is still queued
                                // with the end-of-stream flag so the decoder can drain.
                                if (readSampleData <= 0) {
                                    extractorAndDecode.inputEOF = true;
                                    LogUtil.instance().w("ExtractorAndDecode", "decodeFrame mInputEOF: ");
                                    readSampleData = 0;
                                }
                                // The time and flags are read before advance, so they describe the
                                // sample just read.
                                long sampleTime = extractorAndDecode.extractor.getSampleTime();
                                int sampleFlags = extractorAndDecode.extractor.getSampleFlags();
                                if (extractorAndDecode.inputEOF) {
                                    sampleFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                                }
                                extractorAndDecode.decoder.queueInputBuffer(dequeueInputBuffer, 0, readSampleData, sampleTime, sampleFlags);
                                extractorAndDecode.extractor.advance();
                            } else {
                                LogUtil.instance().w("ExtractorAndDecode", "decoder dequeue input buffer error : " + dequeueInputBuffer);
                            }
                        }
                        if (!extractorAndDecode.outputEOF) {
                            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                            int dequeueOutputBuffer = extractorAndDecode.decoder.dequeueOutputBuffer(bufferInfo, 10000L);
                            // frameDecoded is cleared on every dequeue attempt, so only a released
                            // buffer in this pass ends the loop.
                            extractorAndDecode.frameDecoded = false;
                            if (dequeueOutputBuffer == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                                LogUtil.instance().i("ExtractorAndDecode", "decode:INFO_OUTPUT_BUFFERS_CHANGED");
                            } else if (dequeueOutputBuffer == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                LogUtil.instance().i("ExtractorAndDecode", "decode:INFO_OUTPUT_FORMAT_CHANGED");
                                LogUtil.instance().i("ExtractorAndDecode", "decode output new format:" + extractorAndDecode.decoder.getOutputFormat().toString());
                            } else if (dequeueOutputBuffer == MediaCodec.INFO_TRY_AGAIN_LATER) {
                                LogUtil.instance().d("ExtractorAndDecode", "decode:INFO_TRY_AGAIN_LATER");
                            } else if (dequeueOutputBuffer >= 0) {
                                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                    LogUtil.instance().w("ExtractorAndDecode", "decodeFrame mOutputEOF: ");
                                    extractorAndDecode.outputEOF = true;
                                }
                                // A buffer is rendered to the surface only if it holds data, and
                                // captureFrame then copies the rendered image into the next cached
                                // framebuffer.
                                boolean render = bufferInfo.size != 0;
                                extractorAndDecode.decoder.releaseOutputBuffer(dequeueOutputBuffer, render);
                                extractorAndDecode.frameDecoded = true;
                                cachedFrame = extractorAndDecode.frameCache.captureFrame();
                                // In a do-while, continue jumps to the condition. frameDecoded is
                                // true there, so the loop exits with cachedFrame set.
                                continue;
                            } else {
                                LogUtil.instance().e("ExtractorAndDecode", "decoder dequeue output buffer error : " + dequeueOutputBuffer);
                            }
                        }
                        // Any other outcome leaves no frame, so the loop tries again.
                        cachedFrame = null;
                    } while (!extractorAndDecode.frameDecoded);
                    // The frame keeps the cached texture and matrix. Its timestamp pairs decode
                    // position frameIndex with the reversed sample-time list.
                    if (cachedFrame != null) {
                        decodedFrame.texture = cachedFrame.texture;
                        decodedFrame.matrix = cachedFrame.matrix;
                        // mirror the timestamp so the last frame comes first
                        decodedFrame.ptsUs = durationUs - gopSampleTimes.get(frameIndex);
                        decodedFrames.add(decodedFrame);
                    }
                    // First progress report per frame, made once it is decoded, even when no frame
                    // was captured.
                    TranscodingNative.NativeCallBack nativeCallBack = extractorAndDecode.callBack;
                    if (nativeCallBack != null) {
                        nativeCallBack.progress(progress, totalSteps);
                    }
                    progress++;
                }
                // The decode order is reversed, so the group's last decoded frame is drawn to the
                // encoder first.
                Collections.reverse(decodedFrames);
                for (ExtractorAndDecode.DecodedFrame decodedFrame : decodedFrames) {
                    EncodeAndMuxer encodeAndMuxer = extractorAndDecode.encodeAndMuxer;
                    int texture = decodedFrame.texture;
                    float[] matrix = decodedFrame.matrix;
                    // Presentation time is the wall-clock base plus the mirrored offset. A null
                    // matrix becomes a zero-filled array before drawing.
                    long presentationUs = startTimeUs + decodedFrame.ptsUs;
                    if (matrix == null) {
                        matrix = new float[16];
                    }
                    if (presentationUs == 0L) {
                        LogUtil.instance().w("EncodeAndMuxer", "HEY: got SurfaceTexture with timestamp of zero");
                    } else {
                        try {
                            // Pending encoder output is drained before each new frame is drawn; an
                            // exception is printed and the frame is still drawn.
                            encodeAndMuxer.videoEncoder.drainEncoder(false, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            GLES20.glViewport(0, 0, encodeAndMuxer.width, encodeAndMuxer.height);
                            long presentationNs;
                            // Drawing runs under the EncodeAndMuxer class lock. The microsecond
                            // time is converted to nanoseconds for setPresentationTime before the
                            // buffer swap submits the frame.
                            synchronized (EncodeAndMuxer.class) {
                                encodeAndMuxer.drawer.drawFrame(texture, matrix);
                                presentationNs = presentationUs * 1000L;
                            }
                            encodeAndMuxer.inputSurface.setPresentationTime(presentationNs);
                            encodeAndMuxer.inputSurface.swapBuffers();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Second progress report per frame, made after encoding, which brings progress
                    // to totalSteps at the end.
                    TranscodingNative.NativeCallBack nativeCallBack = extractorAndDecode.callBack;
                    if (nativeCallBack != null) {
                        nativeCallBack.progress(progress, totalSteps);
                    }
                    progress++;
                }
            }
            // The decoder, encoder and GL resources are released inside ExtractorAndDecode before
            // the reversing flag is cleared.
            extractorAndDecode.release();
            this.reversing = false;
            LogUtil.instance().i("TranscodingImpl", "videoReverse finished");
            return 0;
        }
    }
}
