package com.att.shm.helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.att.newco.core.pojo.VideoCategories;
import com.att.newco.core.pojo.VideoCategoryItems;
import com.att.shm.application.App;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;

import timber.log.Timber;

/**
 *  Created this Class to show the video which are handled as Media playlist in ExoPlayer like Next and Previous Video.
 */
public class VideoLibraryExoPlayerSingleton {

    /**
     * One process-wide holder. Every prepare call builds a new player and overwrites this field.
     */
    private static VideoLibraryExoPlayerSingleton instance;
    private SimpleExoPlayer player;
    public String TAG = this.getClass().getSimpleName();
    private IExoPlayerCallback iExoPlayerCallback;
    private boolean didWeReachedEndofVideos = false;
    private ArrayList<VideoCategoryItems> videoCategoryItemsArrayList;

    private int playbackPositionSecs;
    private int mItemPosition = 0;

    private VideoLibraryExoPlayerSingleton() {}

    /**
     *  Singleton object
     *
     * @return VideoLibraryExoPlayerSingleton
     */
    public static VideoLibraryExoPlayerSingleton getInstance(){
        if (instance == null) {
            synchronized (VideoLibraryExoPlayerSingleton.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                if (instance == null) {
                    instance = new VideoLibraryExoPlayerSingleton();
                }
            }
        }
        return instance;
    }

