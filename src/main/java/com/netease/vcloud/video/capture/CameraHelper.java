/*
 * Offers static camera queries that delegate to Camera1Helper. It also provides helpers that pick
 * the best match for a requested value from a device's supported preview sizes and frame-rate
 * ranges. The size helpers sort the caller's list in place by area, so callers see the list
 * reordered afterwards.
 */
package com.netease.vcloud.video.capture;

import com.netease.vcloud.video.capture.impl.Camera1Helper;
import com.netease.vcloud.video.effect.vcloud.core.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {

    /**
     * Orders values by their distance from a request: compare subtracts the two diff results, so a
     * smaller diff sorts first.
     */
    public abstract static class ClosestComparator<T> implements Comparator<T> {
        // Difference between supported and requested parameter.
        public abstract int diff(T supportedParameter);

        @Override
        public int compare(T t1, T t2) { return diff(t1) - diff(t2); }
    }


    public static int getCameraCount() {
        return Camera1Helper.getCameraCount();
    }

    public static String getCameraNameByFacing(int facing) {
        return Camera1Helper.getCameraNameByFacing(facing);
    }


    public static int getCameraIndexByName(String deviceName) {
        return Camera1Helper.getCameraIndexByName(deviceName);
    }


    public static List<CaptureConfig> getCameraConfigByIndex(int index) {
        return Camera1Helper.getCameraConfigByIndex(index);
    }

    /**
     * 获取后置摄像头名称
     */
    public static String getNameOfBackFacingCamera() {
        return Camera1Helper.getNameOfBackFacingCamera();
    }

    /**
     * 获取前置摄像头名称
     */
    public static String getNameOfFrontFacingCamera() {
        return Camera1Helper.getNameOfFrontFacingCamera();
    }


    /**
     * 根据摄像头索引位置判断摄像头是否为前置摄像头
     * @param index 摄像头索引位置
     * @return true: 前置摄像头 false: 后置摄像头
     */
    public static boolean isFrontCamera(int index) {
        return Camera1Helper.isFrontCamera(index);
    }

    /**
     * Returns the smallest-area size that covers the request in both dimensions, or the largest
     * size when none does. Example: from 640x480, 1280x720 and 1920x1080, a request of 1000x700
     * gives 1280x720, and a request of 2000x1200 gives 1920x1080. An empty list throws
     * IndexOutOfBoundsException at get(-1).
     */
    public static Size getClosestSupportedSize(List<Size> supportedSizes, final int requestedWidth, final int requestedHeight) {
        Collections.sort(supportedSizes, new Comparator<Size>() {
            @Override
            public int compare(Size o1, Size o2) {
                if (o1.getWidth() * o1.getHeight() > o2.getWidth() * o2.getHeight())
                    return 1;
                else if (o1.getWidth() * o1.getHeight() < o2.getWidth() * o2.getHeight())
                    return -1;
                else
                    return 0;
            }
        });

        for (Size size : supportedSizes) {
            if (size.getWidth() >= requestedWidth && size.getHeight() >= requestedHeight) {
                return size;
            }
        }
        return supportedSizes.get(supportedSizes.size() - 1);
    }

    /**
     * First looks for the smallest covering size whose width/height ratio equals the request's
     * ratio exactly as floats. For a 1280x720 request, 1920x1080 qualifies because both are 16:9,
     * while a smaller 1440x1080 is passed over. Without such a size, it falls back to the same
     * rule as getClosestSupportedSize.
     */
    public static Size getClosestSupportedSizeRatio(List<Size> supportedSizes, final int requestedWidth, final int requestedHeight) {
        Collections.sort(supportedSizes, new Comparator<Size>() {
            @Override
            public int compare(Size o1, Size o2) {
                if (o1.getWidth() * o1.getHeight() > o2.getWidth() * o2.getHeight())
                    return 1;
                else if (o1.getWidth() * o1.getHeight() < o2.getWidth() * o2.getHeight())
                    return -1;
                else
                    return 0;
            }
        });
        int index = 0;
        while (index < supportedSizes.size()) {
            Size size = supportedSizes.get(index);
            float ratio = size.getWidth() * 1.0f / size.getHeight();
            float requestRatio = requestedWidth * 1.0f / requestedHeight;
            if (size.getWidth() >= requestedWidth && size.getHeight() >= requestedHeight && ratio == requestRatio) {
                return size;
            }
            index++;
        }
        for (Size size : supportedSizes) {
            if (size.getWidth() >= requestedWidth && size.getHeight() >= requestedHeight) {
                return size;
            }
        }

        return supportedSizes.get(supportedSizes.size() - 1);
    }

    /**
     * Ranges are compared in thousandths of a frame per second: the score is the distance of both
     * ends from requestedFps*1000. Example: for 30, [15000,30000] scores 15000, while
     * [30000,30000] scores 0 and wins. Returns null for an empty list, for a request of 0 or
     * below, or when every score reaches the starting bound of requestedFps*100000.
     */
    public static CaptureConfig.FrameRateRange getClosestSupportedFramerateRange(
            List<CaptureConfig.FrameRateRange> supportedFramerates, final int requestedFps) {
        CaptureConfig.FrameRateRange closestSupportedFPS = null;
        int mindiff = requestedFps * 1000 * 100;
        for (CaptureConfig.FrameRateRange frameRate : supportedFramerates) {
            int diff = Math.abs(requestedFps * 1000 - frameRate.min) + Math.abs(requestedFps * 1000 - frameRate.max);
            if (diff < mindiff) {
                mindiff = diff;
                closestSupportedFPS = frameRate;
            }
        }
        return closestSupportedFPS;
    }


}
