/*
 * Holds static handlers for player events: errors, play-when-ready changes, play-state changes,
 * suppression-reason changes, enabled flags, an event with no data, index changes, timeline
 * changes, track changes and playback-parameter changes. Each takes the Player.c listener first,
 * then the event data, and has an empty body, so every call returns at once with no effect.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;

public final class PlayerEventNoOps {

    public static void onErrorEvent(Player.c  listener, PlayerErrorInfo extra) {
    }

    
    public static void onFlagChanged(Player.c listener, boolean playWhenReady) {
    }

    public static void onStateChanged(Player.c listener, boolean playWhenReady, int playState) {
    }

    public static void onModeChanged(Player.c listener, int
       playbackSuppressionReason) {
    }

    public static void onEnabledChanged(Player.c listener, boolean enabled) {
    }

    public static void onEmpty(Player.c listener) {
    }

    public static void onIndexChanged(Player.c  listener, int reason) {
    }

    public static void onTimelineChanged(Player.c listener, Timeline timeline, Object manifest,
                                         int reason) {
    }

    public static void onTracksChanged(Player.c  listener, TrackGroupArray ids,
                                       TrackSelectionSnapshot trackSelections) {
    }

    public static void onParamsChanged(Player.c listener, PlaybackParamsInfo playbackParams) {
    }

}
