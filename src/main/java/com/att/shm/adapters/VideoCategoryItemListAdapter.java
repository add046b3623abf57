/*
 * Builds the rows of one video library category: each row shows an icon, a header, a nested list
 * of steps, a looping preview video and thumbs-up/down buttons. The constructor pulls the
 * category's items out of the shared AppSingleton video library by index. Each bind then loads the
 * icon with Picasso and attaches a fresh steps adapter and a fresh ExoPlayer to the row. Tapping
 * the preview sends an audit tag and opens VideoLibraryExoPlayerActivity with the category index
 * and row position. Votes send audit tags named after the video file.
 */
package com.att.shm.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.VideoCategories;
import com.att.newco.core.pojo.VideoCategoryItems;
import com.att.shm.R;
import com.att.shm.activities.VideoLibraryExoPlayerActivity;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import timber.log.Timber;

public class VideoCategoryItemListAdapter extends RecyclerView.Adapter<VideoCategoryItemListAdapter.VideoCategoryViewHolderItem> {

    private final Context mContext;
    private VideoCategoryItemStepsListAdapter videoCategoryItemStepsListAdapter;
    /**
     * Stays null when the category index is out of range or any level of the library data is
     * missing; getItemCount then reports zero rows.
     */
    private ArrayList<VideoCategoryItems> videoCategoryItemsArrayList;
    /**
     * Log tag for Timber, set to the runtime class's simple name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Passed on to the full-screen player so it can find the same category again.
     */
    private int categoryIndex;
    /**
     * A preview URL containing this text shows the preview separator line.
     */
    private static final String PREVIEW_VIDEO_HALF_SCREEN = "half";

    public VideoCategoryItemListAdapter(Context context, int categoryIndex) {
        mContext = context;
        this.categoryIndex = categoryIndex;
        getVideoCategoryItemsData(categoryIndex);
    }

    private void getVideoCategoryItemsData(int categoryIndex) {
        // A negative index, or one at or past the category count, leaves the list null.
        if (categoryIndex >= 0) {
            // Each level is checked for null, and the size check keeps get(categoryIndex) in
            // bounds; with 3 categories, for example, index 3 fails here and leaves the list null.
            if (AppSingleton.getInstance().getVideoLibraryPojo() != null &&
                    AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList() != null
                    && AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().size() > categoryIndex
                    && AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(categoryIndex).
                    getExpandedCategory() != null &&
                    AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(categoryIndex)
                            .getExpandedCategory().getVideoCategoryItems() != null) {
                // The list is taken by reference, so this adapter reads the same list object the
                // singleton holds.
                videoCategoryItemsArrayList = AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().
                        get(categoryIndex).getExpandedCategory().getVideoCategoryItems();
            }
        }
    }