    /**
     * @param iExoPlayerCallback : ExoPalyer interface
     * @param context : Context instance object
     * @param exoPlayerView : PlayerView
     * @param customProgressBar : CustomProgressBar
     * @param headerPosition : Video category header position
     * @param itemPosition: Video category item position
     */
    public void prepareExoPlayerForSHMVideos(IExoPlayerCallback iExoPlayerCallback, Context context, PlayerView exoPlayerView, CustomProgressBar customProgressBar, int headerPosition, int itemPosition) {
        // Cleared before the guard, because a previous stop or release left it true and the
        // progress loop only runs while it is false.
        didWeReachedEndofVideos = false;
        mItemPosition = itemPosition;
        // On early return, the callback and player from the previous call stay in place.
        if (App.activity == null || context == null || exoPlayerView == null){return;}
        this.iExoPlayerCallback = iExoPlayerCallback;

        // Create a track selector
        DefaultTrackSelector trackSelector          = new DefaultTrackSelector(App.getAppContext());

        // Create a load control and a renderer factory
        DefaultLoadControl defaultLoadControllerFactory   = new DefaultLoadControl();
        DefaultRenderersFactory defaultRenderersFactory   = new DefaultRenderersFactory(App.getAppContext());

        // Creating SimpleExoPlayer.Builder instance passing the required parameter, return SimpleExoPlayer.Builder instance
        SimpleExoPlayer.Builder simpleExoplayerBuilder = new SimpleExoPlayer.Builder(App.getAppContext(), defaultRenderersFactory);
        // Setting to the builder instance
        simpleExoplayerBuilder.setTrackSelector(trackSelector);
        simpleExoplayerBuilder.setLoadControl(defaultLoadControllerFactory);

        if (player != null){
            player.release();
        }
        // Creating SimpleExoPlayer object
        player  = simpleExoplayerBuilder.build();
        // assigning the player to exoPlayView player
        exoPlayerView.setPlayer(player);

        player.seekTo(player.getCurrentPosition());
        player.setPlayWhenReady(true);// to start playing


        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(App.activity, Utility.Companion.getInstance().getUserAgent(App.getAppContext()));

        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();

        // Requires the video library data and a category at headerPosition; an index out of range
        // throws.
        ArrayList<VideoCategoryItems> categoryItems = ((VideoCategories) AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(headerPosition)).getExpandedCategory().getVideoCategoryItems();
        // Holds the included items in playlist order, so player indices match it.
        videoCategoryItemsArrayList = new ArrayList<>();
        if(categoryItems != null && categoryItems.size() > 0) {
            for (int i = 0; i < categoryItems.size(); i++) {
                VideoCategoryItems items = categoryItems.get(i);
                // Null items and items without an Android URL are left out, so the playlist holds
                // only the remaining entries.
                if (items == null || items.getAndroidVideoUrl() == null) {
                    // Keeps the chosen position in playlist indices.
                    if (i < itemPosition) mItemPosition--;
                    continue;
                }
                MediaSource mediaSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(items.getAndroidVideoUrl())));
                concatenatingMediaSource.addMediaSource(mediaSource);
                videoCategoryItemsArrayList.add(items);
            }
        }

        // Passing the ConcatenatingMediaSource to SimpleExoPlayer
        player.prepare(concatenatingMediaSource);

        // A null videoUri makes the listener and tracker run in playlist mode.
        addListenerForPlayer(customProgressBar, null);
    }

    /**
     * @param iExoPlayerCallback : ExoPlayer interface
     * @param context : Context instance
     * @param exoPlayerView : PlayerView
     * @param customProgressBar : CustomProgressBar
     * @param videoUri : VideoUri
     */
    public void prepareExoPlayerForVA(IExoPlayerCallback iExoPlayerCallback, Context context, PlayerView exoPlayerView, CustomProgressBar customProgressBar, String videoUri) {
        didWeReachedEndofVideos = false;
        // Unlike the playlist path, this one does not need App.activity.
        if (context == null || exoPlayerView == null){return;}
        this.iExoPlayerCallback = iExoPlayerCallback;

        // Create a track selector
        DefaultTrackSelector trackSelector          = new DefaultTrackSelector(App.getAppContext());

        // Create a load control and a renderer factory
        DefaultLoadControl defaultLoadControllerFactory   = new DefaultLoadControl();
        DefaultRenderersFactory defaultRenderersFactory   = new DefaultRenderersFactory(App.getAppContext());

        // Creating SimpleExoPlayer.Builder instance passing the required parameter, return SimpleExoPlayer.Builder instance
        SimpleExoPlayer.Builder simpleExoplayerBuilder = new SimpleExoPlayer.Builder(App.getAppContext(), defaultRenderersFactory);
        // Seting to the builder instance
        simpleExoplayerBuilder.setTrackSelector(trackSelector);
        simpleExoplayerBuilder.setLoadControl(defaultLoadControllerFactory);

        if (player != null){
            player.release();
        }
        // Creating SimpleExoPlayer object
        player  = simpleExoplayerBuilder.build();
        // assigning the player to exoPlayView player
        exoPlayerView.setPlayer(player);

        player.seekTo(player.getCurrentPosition());
        player.setPlayWhenReady(true);// to start playing

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(App.getAppContext(),
                        Utility.Companion.getInstance().getUserAgent(App.getAppContext()));

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(videoUri));

        player.setMediaSource(mediaSource);
        player.prepare();

        // A non-null URI makes the tracker report an empty header instead of reading the category
        // list.
        addListenerForPlayer(customProgressBar, videoUri);
    }

    /**
     * @param customProgressBar : CustomProgressBar
     * @param videoUri : VideoUri
     */
    private void addListenerForPlayer(CustomProgressBar customProgressBar, String videoUri) {

        // Adding listener to track the player event
        player.addListener(new Player.Listener() {

            @Override
            public void onEvents(Player player, Player.Events events) {}

            @Override
            public void onPlaybackStateChanged(int state) {

                // READY is reached again after every buffering, and each time it starts another
                // tracker loop. All loops stop only once didWeReachedEndofVideos is true.
                switch (state){
                    case Player.STATE_READY :
                        videoProgressTracker(player, videoUri);
                        // A positive itemPosition seeks to that playlist item, then is cleared so
                        // later READY states do not seek again.
                        if (mItemPosition > 0){
                            int target = mItemPosition;
                            mItemPosition = 0;
                            if (target < player.getMediaItemCount()) player.seekToDefaultPosition(target);
                        }
                        if (customProgressBar!= null){customProgressBar.setVisibility(View.GONE);}
                        // Until this preference reads "yes", every READY state schedules the
                        // tooltip after 1000 ms.
                        if(!"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("video_navigation_coaching_tool_tip_shown", App.getAppContext()))){
                            // new Handler() posts to the looper of the thread that delivers player
                            // events.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (iExoPlayerCallback != null) {
                                        iExoPlayerCallback.showCoachingToolTip();
                                    }
                                }
                            }, 1000);
                        }
                        break;
                    case Player.STATE_BUFFERING :
                        if (customProgressBar!= null){customProgressBar.setVisibility(View.VISIBLE);}
                        break;

                    case Player.STATE_ENDED :
                        // Set before the callback so that running tracker loops stop at their next
                        // tick.
                        didWeReachedEndofVideos = true;
                        iExoPlayerCallback.onMediaEnded();
                        break;
                }
            }

            // this gets called when error occurs from player
            @Override
            public void onPlayerError(PlaybackException error){
                if (customProgressBar!= null){customProgressBar.setVisibility(View.GONE);}
                iExoPlayerCallback.onPlayerError();
            }
        });
    }


    /**
     * Its method to handle player when video transitions from one to another.
     */
    public void goToPreviousVideo() {
        // Requires a prepared player; after releaseVideoPlayer the field is null.
        player.seekToPreviousMediaItem();
    }

    public void goToNextVideo() {
        player.seekToNextMediaItem();
    }

    /**
     * Its method to give progress bar timing to track video beginning until end.
     *
     * @param player
     */
    private void videoProgressTracker(Player player, String videoUri){
        // Ticks every 1000 ms on the calling thread's looper and reposts itself while the end flag
        // is false.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (player == null || (videoCategoryItemsArrayList == null && videoUri == null)) return;
                    int duration              = (int) player.getDuration();
                    // Milliseconds are truncated to whole seconds, for example 95400 ms becomes
                    // 95.
                    duration                   = duration / 1000;
                    int playbackPosition      = (int) player.getCurrentPosition();
                    playbackPositionSecs         = playbackPosition / 1000;

                    if (!didWeReachedEndofVideos) {
                        // Single-video mode reports an empty header. Playlist mode reads the list
                        // at the player's current item index.
                        String videoHeader = (videoUri != null) ? "" : videoCategoryItemsArrayList.get(player.getCurrentMediaItemIndex()).getHeader();
                        iExoPlayerCallback.onMediaPositionChange(videoHeader, player.getCurrentMediaItemIndex(), duration, playbackPositionSecs);
                        handler.postDelayed(this, 1000);
                    }
                } catch (Exception e) {
                    Timber.tag(TAG).e(e, "VideoLibraryExoPlayerSingleton:videoProgressTracker: error during progressbar update");
                    if (!didWeReachedEndofVideos) handler.postDelayed(this, 1000);
                }

            }
        }, 1000);
    }


    /**
     * release Player
     */
    public void releaseVideoPlayer(){
        // Set first so pending tracker ticks stop reposting; they hold the player passed to the
        // listener, not this field.
        didWeReachedEndofVideos = true;
        if (player != null){
            player.release();
            player = null;
        }
    }

    /**
     * Stop player without releasing it.
     */
    public void stopVideoPlayer(){
        // The player and its media stay prepared. The flag stays true until the next prepare call,
        // so progress updates do not resume with playback.
        didWeReachedEndofVideos = true;
        if (player != null){
            player.setPlayWhenReady(false);
        }
    }

    /**
     * ExoPlayer interface
     */
    public interface IExoPlayerCallback {
        void onMediaPositionChange(String header, int mediaItemIndex, int videoDuration, int playbackPositionSecs);
        void onMediaEnded();
        void onPlayerError();
        void showCoachingToolTip();
    }
}
