package com.netease.vcloud.video.capture;

import com.netease.vcloud.video.render.yuv.Decimator;

/** The capture side's frame rate control: the render side's Decimator. */
public class VideoDecimator extends Decimator {
}
