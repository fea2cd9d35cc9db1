/*
 * Declares the public face of the engine: a lazily created singleton, the operations callers
 * invoke, and plain holders for their parameters. A caller builds a TranscodePara from the parts
 * it needs, at least a source and an output, then passes it to VODProcess and reads the integer
 * code. Snapshots, media info and reversal take their own holder or a path. The holders only store
 * values and do no checks of their own. The watermark holders also expose public pixel buffers
 * that a run fills.
 */
package com.netease.transcoding;

import android.content.Context;
import android.graphics.Bitmap;

import com.netease.vcloud.video.effect.VideoEffect;

import java.util.Arrays;
import java.util.List;

/**
 * The short-video processing engine: merge, cut, crop, scale, filter, watermark, speed and mix
 * music in one pass (VODProcess), frame snapshots, reversal. TranscodingImpl implements it; every
 * call needs a successful init (app key verification) first. Return codes: 0 success, 1 not
 * verified, 2-4 snapshot errors, 5 bad parameters, 6 output path, 7 busy, 8-11 processing errors.
 */
public abstract class TranscodingAPI {

    /**
     * Always returns the same object, the one Holder keeps.
     */
    public static TranscodingAPI getInstance() {
        return Holder.INSTANCE;
    }

    /** The one engine, created on first use. */
    public static final class Holder {
        /**
         * Built when Holder is first touched, which getInstance does; JVM class initialisation
         * makes this run once even when first calls come in concurrently. Holder is public, so
         * INSTANCE can also be reached directly.
         */
        public static final TranscodingAPI INSTANCE = new TranscodingImpl();
    }

    public abstract boolean init(Context context, String appKey);

    public abstract int VODProcess(TranscodePara transcodePara);

    public abstract void stopVODProcess();

    public abstract void unInit();

    /**
     * Gives back only an int code; the frames themselves reach the caller through the
     * SnapshotCallback held in the holder.
     */
    public abstract int snapShot(SnapshotPara snapshotPara);

    public abstract MediaMetadata.MetaData getMediaInfo(String filePath);

    public abstract int videoReverse(VideoReversePara videoReversePara);

    /** Everything one VODProcess run does; only source and out are required. */
    public static class TranscodePara {
        /**
         * Required, null until set: the input file or files.
         */
        private TranSource source;
        /**
         * Required, null until set: the output path and the callback that belongs to the run.
         */
        private TranOut out;
        /**
         * The fields from here on are optional and stay null until set; waterMarks can carry
         * several fixed overlays, while dynamicWater carries one animated overlay.
         */
        private TranTimeCut timeCut;
        private TranFilter filter;
        private TranMixAudio mixAudio;
        private TranSpeedRate changeSpeed;
        private TranCrop crop;
        private TranScale scale;
        private TranWaterMark[] waterMarks;
        private TranDynamicWater dynamicWater;

        public TranSource getSource() { return source; }
        public void setSource(TranSource source) { this.source = source; }
        public TranOut getOut() { return out; }
        public void setOut(TranOut out) { this.out = out; }
        public TranTimeCut getTimeCut() { return timeCut; }
        public void setTimeCut(TranTimeCut timeCut) { this.timeCut = timeCut; }
        public TranFilter getFilter() { return filter; }
        public void setFilter(TranFilter filter) { this.filter = filter; }
        public TranMixAudio getMixAudio() { return mixAudio; }
        public void setMixAudio(TranMixAudio mixAudio) { this.mixAudio = mixAudio; }
        public TranSpeedRate getChangeSpeed() { return changeSpeed; }
        public void setChangeSpeed(TranSpeedRate changeSpeed) { this.changeSpeed = changeSpeed; }
        public TranCrop getCrop() { return crop; }
        public void setCrop(TranCrop crop) { this.crop = crop; }
        public TranScale getScale() { return scale; }
        public void setScale(TranScale scale) { this.scale = scale; }
        public TranWaterMark[] getWaterMarks() { return waterMarks; }
        public void setWaterMarks(TranWaterMark[] waterMarks) { this.waterMarks = waterMarks; }
        public TranDynamicWater getDynamicWater() { return dynamicWater; }
        public void setDynamicWater(TranDynamicWater dynamicWater) { this.dynamicWater = dynamicWater; }

