// Stand-in for Kuaishou ad SDK's KsVideoPlayConfig: playback options (kept only).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public boolean showLandscape;

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) { config.showLandscape = landscape; return this; }
        public KsVideoPlayConfig build() { return config; }
    }
}
