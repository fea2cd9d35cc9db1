/*
 * Builds MediaRecord.VideoPara presets from a quality level and an orientation flag, and derives
 * the bitrate from width, height and frame rate.
 */
package com.netease.transcoding;

import android.os.Build;

import com.netease.transcoding.record.MediaRecord;

public final class VideoParaFactory {
    /**
     * Frame rate shared by all presets. createVideoPara lowers it to 20 on one device model, and
     * because the field is static the change lasts for every later call in the process.
     */
    public static int defaultFps = 30;
    /**
     * 根据提供的视频分辨率参数（{@link MediaRecord.VideoPara}）计算配套的视频编码码率。
     * 按分辨率*帧率*0.15的系数预估码率
     */
    public static int calculateBitrate(MediaRecord.VideoPara videoPara) {
        // Integer math multiplies first and divides last: 1280x720 at 30 fps gives
        // 921600*30*15/100 = 4147200.
        return videoPara.getWidth() * videoPara.getHeight() * videoPara.getFps() * 15 / 100;
    }

    /**
     * 配置视频高宽和帧率码率
     *
     * @param quality 视频质量
     * @param isPortrait 为true时MEDIUM和HIGH使用16:9的高度，否则使用4:3的高度
     * @return 视频相关设置（分辨率、帧率、码率等）
     */
    public static MediaRecord.VideoPara createVideoPara(MediaRecord.VideoQuality quality, boolean isPortrait) {
        // Redmi Note 4X 上帧率降到 20
        if(Build.MODEL.equals("Redmi Note 4X"))
            defaultFps = 20;
        MediaRecord.VideoPara videoPara = new MediaRecord.VideoPara();
        switch (quality) {
            case SUPER_HIGH:
                videoPara.setFps(defaultFps);
                videoPara.setWidth(1280);
                videoPara.setHeight(720);
                break;
            case SUPER:
                videoPara.setFps(defaultFps);
                videoPara.setWidth(960);
                videoPara.setHeight(540);
                break;
            case HIGH:
                videoPara.setFps(defaultFps);
                videoPara.setWidth(640);
                // isPortrait only changes HIGH and MEDIUM: HIGH is 640x360 or 640x480, and MEDIUM
                // is 480x270 or 480x360.
                videoPara.setHeight(isPortrait ? 360 : 480);
                break;
            case MEDIUM:
                videoPara.setFps(defaultFps);
                videoPara.setWidth(480);
                videoPara.setHeight(isPortrait ? 270 : 360);
                break;
            default:
                // Any other quality returns the para without fps, size or bitrate being set here.
                return videoPara;
        }

        // Example: MEDIUM with isPortrait at 30 fps gives 480*270*30*15/100 = 583200.
        videoPara.setBitrate(calculateBitrate(videoPara));
        return videoPara;
    }
}