        @Override
        public String toString() {
            // The printout leaves out waterMarks and dynamicWater, which carry bitmaps and pixel
            // buffers.
            return "TranscodePara{source=" + source + ", out=" + out + ", timeCut=" + timeCut + ", filter=" + filter
                    + ", mixAudio=" + mixAudio + ", speed=" + changeSpeed + ", crop=" + crop + ", scale=" + scale + "}";
        }
    }

    /** One file, or several merged in order (at mergeWidth x mergeHeight when set). */
    public static class TranSource {
        /**
         * Null until set; because a source is required, a run needs at least one path here.
         */
        private String[] filePaths;
        /** Volume of the source audio; below 0 leaves it as it is. */
        private float audioVolume = 1.0f;
        private int videoFadeDuration;
        private float[] changeSpeedRates;
        /**
         * Both stay zero, the unset case, until they are assigned.
         */
        private int mergeWidth;
        private int mergeHeight;

        public String[] getFilePaths() { return filePaths; }
        public void setFilePaths(String[] filePaths) { this.filePaths = filePaths; }
        public float getAudioVolume() { return audioVolume; }
        public void setAudioVolume(float audioVolume) { this.audioVolume = audioVolume; }
        public int getVideoFadeDuration() { return videoFadeDuration; }
        public void setVideoFadeDuration(int videoFadeDuration) { this.videoFadeDuration = videoFadeDuration; }
        public float[] getChangeSpeedRates() { return changeSpeedRates; }
        public void setChangeSpeedRates(float[] changeSpeedRates) { this.changeSpeedRates = changeSpeedRates; }
        public int getMergeWidth() { return mergeWidth; }
        public void setMergeWidth(int mergeWidth) { this.mergeWidth = mergeWidth; }
        public int getMergeHeight() { return mergeHeight; }
        public void setMergeHeight(int mergeHeight) { this.mergeHeight = mergeHeight; }

        @Override
        public String toString() {
            // changeSpeedRates is not part of the printout.
            return "TranSource{files=" + Arrays.toString(filePaths) + ", audioVolume=" + audioVolume
                    + ", fade=" + videoFadeDuration + ", merge=" + mergeWidth + "x" + mergeHeight + "}";
        }
    }

    /**
     * Where one run writes its result, together with the native callback attached to that run.
     */
    public static class TranOut {
        /**
         * PathUtil.createFilePath can be used to create this path's folder before a run.
         */
        private String filePath;
        private TranscodingNative.NativeCallBack callBack;

        public String getFilePath() { return filePath; }
        public void setFilePath(String filePath) { this.filePath = filePath; }
        public TranscodingNative.NativeCallBack getCallBack() { return callBack; }
        public void setCallBack(TranscodingNative.NativeCallBack callBack) { this.callBack = callBack; }

        @Override
        public String toString() {
            return "TranOut{filePath=" + filePath + "}";
        }
    }

    /** Keeps duration ms from start ms. */
    public static class TranTimeCut {
        /**
         * Both values are in milliseconds: start 2000 with duration 5000 keeps the span from 2 s
         * to 7 s of the source.
         */
        private int start;
        private int duration;

        public int getStart() { return start; }
        public void setStart(int start) { this.start = start; }
        public int getDuration() { return duration; }
        public void setDuration(int duration) { this.duration = duration; }

        @Override
        public String toString() {
            return "TranTimeCut{start=" + start + ", duration=" + duration + "}";
        }
    }

    /** Colour adjustment; the defaults change nothing. */
    public static class TranFilter {
        /**
         * The defaults show the neutral values: 0 for brightness, hue and sharpenness, and 1 for
         * contrast and saturation.
         */
        private float brightness = 0.0f;
        private float contrast = 1.0f;
        private float saturation = 1.0f;
        private float hue = 0.0f;
        /**
         * lsVideoMediaCodec.setFilter takes the five values in this field order, with this one
         * passed last.
         */
        private float sharpenness = 0.0f;

