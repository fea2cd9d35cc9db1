/*
 * Defaults record at a 720 by 1280 preview in HD, and VideoProcessOptions copies that preview size
 * as its merge size.
 */
package com.lanvaria.udiao685216.copydouyin.bean;

import java.io.Serializable;

/** How the short-video camera records: preview size and resolution. */
public class MediaCaptureOptions implements Serializable {
    public int mVideoPreviewWidth = 720;
    public int mVideoPreviewHeight = 1280;
    public ResolutionType resolutionType = ResolutionType.HD;
}
