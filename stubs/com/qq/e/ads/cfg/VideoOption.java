// Stand-in for Tencent GDT's VideoOption: video playback options (kept only).
package com.qq.e.ads.cfg;

public class VideoOption {
    public int autoPlayPolicy;
    public boolean autoPlayMuted;

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayPolicy(int policy) { option.autoPlayPolicy = policy; return this; }
        public Builder setAutoPlayMuted(boolean muted) { option.autoPlayMuted = muted; return this; }
        public VideoOption build() { return option; }
    }
}