        public float getBrightness() { return brightness; }
        public void setBrightness(float brightness) { this.brightness = brightness; }
        public float getContrast() { return contrast; }
        public void setContrast(float contrast) { this.contrast = contrast; }
        public float getSaturation() { return saturation; }
        public void setSaturation(float saturation) { this.saturation = saturation; }
        public float getHue() { return hue; }
        public void setHue(float hue) { this.hue = hue; }
        public float getSharpenness() { return sharpenness; }
        public void setSharpenness(float sharpenness) { this.sharpenness = sharpenness; }

        @Override
        public String toString() {
            return "TranFilter{brightness=" + brightness + ", contrast=" + contrast + ", saturation=" + saturation
                    + ", hue=" + hue + ", sharpenness=" + sharpenness + "}";
        }
    }

    /** Background music mixed in at mixVolume, faded in and out over fadeDuration ms. */
    public static class TranMixAudio {
        private String filePath;
        private float mixVolume = 1.0f;
        /**
         * In milliseconds and applied at both ends, so 1000 means a one-second fade in and a
         * one-second fade out; zero until set.
         */
        private int fadeDuration;

        public String getFilePath() { return filePath; }
        public void setFilePath(String filePath) { this.filePath = filePath; }
        public float getMixVolume() { return mixVolume; }
        public void setMixVolume(float mixVolume) { this.mixVolume = mixVolume; }
        public int getFadeDuration() { return fadeDuration; }
        public void setFadeDuration(int fadeDuration) { this.fadeDuration = fadeDuration; }

        @Override
        public String toString() {
            return "TranMixAudio{filePath=" + filePath + ", mixVolume=" + mixVolume + ", fade=" + fadeDuration + "}";
        }
    }

    /** A bitmap shown at (x, y) from the rect corner, from start for duration seconds. */
    public static class TranWaterMark {
        private Bitmap bitmap;
        /**
         * Measured from the corner named by rect; with the default, VideoEffect.Rect.leftTop, they
         * count from that corner.
         */
        private int x;
        private int y;
        private VideoEffect.Rect rect = VideoEffect.Rect.leftTop;
        /**
         * In seconds, as the class comment says: start 3 with duration 5 shows the mark from 3 s
         * to 8 s.
         */
        private int start;
        private int duration;
        /** The bitmap's pixels, filled in while a run uses it. */
        public byte[] bitmapBuffer;

        public Bitmap getBitmap() { return bitmap; }
        public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
        public int getX() { return x; }
        public void setX(int x) { this.x = x; }
        public int getY() { return y; }
        public void setY(int y) { this.y = y; }
        public VideoEffect.Rect getRect() { return rect; }
        public void setRect(VideoEffect.Rect rect) { this.rect = rect; }
        public int getStart() { return start; }
        public void setStart(int start) { this.start = start; }
        public int getDuration() { return duration; }
        public void setDuration(int duration) { this.duration = duration; }
    }

    /** An animated watermark: the bitmaps shown in turn. */
    public static class TranDynamicWater {
        /**
         * Unlike TranWaterMark, this holder has no position or corner field.
         */
        private Bitmap[] bitmapArray;
        private int start;
        private int duration;
        /** The bitmaps' pixels, filled in while a run uses them. */
        public List<byte[]> bufferArray;

        public Bitmap[] getBitmapArray() { return bitmapArray; }
        public void setBitmapArray(Bitmap[] bitmapArray) { this.bitmapArray = bitmapArray; }
        public int getStart() { return start; }
        public void setStart(int start) { this.start = start; }
        public int getDuration() { return duration; }
        public void setDuration(int duration) { this.duration = duration; }
    }

    /**
     * Wraps the single speed factor of a run, which is 1.0f until set.
     */
    public static class TranSpeedRate {
        private float speedRate = 1.0f;

        public float getSpeedRate() { return speedRate; }
        public void setSpeedRate(float speedRate) { this.speedRate = speedRate; }
    }

    /**
     * A rectangle cut from the frame: x and y give its origin and width and height its size, all
     * zero until set.
     */
    public static class TranCrop {
        private int x;
        private int y;
        private int width;
        private int height;