    @Override
    public VideoCategoryItemListAdapter.VideoCategoryViewHolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new VideoCategoryViewHolderItem(inflater.inflate(R.layout.layout_video_category_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoCategoryViewHolderItem holder, final int position) {
        // This guard adds to getItemCount, which already reports zero rows for a null or empty
        // list.
        if (videoCategoryItemsArrayList != null && videoCategoryItemsArrayList.size() > 0) {
            /**
             * Category Item Icon
             */

            String imgUrl = videoCategoryItemsArrayList.get(position).getAndroidIconUrl();
            // noFade skips Picasso's fade-in, so a recycled row swaps icons at once.
            Picasso.get().load(imgUrl).
                    noFade().
                    into((holder.ivCategoryItemStepsIcon));

            /**
             * Category Item Header
             */

            holder.tvCategoryItemStepsHeader.setText(videoCategoryItemsArrayList.get(position).getHeader());

            /**
             * Category Item Steps
             */

            holder.rvVideoCategoryItemStepsList.setLayoutManager(new LinearLayoutManager(App.getAppContext()));

            // A new steps adapter is built on every bind; the field keeps only the most recently
            // created one.
            videoCategoryItemStepsListAdapter = new VideoCategoryItemStepsListAdapter(App.getAppContext(), videoCategoryItemsArrayList.get(position).getVideoCategoryItemSteps());
            holder.rvVideoCategoryItemStepsList.setAdapter(videoCategoryItemStepsListAdapter);
            // With nested scrolling off, the steps list moves with the outer list instead of
            // scrolling on its own.
            holder.rvVideoCategoryItemStepsList.setNestedScrollingEnabled(false);
            /**
             * Separator visibility
             */
            if (videoCategoryItemsArrayList.size() == position + 1)
                holder.vCategoryItemSeparator.setVisibility(View.GONE);
            else
                holder.vCategoryItemSeparator.setVisibility(View.VISIBLE);

            /**
             * Preview separator line visibility
             */
            if (videoCategoryItemsArrayList.get(position).getPreviewUrl() != null &&
                    videoCategoryItemsArrayList.get(position).getPreviewUrl().contains(PREVIEW_VIDEO_HALF_SCREEN)) {
                // Only the "half" preview style gets the separator; a null URL or any other URL
                // hides it.
                holder.vPreviewVideoSeparator.setVisibility(View.VISIBLE);
            } else {
                holder.vPreviewVideoSeparator.setVisibility(View.GONE);
            }

            /**
             * Preview Video Player
             */
            try {
                // The try keeps a failing preview setup from breaking the bind: the error is only
                // logged, and the row still gets its click and vote handlers.
                startPreviewVideoPlayer(holder.pvPreviewVideo, videoCategoryItemsArrayList.get(position).getPreviewUrl());
            } catch (Exception e) {
                Timber.tag(TAG).e("VideoCategoryItemListAdapter:: onBindViewHolder error " + e.getMessage());
            }
            // The listener uses the position captured at this bind, so it opens the right video
            // only while the row is rebound whenever items move.
            holder.rlPreviewVideoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        startFullVideoPlayer(position, videoCategoryItemsArrayList.get(position).getAndroidVideoUrl());
                    } catch (Exception e) {
                        Timber.tag(TAG).e("VideoCategoryItemListAdapter:: onBindViewHolder error " + e.getMessage());
                    }
                }
            });

            /**
             * Full Video Duration Icon
             */
            holder.ivFullVideoDurationIcon.setImageDrawable(getVideoDurationIcon(videoCategoryItemsArrayList.get(position).
                    getAndroidVideoUrl()));

            /**
             * Thumbs Up and Thumbs Down
             */

            holder.vThumbsUpSelected.setVisibility(View.INVISIBLE);
            // Both vote marks are cleared on every bind, so a vote shows only until the row is
            // rebound or recycled; this adapter does not store it.
            holder.vThumbsDownSelected.setVisibility(View.INVISIBLE);

            holder.rlThumbsUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Showing one mark and hiding the other keeps the two votes mutually exclusive
                    // on screen.
                    holder.vThumbsUpSelected.setVisibility(View.VISIBLE);
                    holder.vThumbsDownSelected.setVisibility(View.INVISIBLE);
                    // The tag name is fixed and the video name goes in the third argument; for a
                    // URL ending in "SHM_Share_My_Wi-Fi.mp4" that name is "Share_My_Wi-Fi".
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "videoVoteThumbsUp",
                            "", getCategoryAndVideoName(videoCategoryItemsArrayList.get(position).getAndroidVideoUrl()), "");
                }
            });

            holder.rlThumbsDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.vThumbsDownSelected.setVisibility(View.VISIBLE);
                    holder.vThumbsUpSelected.setVisibility(View.INVISIBLE);
                    // Mirrors the thumbs-up handler, with the marks swapped and the
                    // "videoVoteThumbsDown" tag.
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "videoVoteThumbsDown",
                            "", getCategoryAndVideoName(videoCategoryItemsArrayList.get(position).getAndroidVideoUrl()), "");
                }
            });
        }
    }

    /**
     * Start playing Preview Video
     */
    private void startPreviewVideoPlayer(PlayerView playerView, String videoURI) {
        // A recycled PlayerView still holds the player from its last row; detaching and releasing
        // it first means each row view owns at most one player at a time.
        Player previousPlayer = playerView.getPlayer();
        if (previousPlayer != null) {
            playerView.setPlayer(null);
            previousPlayer.release();
        }
        // Create a default TrackSelector
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(App.getAppContext());
        DefaultLoadControl defaultLoadControl = new DefaultLoadControl();
        // Create a player instance.

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(App.getAppContext());

        // Each bind builds a new player with the default track selector, load control and
        // renderers, all on the application context.
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(App.getAppContext(), renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(defaultLoadControl)
                .build();

        //Display the content
        playerView.setPlayer(player);

        // Seeks to the player's own current position, which on a player just built is its start.
        player.seekTo(player.getCurrentPosition());

        // Play-when-ready is set before any media is attached, so playback starts by itself once
        // prepare has loaded the file.
        player.setPlayWhenReady(true);

        /**
         * Set the media item to be played.
         */
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(
                new DefaultDataSourceFactory(App.getAppContext(), Utility.Companion.getInstance().getUserAgent(App.getAppContext()))).
                createMediaSource(MediaItem.fromUri(videoURI));
        // The URI is read as one progressive file and fetched with the user agent taken from
        // Utility.
        player.setMediaSource(mediaSource);

        /**
         * Start the playback.
         */
        player.prepare();

        // Loop the preview
        player.setRepeatMode(Player.REPEAT_MODE_ALL);

        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
            }

            @Override
            public void onPlayerError(PlaybackException error) {
            }
        });
    }

    /**
     * The audit tag is sent before the activity starts; the activity gets only the category index
     * and item position, not the URL.
     */
    private void startFullVideoPlayer(int itemPos, String videoURl) {
        sendAuditTag(videoURl);
        // The intent is built with App.activity as its context but started through mContext.
        Intent intent = new Intent(App.activity, VideoLibraryExoPlayerActivity.class);
        intent.putExtra("categoryIndex", categoryIndex);
        intent.putExtra("ITEM_POS", itemPos);
        mContext.startActivity(intent);
    }

    /**
     * Send audit tag based on the clicked video
     */
    private void sendAuditTag(String videoURl) {
        // For a URL ending in "SHM_Fixing_Device_Name.mp4" this gives
        // "videoContent_Fixing_Device_Name".
        String auditTagName = "videoContent_" + getCategoryAndVideoName(videoURl);
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), auditTagName, "", "", "");
    }

    /**
     * Get category name and category item name which was clicked
     */
    private String getCategoryAndVideoName(String videoURl) {
        try {
            // indexOf returns -1 when "SHM_" is absent, and substring(-1) then throws; a null URL
            // throws as well. Both cases land in the catch and give an empty name.
            String auditTagName = videoURl.substring(videoURl.indexOf("SHM_"));
            // replace removes every occurrence, not just the suffix; "SHM_Share_My_Wi-Fi.mp4"
            // becomes "SHM_Share_My_Wi-Fi" here and "Share_My_Wi-Fi" on the next line.
            auditTagName = auditTagName.replace(".mp4", "");
            auditTagName = auditTagName.replace("SHM_", "");
            return auditTagName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows.
        if (videoCategoryItemsArrayList != null && videoCategoryItemsArrayList.size() > 0)
            return videoCategoryItemsArrayList.size();
        else
            return 0;
    }

    /**
     * Holds the views of one row; listeners and the preview player are attached on each bind, not
     * here.
     */
    static class VideoCategoryViewHolderItem extends RecyclerView.ViewHolder {
        PlayerView pvPreviewVideo;
        ImageView ivCategoryItemStepsIcon, ivFullVideoDurationIcon;
        View vPreviewVideoSeparator;
        TextView tvCategoryItemStepsHeader;
        RecyclerView rvVideoCategoryItemStepsList;
        RelativeLayout rlPreviewVideoContainer;
        View vCategoryItemSeparator;
        RelativeLayout rlThumbsUp, rlThumbsDown;
        View vThumbsUpSelected, vThumbsDownSelected;


        VideoCategoryViewHolderItem(View itemView) {
            super(itemView);
            pvPreviewVideo = itemView.findViewById(R.id.pvPreviewVideo);
            ivCategoryItemStepsIcon = itemView.findViewById(R.id.ivCategoryItemStepsIcon);
            ivFullVideoDurationIcon = itemView.findViewById(R.id.ivFullVideoDurationIcon);
            vPreviewVideoSeparator = itemView.findViewById(R.id.vPreviewVideoSeparator);
            tvCategoryItemStepsHeader = itemView.findViewById(R.id.tvCategoryItemStepsHeader);
            rvVideoCategoryItemStepsList = itemView.findViewById(R.id.rvVideoCategoryItemStepsList);
            rlPreviewVideoContainer = itemView.findViewById(R.id.rlPreviewVideoContainer);
            vCategoryItemSeparator = itemView.findViewById(R.id.vCategoryItemSeparator);
            rlThumbsUp = itemView.findViewById(R.id.rlThumbsUp);
            rlThumbsDown = itemView.findViewById(R.id.rlThumbsDown);
            vThumbsUpSelected = itemView.findViewById(R.id.vThumbsUpSelected);
            vThumbsDownSelected = itemView.findViewById(R.id.vThumbsDownSelected);
        }
    }

    /**
     * Video Duration Icon based on the full video
     */
    private Drawable getVideoDurationIcon(String videoName) {
        // Checks the name for the known titles in this order and returns the first match's
        // duration drawable; a name matching none gets the Share_My_Wi-Fi drawable.
        if (videoName.contains("Share_My_Wi-Fi"))
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_share_my_wifi_video_duration);
        else if (videoName.contains("Personalize_Your_Wi-Fi_Experience"))
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_personalize_your_wifi_exp_duration);
        else if (videoName.contains("Fixing_Device_Name"))
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_fixing_device_name_video_duration);
        else if (videoName.contains("Network_Health_Improvements"))
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_network_health_improvements_video_duration);
        else if (videoName.contains("Fixing_MAC_Address_Issue"))
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_fixing_mac_address_issue_video_duration);
        else
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_share_my_wifi_video_duration);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the index, so it changes when items move.
        return position;
    }
}
