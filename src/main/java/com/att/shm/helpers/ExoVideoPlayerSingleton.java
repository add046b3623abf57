/*
 * Keeps one ExoPlayer per video, keyed by the parsed Uri, in a process-wide registry, so that a
 * full-screen view can reuse an existing player instead of building a new one.
 * prepareExoPlayerForUri either reattaches a stored player or builds, registers and prepares a new
 * one. stopVideoPlayer, resetToZero and reInitAllPlayersAndResume then act on every stored player,
 * and releaseVideoPlayer frees them all and empties the registry.
 */
package com.att.shm.helpers;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;

import com.att.shm.R;
import com.att.shm.application.App;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.HashMap;
import java.util.Map;

public class ExoVideoPlayerSingleton {
    /**
     * Each value holds a player and the view it was created for; full-screen reuse never replaces
     * the stored view.
     */
    private HashMap<Uri, ExoPlayerViewPojo> playerHashMap;
    private static ExoVideoPlayerSingleton instance;

    public static ExoVideoPlayerSingleton getInstance() {
        if (instance == null) {
            synchronized (ExoVideoPlayerSingleton.class) {
                if (instance == null) {
                    instance = new ExoVideoPlayerSingleton();
                }
            }
        }
        return instance;
    }

    private ExoVideoPlayerSingleton() {
        playerHashMap = new HashMap<>();
    }

    /**
     * A null context or view returns without effect. In full-screen mode, when a player is already
     * stored for the URI, its video output moves to the new view's surface and it keeps its
     * position. Otherwise a new player is built and registered.
     */
    public void prepareExoPlayerForUri(Context context, String videoURL, PlayerView playerView, boolean isSendAudit, ProgressBar progressBar, boolean autoPlay, boolean isFullScreen) {

        if (context == null || playerView == null) return;

        Uri uri = Uri.parse(videoURL);

        // A single-element array, so that the anonymous listener below can clear the flag after
        // the first audit.
        final boolean[] sendAuditTag = {isSendAudit};
        if (isFullScreen && playerHashMap != null && playerHashMap.containsKey(uri) && playerHashMap.get(uri) != null) {
            ExoPlayerViewPojo exoPlayerViewPojo = playerHashMap.get(uri);
            if (exoPlayerViewPojo != null) {
                SimpleExoPlayer exoPlayer = exoPlayerViewPojo.getExoPlayer();
                exoPlayer.clearVideoSurface();
                exoPlayer.setVideoSurfaceView((SurfaceView) playerView.getVideoSurfaceView());
                exoPlayer.seekTo(exoPlayer.getCurrentPosition());
                playerView.setPlayer(exoPlayer);
                exoPlayer.setPlayWhenReady(autoPlay);
            }
        } else {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(App.getAppContext());
            LoadControl loadControl = new DefaultLoadControl();
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(App.getAppContext());

            SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(App.getAppContext(), renderersFactory)
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .build();

            ExoPlayerViewPojo exoPlayerViewPojo = new ExoPlayerViewPojo(exoPlayer, playerView);
            // put returns the entry it replaced. That entry's player is released only when it was
            // bound to this same view, so a player for the same URI showing in another view keeps
            // running.
            ExoPlayerViewPojo previousPojo = playerHashMap.put(uri, exoPlayerViewPojo);
            if (previousPojo != null && previousPojo.getExoPlayer() != null && previousPojo.getPlayerView() == playerView) {
                previousPojo.getExoPlayer().release();
            }
            playerView.setPlayer(exoPlayer);
            // On a freshly built player this seeks to position 0.
            exoPlayer.seekTo(exoPlayer.getCurrentPosition());
            exoPlayer.setPlayWhenReady(autoPlay);

            // The user agent combines the app name string with what Util.getUserAgent derives from
            // the application context.
            String userAgent = Util.getUserAgent(App.getAppContext(), context.getString(R.string.app_name));
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(App.getAppContext(), userAgent))
                    .createMediaSource(MediaItem.fromUri(uri));
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();

            exoPlayer.addListener(new Player.Listener() {

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // Buffering and ready both hide the progress bar. The audit is sent at most
                    // once per prepared player, on whichever of the two states comes first, and
                    // only when isSendAudit was true.
                    switch (playbackState) {
                        case ExoPlayer.STATE_BUFFERING:
                        case ExoPlayer.STATE_READY:
                            if (sendAuditTag[0]) {
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantMP4Video", "", videoURL, "");
                                sendAuditTag[0] = false;
                            }
                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);
                            break;
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Releases every stored player, then swaps in a new empty map so that later prepare calls
     * start fresh.
     */
    public void releaseVideoPlayer() {
        if (!playerHashMap.isEmpty()) {
            for (ExoPlayerViewPojo entry : playerHashMap.values()) {
                entry.getExoPlayer().release();
            }
        }
        playerHashMap = new HashMap<>();
    }

    /**
     * Pauses every player without releasing it, so positions and registrations survive.
     */
    public void stopVideoPlayer() {
        if (!playerHashMap.isEmpty()) {
            for (ExoPlayerViewPojo entry : playerHashMap.values()) {
                entry.getExoPlayer().setPlayWhenReady(false);
            }
        }
    }

    /**
     * Seeks every player back to the start but leaves its play state unchanged.
     */
    public void resetToZero() {
        if (!playerHashMap.isEmpty()) {
            for (ExoPlayerViewPojo entry : playerHashMap.values()) {
                entry.getExoPlayer().seekTo(0);

            }
        }
    }

    /**
     * Moves each player's output back onto the view stored with it, which undoes any full-screen
     * reattachment. Only the player whose key equals the parsed videoURL is set to play; the
     * others keep their current play state.
     */
    public void reInitAllPlayersAndResume(String videoURL) {
        for (Map.Entry<Uri, ExoPlayerViewPojo> entry : playerHashMap.entrySet()) {
            Uri key = entry.getKey();
            ExoPlayerViewPojo exoPlayerViewPojo = entry.getValue();
            SimpleExoPlayer exoPlayer = exoPlayerViewPojo.getExoPlayer();
            PlayerView playerView = exoPlayerViewPojo.getPlayerView();
            exoPlayer.clearVideoSurface();
            exoPlayer.setVideoSurfaceView((SurfaceView) playerView.getVideoSurfaceView());
            exoPlayer.seekTo(exoPlayer.getCurrentPosition());
            playerView.setPlayer(exoPlayer);
            if (Uri.parse(videoURL).equals(key)) {
                exoPlayer.setPlayWhenReady(true);
            }
        }
    }

}
