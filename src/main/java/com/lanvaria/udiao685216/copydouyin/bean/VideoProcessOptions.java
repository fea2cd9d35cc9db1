/*
 * Gathers the four TranscodingAPI parts of one job, each created empty at construction so that
 * callers can fill them in place. The constructor copies the capture preview size into the
 * source's merge size. toTranscodePara then packs the parts into one TranscodePara for the engine.
 */
package com.lanvaria.udiao685216.copydouyin.bean;

import com.netease.transcoding.TranscodingAPI;

/**
 * One short-video processing job for the transcoding engine: the clips (merged at the capture
 * size), the output file, the colour filter and the background music.
 */
public class VideoProcessOptions {
    public TranscodingAPI.TranSource source = new TranscodingAPI.TranSource();
    public TranscodingAPI.TranOut outputFilePara = new TranscodingAPI.TranOut();
    public TranscodingAPI.TranFilter filter = new TranscodingAPI.TranFilter();
    public TranscodingAPI.TranMixAudio mixAudio = new TranscodingAPI.TranMixAudio();

    public VideoProcessOptions(MediaCaptureOptions captureOptions) {
        // A null captureOptions leaves the merge size at whatever TranSource starts with.
        if (captureOptions != null) {
            source.setMergeWidth(captureOptions.mVideoPreviewWidth);
            source.setMergeHeight(captureOptions.mVideoPreviewHeight);
        }
    }

    public TranscodingAPI.TranSource getSource() { return source; }
    public void setSource(TranscodingAPI.TranSource source) { this.source = source; }
    public TranscodingAPI.TranOut getOutputFilePara() { return outputFilePara; }
    public void setOutputFilePara(TranscodingAPI.TranOut outputFilePara) { this.outputFilePara = outputFilePara; }
    public TranscodingAPI.TranFilter getFilter() { return filter; }
    public void setFilter(TranscodingAPI.TranFilter filter) { this.filter = filter; }
    public TranscodingAPI.TranMixAudio getMixAudio() { return mixAudio; }
    public void setMixAudio(TranscodingAPI.TranMixAudio mixAudio) { this.mixAudio = mixAudio; }

    /** The engine's parameters for this job (music only when a file is set). */
    public TranscodingAPI.TranscodePara toTranscodePara() {
        TranscodingAPI.TranscodePara para = new TranscodingAPI.TranscodePara();
        para.setSource(source);
        para.setOut(outputFilePara);
        para.setFilter(filter);
        // Mixing is added only when the music part exists and has a file path, so a job without
        // music still produces parameters. Source, output and filter are passed as they are, even
        // if a setter has replaced them with null.
        if (mixAudio != null && mixAudio.getFilePath() != null) {
            para.setMixAudio(mixAudio);
        }
        return para;
    }
}
