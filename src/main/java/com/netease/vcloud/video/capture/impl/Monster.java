/*
 * Holds a fixed table of per-device overrides for video and audio settings, plus a process-wide
 * on/off switch. The table is keyed by a device string built from Build.MANUFACTURER and
 * Build.BOARD. Callers ask isHijack(feature), which is true only when the switch is on, the device
 * string is in HIJACK_DEVICES, and that device's map contains the feature. They then read the
 * value with the matching getter. The getters do not check the switch and throw RuntimeException
 * when the device or feature is absent, so they depend on that prior isHijack call.
 */
package com.netease.vcloud.video.capture.impl;

import android.graphics.ImageFormat;
import android.media.MediaCodecInfo;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class Monster {
    public static final String TAG = "Monster";

    // acquired feature
    public static final long VIDEO_PREVIEW_FORMAT = 0;
    /**
     * Feature keys are long constants and are stored boxed as Long, so a lookup must pass a long.
     * An int would box to Integer and match nothing.
     */
    public static final long VIDEO_HW_ENCODER_COLOR_FORMAT = 1;
    public static final long VIDEO_HW_DECODER_COLOR_FORMAT = 2;
    public static final long VIDEO_PREVIEW_DATA_SIZE = 3;
    public static final long VIDEO_HW_ENCODER = 4;
    public static final long VIDEO_HW_DECODER = 5;
    public static final long VIDEO_ENCODE_RAW_DATA = 6;
    public static final long VIDEO_PREVIEW_SURFACE_VIEW = 7;
    public static final long VIDEO_DECODE_HW_ACCELERATION = 8;
    public static final long AUDIO_LOW_LATENCY_FEATURE = 9;

    /**
     * Computed once when the class loads and matched exactly, including case. For example,
     * manufacturer "M" and board "B" give "M#B".
     */
    public static final String DEVICE = Build.MANUFACTURER + "#" + Build.BOARD;
    public static final String DEVICE_ZTE_9280MC = "ZTE Corporation#9280MC";
    public static final String DEVICE_ZTE_CORPORATION_9280MC = "ZTE#9280MC";
    public static final String DEVICE_ZTE_CORPORATION_MM9280 = "ZTE Corporation#Mstar mso9280";
    public static final String DEVICE_ZTE_MM9280 = "ZTE#Mstar mso9280";

    public static final String DEVICE_HISILICON_BIGFISH = "Hisilicon#bigfish";

    public static final String DEVICE_BENIGN_EXDROID = "Benign#exdroid";

    public static final String DEVICE_HISENSE_HISILICON_HI3798M = "HISENSE#HISILICON-HI3798M";
    public static final String DEVICE_SKYWORTH_HISILICON_HI3798M = "SKYWORTH#HISILICON-HI3798M";
    public static final String DEVICE_SKYWORTH_BIGFISH = "SKYWORTH#bigfish";

    /**
     * Each feature map uses double-brace initialisation, an anonymous HashMap subclass filled in
     * its instance initializer. Values have mixed types (String, Integer, Boolean) and the typed
     * getters cast them back.
     */
    public static final HashMap HIJACK_BENIGN_EXDROID_FEATURES = new HashMap() {
        {
            put(Monster.VIDEO_HW_ENCODER, "OMX.allwinner.video.encoder.avc");
            put(Monster.VIDEO_HW_DECODER, "OMX.allwinner.video.decoder.avc");
            put(Monster.VIDEO_DECODE_HW_ACCELERATION, true);
        }
    };

    public static final HashMap HIJACK_COMMON_HISILICON_HI3798M_FEATURES = new HashMap() {
        {
            put(Monster.VIDEO_HW_ENCODER, "OMX.hisi.video.encoder");
            put(Monster.VIDEO_HW_DECODER, "OMX.hisi.video.decoder");
            put(Monster.VIDEO_DECODE_HW_ACCELERATION, true);
        }
    };

    /**
     * This is the only map with preview-format, color-format, data-size and audio entries. Those
     * four getters therefore throw on every device except the four keys mapped to this map below.
     */
    public static final HashMap HIJACK_ZTE_9280MC_FEATURES = new HashMap() {
        {
            put(Monster.VIDEO_PREVIEW_FORMAT, ImageFormat.YUY2);
            put(Monster.VIDEO_HW_ENCODER_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
            put(Monster.VIDEO_HW_DECODER_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
            put(Monster.VIDEO_PREVIEW_DATA_SIZE, 96);
            put(Monster.VIDEO_HW_ENCODER, "OMX.MS.AVC.Encoder");
            put(Monster.VIDEO_HW_DECODER, "OMX.MS.AVC.Decoder");
            put(Monster.AUDIO_LOW_LATENCY_FEATURE, false);
            put(Monster.VIDEO_ENCODE_RAW_DATA, true);
            put(Monster.VIDEO_PREVIEW_SURFACE_VIEW, true);
            put(Monster.VIDEO_DECODE_HW_ACCELERATION, true);
        }
    };

    /**
     * Several device strings point at one shared feature map, so an edit to a shared map applies
     * to every device that uses it.
     */
    public static HashMap HIJACK_DEVICES = new HashMap() {
        {
            put(DEVICE_ZTE_9280MC, HIJACK_ZTE_9280MC_FEATURES);
            put(DEVICE_ZTE_CORPORATION_9280MC, HIJACK_ZTE_9280MC_FEATURES);
            put(DEVICE_ZTE_CORPORATION_MM9280, HIJACK_ZTE_9280MC_FEATURES);
            put(DEVICE_ZTE_MM9280, HIJACK_ZTE_9280MC_FEATURES);

            put(DEVICE_SKYWORTH_HISILICON_HI3798M, HIJACK_COMMON_HISILICON_HI3798M_FEATURES);
            put(DEVICE_SKYWORTH_BIGFISH, HIJACK_COMMON_HISILICON_HI3798M_FEATURES);
            put(DEVICE_HISILICON_BIGFISH, HIJACK_COMMON_HISILICON_HI3798M_FEATURES);
            put(DEVICE_HISENSE_HISILICON_HI3798M, HIJACK_COMMON_HISILICON_HI3798M_FEATURES);

            put(DEVICE_BENIGN_EXDROID, HIJACK_BENIGN_EXDROID_FEATURES);
        }
    };

    /**
     * Process-wide switch, false until activated(true) is called. AtomicBoolean makes set and get
     * visible across threads without locking.
     */
    public static AtomicBoolean mActivated = new AtomicBoolean(false);

    public static void activated(boolean activated) {
        Log.i(TAG, "activate the monster : " + activated);
        mActivated.set(activated);
    }

    /**
     * Checks only the device table, not the switch, so this can be true while isHijack returns
     * false.
     */
    public static boolean isMonster() {
        return HIJACK_DEVICES.containsKey(DEVICE);
    }

    public static boolean activated() {
        return mActivated.get();
    }

    public static boolean isHijack(long feature) {
        try {
            if (!activated()) {
                return false;
            }

            if (!HIJACK_DEVICES.containsKey(DEVICE)) {
                return false;
            }

            // The null check covers a device key mapped to null, for which containsKey above is
            // still true.
            Map map = (Map)HIJACK_DEVICES.get(DEVICE);
            if (null != map) {
                return map.containsKey(feature);
            }

            return false;

        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public static int videoPreviewFormat() {
        Map map = (Map)HIJACK_DEVICES.get(DEVICE);
        if ((null == map) || (!map.containsKey(VIDEO_PREVIEW_FORMAT))) {
            throw new RuntimeException("monster can not find video preview format!");
        }

        // Unboxes the stored Integer; a stored value of another type would throw
        // ClassCastException.
        return (int)map.get(VIDEO_PREVIEW_FORMAT);
    }

    public static int videoHwEncoderColorFormat() {
        Map map = (Map)HIJACK_DEVICES.get(DEVICE);
        if ((null == map) || (!map.containsKey(VIDEO_HW_ENCODER_COLOR_FORMAT))) {
            throw new RuntimeException("monster can not find video hw encoder color format!");
        }

        return (int)map.get(VIDEO_HW_ENCODER_COLOR_FORMAT);
    }

    public static int videoHwDecoderColorFormat() {
        Map map = (Map)HIJACK_DEVICES.get(DEVICE);
        if ((null == map) || (!map.containsKey(VIDEO_HW_DECODER_COLOR_FORMAT))) {
            throw new RuntimeException("monster can not find video hw decoder color format!");
        }

        return (int)map.get(VIDEO_HW_DECODER_COLOR_FORMAT);
    }

    public static int videoPreviewDataSize() {
        Map map = (Map)HIJACK_DEVICES.get(DEVICE);
        if ((null == map) || (!map.containsKey(VIDEO_PREVIEW_DATA_SIZE))) {
            throw new RuntimeException("monster can not find video preview data size!");
        }

        return (int)map.get(VIDEO_PREVIEW_DATA_SIZE);
    }

    /**
     * Each of the three feature maps has an encoder name, so this throws only on devices missing
     * from the table.
     */
    public static String videoHwEncoder() {
        Map map = (Map)HIJACK_DEVICES.get(DEVICE);
        if ((null == map) || (!map.containsKey(VIDEO_HW_ENCODER))) {
            throw new RuntimeException("monster can not find video hw encoder!");
        }

        return (String)map.get(VIDEO_HW_ENCODER);
    }

    public static String videoHwDecoder() {
        Map map = (Map)HIJACK_DEVICES.get(DEVICE);
        if ((null == map) || (!map.containsKey(VIDEO_HW_DECODER))) {
            throw new RuntimeException("monster can not find video hw decoder!");
        }

        return (String)map.get(VIDEO_HW_DECODER);
    }

    /**
     * Only the map shared by the first four device keys has this entry, and its value there is
     * false.
     */
    public static boolean audioLowLatencySupported() {
        Map map = (Map)HIJACK_DEVICES.get(DEVICE);
        if ((null == map) || (!map.containsKey(AUDIO_LOW_LATENCY_FEATURE))) {
            throw new RuntimeException("monster can not find audio low latency feature!");
        }

        return (boolean)map.get(AUDIO_LOW_LATENCY_FEATURE);
    }
}
