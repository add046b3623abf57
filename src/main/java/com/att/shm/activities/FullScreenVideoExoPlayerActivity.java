/*
 * Plays one video full screen through a shared ExoPlayer helper. onCreate reads the "videoURL"
 * extra and wires the toolbar close button and the player's fullscreen button. The player is
 * prepared on every onResume and stopped on every onPause, so coming back from the background
 * prepares it again. Either button stops playback, sets the exit flag on AppSingleton, calls
 * resetToZero on the player helper and finishes.
 */
package com.att.shm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.att.shm.R;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExoVideoPlayerSingleton;
import com.att.shm.helpers.Utility;
import com.google.android.exoplayer2.ui.PlayerView;

public class FullScreenVideoExoPlayerActivity extends AppCompatActivity implements View.OnClickListener{

    private View toolbar;

    private PlayerView playerView;
    /**
     * Stays null when the intent lacks the "videoURL" extra, and that null is still passed to the
     * player helper in onResume.
     */
    private String videoURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_screen_video_exo_player);

        //status bar color
        toolbar = findViewById(R.id.activity_toolbar);
        Utility.Companion.getInstance().setStatusBarGradient(this, toolbar);
        ImageView mToolbarClose = toolbar.findViewById(R.id.ivToolBarButton);
        mToolbarClose.setVisibility(View.VISIBLE);
        mToolbarClose.setOnClickListener(this);
        toolbar.findViewById(R.id.tvToolBarHeader).setVisibility(View.GONE);
        toolbar.findViewById(R.id.ivToolBarGlobe).setVisibility(View.GONE);

        playerView = findViewById(R.id.playerView);

        // On this screen the fullscreen button gets a different icon, and its click leaves the
        // screen through onClick like the toolbar close does.
        ImageView enterFullscreenIcon = findViewById(R.id.exo_fullscreen_icon);
        enterFullscreenIcon.setImageResource(R.drawable.ic_fullscreen_skrink);

        findViewById(R.id.exo_fullscreen_button).setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("videoURL")) {
                videoURL = intent.getStringExtra("videoURL");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is set up here rather than in onCreate because onPause stops it. Preparing it
        // on each resume restarts playback after the activity returns to the foreground.
        ExoVideoPlayerSingleton.getInstance().prepareExoPlayerForUri(FullScreenVideoExoPlayerActivity.this, videoURL, playerView, false, null, true, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ExoVideoPlayerSingleton.getInstance().stopVideoPlayer();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivToolBarButton:
            case R.id.exo_fullscreen_button:
                // Playback stops and the helper is reset before finish(). The later onPause then
                // calls stopVideoPlayer a second time on the already stopped player.
                ExoVideoPlayerSingleton.getInstance().stopVideoPlayer();

                //Set Exit Flag
                AppSingleton.getInstance().setExitVideoPlayer(true);
                ExoVideoPlayerSingleton.getInstance().resetToZero();
                finish();
                break;
        }
    }
}
