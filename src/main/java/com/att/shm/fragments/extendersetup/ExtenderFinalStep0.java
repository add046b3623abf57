/*
 * Plays an instructional video for one setup step. The booster video is chosen when the card id is
 * one of the two booster ids, and the extender video otherwise; booster ids also get a different
 * title. The video view and its placeholder share one size kept in imageWidth and imageHeight.
 * onViewCreated and onResume reapply a known size, and the info listener set in onResume computes
 * the size from the video when none is stored. mMediaPlayer is filled only by that listener, so
 * the first onResume of an instance always starts playback.
 */
package com.att.shm.fragments.extendersetup;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.att.shm.R;

public class ExtenderFinalStep0 extends ExtenderBaseFragment {

    /**
     * Player passed in by the info listener. It is null until the video reports info, and onResume
     * uses it to avoid restarting a video that is still playing.
     */
    private MediaPlayer mMediaPlayer;
    private View rootView;


    public ExtenderFinalStep0() {
        // Required empty public constructor
    }

    public static ExtenderFinalStep0 newInstance() {
        ExtenderFinalStep0 fragment = new ExtenderFinalStep0();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_extender_final0, container, false);
        vvInstallStep = rootView.findViewById(R.id.vvPlacementStep1);
        vVideoPlaceHolder = rootView.findViewById(R.id.vVideoPlaceHolder);

        //If extender is a booster, modify the title
        if("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) || "4981_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
            // Both booster card ids replace the layout's title with header_5817; other ids keep
            // the layout's own title.
            TextView txtVwTitle = rootView.findViewById(R.id.tvTitle);
            txtVwTitle.setText(R.string.header_5817);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vVideoPlaceHolder.getLayoutParams();

        // A stored size is applied only while the placeholder still has a zero width or height, so
        // a size that is already set is not overwritten.
        if (imageWidth > 0 && (params.width == 0 || params.height == 0)) {
            params.width = imageWidth;
            params.height = imageHeight;
            vvInstallStep.setLayoutParams(params);
            vVideoPlaceHolder.setLayoutParams(params);
        }

        try {
            // Playback starts when no player is known yet or the known one is stopped. An
            // IllegalStateException from isPlaying on a player in an invalid state goes to the
            // catch, which starts the same video for the same card id.
            if(mMediaPlayer == null)
                startPlayer(!"EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) && !"4981_INSTALL".equalsIgnoreCase(getExtenderCardId()) ? "https://cdn.example/videos/4971_INSTALL/plug_power_cable_into_extender.mp4" :  "https://cdn.example/videos/WBB_BOOSTER_4981/wbb_plug_power_to_booster.mp4");
            else if (!mMediaPlayer.isPlaying())
                startPlayer(!"EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) && !"4981_INSTALL".equalsIgnoreCase(getExtenderCardId()) ? "https://cdn.example/videos/4971_INSTALL/plug_power_cable_into_extender.mp4" :  "https://cdn.example/videos/WBB_BOOSTER_4981/wbb_plug_power_to_booster.mp4");
        } catch (IllegalStateException ise){
            startPlayer("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) || "4981_INSTALL".equalsIgnoreCase(getExtenderCardId()) ? "https://cdn.example/videos/WBB_BOOSTER_4981/wbb_plug_power_to_booster.mp4" :  "https://cdn.example/videos/4971_INSTALL/plug_power_cable_into_extender.mp4");
        }


        vvInstallStep.setOnInfoListener(new MediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(MediaPlayer mp, int arg1, int arg2) {
                mMediaPlayer = mp;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                        vVideoPlaceHolder.getLayoutParams();
                if (imageHeight != 0 && imageWidth != 0) {
                    params.height = imageHeight;
                    params.width = imageWidth;
                } else {
                    // With no stored size, the video is scaled to the root view's measured width
                    // and keeps its aspect ratio. For example, a root 1080 wide and a 1920x1080
                    // video give a ratio of 0.5625 and a height of 607. The result is stored, so
                    // later info events and resumes reuse it.
                    double ratio = (rootView.getMeasuredWidth() + 0.0) / mMediaPlayer.getVideoWidth();
                    imageHeight = (int) (ratio * mMediaPlayer.getVideoHeight());
                    imageWidth = rootView.getMeasuredWidth();

                    params.height = imageHeight;
                    params.width = imageWidth; // no resize other than full screen width
                }

                vVideoPlaceHolder.setLayoutParams(params);
                vvInstallStep.setLayoutParams(params);

                // Returning false marks the info event as not handled by this listener.
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vVideoPlaceHolder.getLayoutParams();

        // Reapplies a stored size as soon as the view exists, before any video info arrives; both
        // dimensions must be positive.
        if (imageWidth > 0 && imageHeight > 0) {
            params.width = imageWidth;
            params.height = imageHeight;
            vVideoPlaceHolder.setLayoutParams(params);
            vvInstallStep.setLayoutParams(params);
        }

    }

}
