/* Stand-in for the YouTube Android Player API (a jar no registry serves): only the members this app calls. The player service is not rebuilt: initialization reports that the service is missing, as on a phone without it. */
package com.google.android.youtube.player;

/** A video player and the callbacks it reports to. */
public interface YouTubePlayer {
    int FULLSCREEN_FLAG_CONTROL_ORIENTATION = 1;
    int FULLSCREEN_FLAG_CONTROL_SYSTEM_UI = 2;

    void cueVideo(String videoId);
    void setFullscreen(boolean fullscreen);
    void setFullscreenControlFlags(int flags);
    void setPlaybackEventListener(PlaybackEventListener listener);
    void setOnFullscreenListener(OnFullscreenListener listener);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {
        void onPlaying();
        void onPaused();
        void onStopped();
        void onBuffering(boolean isBuffering);
        void onSeekTo(int newPositionMillis);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }
}
