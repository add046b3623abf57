/*
 * Pairs a SimpleExoPlayer with the PlayerView that shows it. Both references are final and set
 * once in the constructor, and only the player has a getter.
 */
package com.att.shm.helpers;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

class VideoLibraryExoPlayerViewPojo {
    private final SimpleExoPlayer exoPlayer;
    private final PlayerView playerView;

    VideoLibraryExoPlayerViewPojo(final SimpleExoPlayer exoPlayer, final PlayerView playerView) {
        this.exoPlayer = exoPlayer;
        this.playerView = playerView;
    }

    SimpleExoPlayer getExoPlayer() {
        return exoPlayer;
    }
}
