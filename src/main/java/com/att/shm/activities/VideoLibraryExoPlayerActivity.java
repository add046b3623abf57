/*
 * Full-screen video player screen that plays either a single URL passed in the launching intent or
 * the items of one category from the shared video library. Playback runs through a shared player
 * singleton, which calls back into this activity. Playback is prepared on every resume, stopped on
 * pause and released on destroy. Touch gestures on the player view switch media items, toggle play
 * and pause, or seek 15 seconds, and each gesture flashes a short-lived icon. Position callbacks
 * fill one or two step progress bars, one per media item, and set the header title; a player error
 * replaces the player with a retry panel.
 */
package com.att.shm.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.att.newco.core.pojo.VideoCategories;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.fragments.videolibrary.OnSwipeTouchListener;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.helpers.VideoLibraryExoPlayerSingleton;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.google.android.exoplayer2.ui.PlayerView;

import org.apache.commons.lang.StringUtils;

public class VideoLibraryExoPlayerActivity extends AppCompatActivity implements View.OnClickListener, VideoLibraryExoPlayerSingleton.IExoPlayerCallback {
    /**
     * How long the gesture icon stays visible after it appears; showFadingAwayIcon first waits a
     * fixed 500 ms before showing it.
     */
    private static final long PLAY_PAUSE_NAV_ICON_FADING_AWAY_TIME_MSECS = 650;
    /**
     * Added to and subtracted from player positions read by getCurrentPosition, so a double tap
     * moves the playhead by 15 seconds.
     */
    private static final long VIDEO_REWIND_FORWARD_TIME_SECS = 15000;
    /**
     * Used only to shift the coaching tooltip dialog upward by this many dp, converted to pixels.
     */
    private static final int PLAY_PAUSE_NAV_ICON_HEIGHT_IN_DP = 64;
    private AlertDialog dialogToolTip;
    private String videoTitleFromVA;
    private LinearLayout llStep1, llStep2;
    private ProgressBar pbStep1;
    private ProgressBar pbStep2;
    private CustomProgressBar customProgressBar;
    private PlayerView playerView;
    private ImageView ivPlayPauseButton;
    private TextView tvVideoHeader;
    /**
     * Records whether playback was running before a tap, so that a double-tap seek can restore the
     * same play or pause state afterwards.
     */
    private boolean wasPlayerPlayingBeforeDoubleClicked;
    /**
     * Number of items in the selected library category. A value of 2 or more shows the second step
     * bar. It is reset to 0 on pause and recomputed on resume.
     */
    private int noOfCategoryItems = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_library_exo_player);

        Utility.Companion.getInstance().applyInsets(findViewById(R.id.llVideoPlayerContainer));
        Utility.Companion.getInstance().setStatusBarGradientCobaltBlueForOther(this, ContextCompat.getDrawable(this, R.drawable.shape_rectangle_flat_cobalt_blue));
        customProgressBar = (CustomProgressBar) findViewById(R.id.customProgressBar);

        tvVideoHeader = findViewById(R.id.tvVideoHeader);
        tvVideoHeader.setVisibility(View.VISIBLE);
        findViewById(R.id.flPlayerViewContainer).setVisibility(View.VISIBLE);
        findViewById(R.id.llErrorUIContainer).setVisibility(View.GONE);
        // The gesture listener reads pbStep1 and pbStep2, which are assigned only later when the
        // player starts in onResume.
        findViewById(R.id.playerView).setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onSwipeRight() {
                if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().hasPreviousMediaItem()) {
                    // Going back to the previous item empties both step bars, so the earlier
                    // item's bar starts over from 0.
                    pbStep1.setProgress(0);
                    pbStep2.setProgress(0);
                    playerView.getPlayer().seekToPreviousMediaItem();
                }
            }

            public void onSwipeLeft() {
                if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().hasNextMediaItem()) {
                    // When moving forward, the first step bar is filled to the current item's
                    // duration in seconds, so it shows as complete while the next item plays.
                    int videoDurationSecs = (int) playerView.getPlayer().getDuration() / 1000;
                    pbStep1.setProgress(videoDurationSecs);
                    pbStep2.setProgress(0);
                    playerView.getPlayer().seekToNextMediaItem();
                }
            }

            @Override
            public void onSingleClick() {
                // A single tap toggles playback. The pause icon is shown after pausing, while the
                // play icon is requested before play() is called.
                wasPlayerPlayingBeforeDoubleClicked = playerView.getPlayer().isPlaying();
                if (playerView.getPlayer().isPlaying()) {
                    playerView.getPlayer().pause();
                    showFadingAwayIcon(R.drawable.vector_pause_icon);
                } else {
                    showFadingAwayIcon(R.drawable.vector_play_icon);
                    playerView.getPlayer().play();
                }
            }

            @Override
            public void onDoubleClick(MotionEvent motionEvent) {
                wasPlayerPlayingBeforeDoubleClicked = playerView.getPlayer().isPlaying();
                // The tap side is judged against half of the screen width, not the view width. For
                // example, on a 1080 px screen a tap at x=600 seeks forward.
                int widthOfVideoPlayer = Utility.Companion.getInstance().getScreenWidth(App.getAppContext());
                if (motionEvent.getX() >= (widthOfVideoPlayer / 2)) {
                    showFadingAwayIcon(R.drawable.vector_forward_video_motion);
                    // At or past the end, nothing is sought and only the icon is shown.
                    if (playerView.getPlayer().getCurrentPosition() < playerView.getPlayer().getDuration()) {
                        // If more than 15 s remain, the seek jumps ahead 15 s. Otherwise it clamps
                        // to the end. Example: duration 100000 and position 90000 leave 10000, so
                        // the player seeks to 100000 and the current item's bar is filled.
                        if ((playerView.getPlayer().getDuration() - playerView.getPlayer().getCurrentPosition()) > VIDEO_REWIND_FORWARD_TIME_SECS) {
                            playerView.getPlayer().seekTo(playerView.getPlayer().getCurrentPosition() + VIDEO_REWIND_FORWARD_TIME_SECS);
                            if (wasPlayerPlayingBeforeDoubleClicked) {
                                playerView.getPlayer().play();
                            } else {
                                playerView.getPlayer().pause();
                            }
                        } else {
                            playerView.getPlayer().seekTo(playerView.getPlayer().getDuration());
                            if (wasPlayerPlayingBeforeDoubleClicked) {
                                playerView.getPlayer().play();
                            } else {
                                playerView.getPlayer().pause();
                            }

                            int videoDurationSecs = (int) playerView.getPlayer().getDuration() / 1000;
                            // Only items 0 and 1 have step bars. A clamp on any other item leaves
                            // the bars unchanged.
                            if (playerView.getPlayer().getCurrentMediaItemIndex() == 0) {
                                pbStep1.setProgress(videoDurationSecs);
                                pbStep1.setMax(videoDurationSecs);
                            } else if (playerView.getPlayer().getCurrentMediaItemIndex() == 1) {
                                pbStep2.setProgress(videoDurationSecs);
                                pbStep2.setMax(videoDurationSecs);
                            }
                        }
                    }
                } else {
                    showFadingAwayIcon(R.drawable.vector_backward_video_motion);
                    if (playerView.getPlayer().getCurrentPosition() < playerView.getPlayer().getDuration()) {
                        // Example: at position 20000 the player seeks to 5000. At position 10000
                        // it seeks to 1 ms instead of going below the start.
                        if (playerView.getPlayer().getCurrentPosition() > VIDEO_REWIND_FORWARD_TIME_SECS) {
                            playerView.getPlayer().seekTo(playerView.getPlayer().getCurrentPosition() - VIDEO_REWIND_FORWARD_TIME_SECS);
                            if (wasPlayerPlayingBeforeDoubleClicked) {
                                playerView.getPlayer().play();
                            } else {
                                playerView.getPlayer().pause();
                            }
                        } else {
                            playerView.getPlayer().seekTo(1);
                            if (wasPlayerPlayingBeforeDoubleClicked) {
                                playerView.getPlayer().play();
                            } else {
                                playerView.getPlayer().pause();
                            }
                        }
                    }
                }
            }
        });
        // Both close targets stop playback first. They release the player one second later and
        // then finish the activity.
        findViewById(R.id.llCloseIcon).setOnClickListener(view -> {
            VideoLibraryExoPlayerSingleton.getInstance().stopVideoPlayer();
            new Handler().postDelayed(() -> {
                VideoLibraryExoPlayerSingleton.getInstance().releaseVideoPlayer();
                finish();
            }, 1000);
        });
        findViewById(R.id.ivCloseIcon).setOnClickListener(view -> {
            VideoLibraryExoPlayerSingleton.getInstance().stopVideoPlayer();
            new Handler().postDelayed(() -> {
                VideoLibraryExoPlayerSingleton.getInstance().releaseVideoPlayer();
                finish();
            }, 1000);
        });
        playerView = findViewById(R.id.playerView);

        ivPlayPauseButton = findViewById(R.id.ivPlayPauseButton);
        ivPlayPauseButton.setVisibility(View.GONE);
    }

    private void showFadingAwayIcon(int iconToBeShown) {
        // The icon is hidden at once and shown after 500 ms. It is hidden again 650 ms later, so
        // it is visible from about 500 ms to 1150 ms after the gesture. Each delayed step is
        // skipped if the activity is finishing or destroyed.
        ivPlayPauseButton.setVisibility(View.GONE);
        new Handler().postDelayed(() -> {
            if (!isFinishing() && !isDestroyed()) {
                ivPlayPauseButton.setVisibility(View.VISIBLE);
                ivPlayPauseButton.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), iconToBeShown));
                new Handler().postDelayed(() -> {
                    if (!isFinishing() && !isDestroyed()) {
                        ivPlayPauseButton.setVisibility(View.GONE);
                    }
                }, PLAY_PAUSE_NAV_ICON_FADING_AWAY_TIME_MSECS);
            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is prepared on every resume because onPause stops it. Returning from the
        // background therefore re-prepares from the intent extras.
        startVideoPlayer();
    }

    private void startVideoPlayer() {
        // The views are reset to the player state because a retry after onPlayerError also comes
        // through this method.
        findViewById(R.id.tvVideoHeader).setVisibility(View.VISIBLE);
        findViewById(R.id.flPlayerViewContainer).setVisibility(View.VISIBLE);
        findViewById(R.id.llErrorUIContainer).setVisibility(View.GONE);

        // The VA path plays a single URL with one step bar. An empty or missing URL prepares
        // nothing and leaves the bars untouched.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("VIDEO_REQUEST_FROM_VA")) {
            String videoUrlFromVA = getIntent().getExtras().getString("VIDEO_URL_FROM_VA");
            videoTitleFromVA = getIntent().getExtras().getString("VIDEO_TITLE_FROM_VA");

            if (!StringUtils.isEmpty(videoUrlFromVA)) {
                VideoLibraryExoPlayerSingleton.getInstance().prepareExoPlayerForVA(this, this, playerView,
                        customProgressBar, videoUrlFromVA);
                updateProgressStepsForVA();
            }
        } else {
            // The category's item count is taken only when every link of the chain is non-null,
            // the index is in range and the list is non-empty. Otherwise noOfCategoryItems keeps
            // its previous value, 0 after pause or at creation.
            if (AppSingleton.getInstance().getVideoLibraryPojo() != null && AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList() != null && getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getInt("categoryIndex") >= 0 && getIntent().getExtras().getInt("categoryIndex") < AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().size() && ((VideoCategories) AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(getIntent().getExtras().getInt("categoryIndex"))).getExpandedCategory() != null && ((VideoCategories) AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(getIntent().getExtras().getInt("categoryIndex"))).getExpandedCategory().getVideoCategoryItems() != null && ((VideoCategories) AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(getIntent().getExtras().getInt("categoryIndex"))).getExpandedCategory().getVideoCategoryItems().size() > 0) {
                noOfCategoryItems = ((VideoCategories) AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().get(getIntent().getExtras().getInt("categoryIndex"))).getExpandedCategory().getVideoCategoryItems().size();
            }

            // This call assigns the step bar fields that the gesture handlers and
            // onMediaPositionChange write to, and it decides whether the second bar is visible.
            updateProgressSteps();

            // A categoryIndex outside the category list prepares nothing. A missing extra reads as 0.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getInt("categoryIndex") >= 0
                    && AppSingleton.getInstance().getVideoLibraryPojo() != null && AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList() != null
                    && getIntent().getExtras().getInt("categoryIndex") < AppSingleton.getInstance().getVideoLibraryPojo().getVideoCategoriesArrayList().size()) {
                // ITEM_POS selects which item of the category the singleton starts from.
                VideoLibraryExoPlayerSingleton.getInstance().prepareExoPlayerForSHMVideos(this, this, playerView,
                        customProgressBar, getIntent().getExtras().getInt("categoryIndex"), getIntent().getExtras().getInt("ITEM_POS"));
            }
        }
    }

    private void updateProgressStepsForVA() {
        // Only the first bar is looked up on this path, and the second step row is hidden because
        // a single URL has one item.
        pbStep1 = findViewById(R.id.pbStep1);
        pbStep1.setProgress(0);
        findViewById(R.id.llStep2).setVisibility(View.GONE);
    }

    private void updateProgressSteps() {
        llStep1 = findViewById(R.id.llStep1);
        llStep2 = findViewById(R.id.llStep2);

        pbStep1 = findViewById(R.id.pbStep1);
        pbStep1.setProgress(0);

        pbStep2 = findViewById(R.id.pbStep2);

        // The step rows act as buttons. onClick moves between items 0 and 1 when a row is tapped.
        llStep1.setOnClickListener(this);
        llStep2.setOnClickListener(this);

        if (noOfCategoryItems >= 2) {
            llStep2.setVisibility(View.VISIBLE);
            pbStep2.setProgress(0);
        } else {
            llStep2.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped, not released, so a later onResume can prepare again. The tap state
        // and item count are cleared to be rebuilt there.
        wasPlayerPlayingBeforeDoubleClicked = false;
        noOfCategoryItems = 0;
        VideoLibraryExoPlayerSingleton.getInstance().stopVideoPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wasPlayerPlayingBeforeDoubleClicked = false;
        noOfCategoryItems = 0;
        // Release is the final cleanup for the shared singleton player when the activity goes
        // away.
        VideoLibraryExoPlayerSingleton.getInstance().releaseVideoPlayer();
    }

    @Override
    public void onMediaEnded() {
        // The end of the media closes the screen in the same stop, wait one second, release and
        // finish order as the close icons.
        VideoLibraryExoPlayerSingleton.getInstance().stopVideoPlayer();
        new Handler().postDelayed(() -> {
            VideoLibraryExoPlayerSingleton.getInstance().releaseVideoPlayer();
            finish();
        }, 1000);
    }

    @Override
    public void onMediaPositionChange(String videoName, int mediaItemIndex, int totalVideoDurationSecs, int currentVideoPositionSecs) {
        // Each callback position fills the bar for its item: item 0 drives pbStep1, and item 1
        // fills pbStep1 and drives pbStep2. Other indices are ignored. The VA title, when present,
        // overrides the name only for item 0.
        switch (mediaItemIndex) {
            case 0:
                pbStep1.setProgress(currentVideoPositionSecs);
                pbStep1.setMax(totalVideoDurationSecs);
                if (!StringUtils.isEmpty(videoTitleFromVA)) {
                    tvVideoHeader.setText(videoTitleFromVA);
                } else {
                    tvVideoHeader.setText(videoName);
                }
                break;
            case 1:
                pbStep1.setProgress(100);
                pbStep2.setProgress(currentVideoPositionSecs);
                pbStep2.setMax(totalVideoDurationSecs);
                tvVideoHeader.setText(videoName);
                break;
        }
    }

    @Override
    public void onPlayerError() {
        // The player container and title are hidden and the error panel is shown. Its retry link
        // routes to onClick, which restarts through startVideoPlayer.
        findViewById(R.id.flPlayerViewContainer).setVisibility(View.GONE);
        tvVideoHeader.setVisibility(View.GONE);
        findViewById(R.id.llErrorUIContainer).setVisibility(View.VISIBLE);

        TextView tvErrorHeader = findViewById(R.id.tvErrorHeader);
        tvErrorHeader.setVisibility(View.VISIBLE);
        findViewById(R.id.tvErrorMessage).setVisibility(View.GONE);

        TextView tvTryAgainLink = findViewById(R.id.tvTryAgainLink);
        tvTryAgainLink.setVisibility(View.VISIBLE);
        tvTryAgainLink.setOnClickListener(this);

        findViewById(R.id.llErrorUIContainer).setVisibility(View.VISIBLE);
        findViewById(R.id.tvTryAgainLink).setVisibility(View.VISIBLE);
        tvErrorHeader.setText(R.string.message_5748);
    }

    @Override
    public void showCoachingToolTip() {
        // Playback pauses while the tooltip is up, and the preference records that it has been
        // shown. The close icon or a cancel resumes playback.
        if (!isFinishing() && !isDestroyed()) {
            playerView.getPlayer().pause();
            displayCoachingToolTip();
            Utility.Companion.getInstance().writePreferences("video_navigation_coaching_tool_tip_shown", "yes", App.getAppContext());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llStep1) {
            // The first step row only acts while item 1 plays, moving back and clearing both bars.
            // The second row only acts while item 0 plays, marking the first bar and moving
            // forward.
            if (playerView.getPlayer().getCurrentMediaItemIndex() == 1) {
                pbStep1.setProgress(0);
                pbStep2.setProgress(0);
                VideoLibraryExoPlayerSingleton.getInstance().goToPreviousVideo();
            }
        } else if (id == R.id.llStep2) {
            if (playerView.getPlayer().getCurrentMediaItemIndex() == 0) {
                pbStep1.setProgress(100);
                pbStep2.setProgress(0);
                VideoLibraryExoPlayerSingleton.getInstance().goToNextVideo();
            }
        } else if (id == R.id.tvTryAgainLink) {
            // Retry stops playback, releases the player 500 ms later, and after another 500 ms
            // prepares it again, unless the activity is finishing or destroyed by then.
            VideoLibraryExoPlayerSingleton.getInstance().stopVideoPlayer();
            new Handler().postDelayed(() -> {
                VideoLibraryExoPlayerSingleton.getInstance().releaseVideoPlayer();
                new Handler().postDelayed(() -> {
                    if (!isFinishing() && !isDestroyed()) {
                        startVideoPlayer();
                    }
                }, 500);
            }, 500);
        }
    }

    public void displayCoachingToolTip() {
        // The dialog is built only when App.activity is non-null, and its layout is inflated with
        // that activity's inflater; otherwise no tooltip appears.
        if (App.activity != null) {
            View coachingToolTipsView = App.activity.getLayoutInflater().inflate(R.layout.component_coaching_tooltips_dialog, null);
            dialogToolTip = new AlertDialog.Builder(this).create();

            ((ImageView) coachingToolTipsView.findViewById(R.id.ivToolTipIcon)).setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_shortcuts_touch_24));
            coachingToolTipsView.findViewById(R.id.tvHeader).setVisibility(View.GONE);
            ((TextView) coachingToolTipsView.findViewById(R.id.tvMessage)).setText(R.string.message_6268);
            coachingToolTipsView.findViewById(R.id.tvToolTipsCounter).setVisibility(View.GONE);
            coachingToolTipsView.findViewById(R.id.ivBeakUpRightAligned).setVisibility(View.GONE);
            // Closing the tooltip resumes playback, which showCoachingToolTip paused before
            // calling this method.
            coachingToolTipsView.findViewById(R.id.ivCloseIcon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playerView.getPlayer().play();
                    dialogToolTip.dismiss();
                }
            });

            View rlToolTip = coachingToolTipsView.findViewById(R.id.rlToolTip);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rlToolTip.getLayoutParams();
            // Sets 24 dp side margins, converted to pixels, on the tooltip body.
            marginLayoutParams.leftMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 24);
            marginLayoutParams.rightMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 24);

            dialogToolTip.setView(coachingToolTipsView, 0, 0, 0, 0);
            dialogToolTip.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogToolTip.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialogToolTip.getWindow().setDimAmount(0);
            // A tap outside cancels the dialog, and the cancel listener resumes playback just as
            // the close icon does.
            dialogToolTip.setCanceledOnTouchOutside(true);

            dialogToolTip.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    playerView.getPlayer().play();
                    dialogToolTip.dismiss();
                }
            });

            WindowManager.LayoutParams wlp = dialogToolTip.getWindow().getAttributes();
            wlp.gravity = Gravity.CENTER;
            // The dialog is centred and then moved up by 64 dp in pixels; a negative y moves it
            // toward the top.
            wlp.y = -Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), PLAY_PAUSE_NAV_ICON_HEIGHT_IN_DP);
            dialogToolTip.show();
        }
    }
}