        public int getX() { return x; }
        public void setX(int x) { this.x = x; }
        public int getY() { return y; }
        public void setY(int y) { this.y = y; }
        public int getWidth() { return width; }
        public void setWidth(int width) { this.width = width; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }

        @Override
        public String toString() {
            // Prints as "TranCrop{10,20 640x360}" for x 10, y 20, width 640 and height 360.
            return "TranCrop{" + x + "," + y + " " + width + "x" + height + "}";
        }
    }

    /** Scales the output by ratio (0..1); width and height are worked out by the run. */
    public static class TranScale {
        private float ratio;
        /**
         * Public so that a run can write the size it works out; these stay zero until that
         * happens.
         */
        public int width;
        public int height;

        public float getRatio() { return ratio; }
        public void setRatio(float ratio) { this.ratio = ratio; }
    }

    /**
     * Input and output paths for videoReverse, plus the callback that the run reports through.
     */
    public static class VideoReversePara {
        private String fileInPath;
        private String fileOutPath;
        private TranscodingNative.NativeCallBack callBack;

        public String getFileInPath() { return fileInPath; }
        public void setFileInPath(String fileInPath) { this.fileInPath = fileInPath; }
        public String getFileOutPath() { return fileOutPath; }
        public void setFileOutPath(String fileOutPath) { this.fileOutPath = fileOutPath; }
        public TranscodingNative.NativeCallBack getCallBack() { return callBack; }
        public void setCallBack(TranscodingNative.NativeCallBack callBack) { this.callBack = callBack; }

        @Override
        public String toString() {
            // callBack is left out of the printout.
            return "VideoReversePara{in=" + fileInPath + ", out=" + fileOutPath + "}";
        }
    }

    /**
     * Frames of a video: from start ms, one every interval ms over duration ms (one frame when
     * interval is 0), scaled to outWidth x outHeight, each handed to the callback.
     */
    public static class SnapshotPara {
        /**
         * Snapshotter.snapshot calls this once per delivered frame, with index counting from 0 and
         * total as the planned count, so index total - 1 is the last frame asked for.
         */
        public interface SnapshotCallback {
            void result(Bitmap bitmap, int index, int total);
        }

        private String file;
        private int start;
        /**
         * An interval of 0 gives one frame; otherwise Snapshotter takes duration / interval
         * frames, for example 10000 / 2500 = 4.
         */
        private int interval;
        private int duration;
        private int outWidth;
        private int outHeight;
        /**
         * Snapshotter.snapshot takes these fields in this same order, with this flag as its
         * sdkRecord argument.
         */
        private boolean sdk_record;
        private SnapshotCallback callBack;

        public String getFile() { return file; }
        /**
         * The setter is named setFilePath while the getter is getFile, and both work on the file
         * field.
         */
        public void setFilePath(String filePath) { this.file = filePath; }
        public int getStart() { return start; }
        public void setStart(int start) { this.start = start; }
        public int getInterval() { return interval; }
        public void setInterval(int interval) { this.interval = interval; }
        public int getDuration() { return duration; }
        public void setDuration(int duration) { this.duration = duration; }
        /**
         * Zero keeps the frame size, because Snapshotter rescales only when both outWidth and
         * outHeight are above zero.
         */
        public int getOutWidth() { return outWidth; }
        public void setOutWidth(int outWidth) { this.outWidth = outWidth; }
        public int getOutHeight() { return outHeight; }
        public void setOutHeight(int outHeight) { this.outHeight = outHeight; }
        public boolean isSdk_record() { return sdk_record; }
        public void setSdk_record(boolean sdk_record) { this.sdk_record = sdk_record; }
        public SnapshotCallback getCallBack() { return callBack; }
        public void setCallBack(SnapshotCallback callBack) { this.callBack = callBack; }

        @Override
        public String toString() {
            // sdk_record and callBack are not printed.
            return "SnapshotPara{file=" + file + ", start=" + start + ", interval=" + interval + ", duration=" + duration
                    + ", out=" + outWidth + "x" + outHeight + "}";
        }
    }
}
