/*
 * Immutable pair of an ExoPlayer and the PlayerView it was created for. ExoVideoPlayerSingleton
 * stores one per URI so it can rebind each player to its own view.
 */
package com.att.shm.helpers;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

class ExoPlayerViewPojo {

    private final SimpleExoPlayer exoPlayer;
    private final PlayerView playerView;

    ExoPlayerViewPojo(SimpleExoPlayer exoPlayer, PlayerView playerView) {
        this.exoPlayer = exoPlayer;
        this.playerView = playerView;
    }

    SimpleExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    PlayerView getPlayerView() {
        return playerView;
    }

}
