/*
 * Shows the first extender placement step: a title and an instruction video whose clip depends on
 * the extender card id. onCreateView binds the views and picks the title. onResume starts the
 * player when none is running, and the info listener then records the MediaPlayer and sizes the
 * video area to the root view's width at the clip's aspect ratio. The computed size is kept in
 * imageWidth and imageHeight, so onViewCreated can apply it at once when the view is built again.
 */
package com.att.shm.fragments.extendersetup;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;

public class ExtenderPlacementStep0 extends ExtenderBaseFragment {
    private View rootView;
    private TextView tvTitle;


    /**
     * Set only by the info listener; while it is null, onResume always starts playback.
     */
    private MediaPlayer mMediaPlayer;

    public ExtenderPlacementStep0() {
        // Required empty public constructor
    }

    public static ExtenderPlacementStep0 newInstance() {
        ExtenderPlacementStep0 fragment = new ExtenderPlacementStep0();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // vVideoPlaceHolder is assigned in onCreateView, which runs before this method. A zero in
        // either dimension means no video info has arrived yet, so the layout keeps its default
        // size until the listener measures it.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vVideoPlaceHolder.getLayoutParams();
        if(imageWidth>0&&imageHeight>0){
            params.width=imageWidth;
            params.height=imageHeight;
            vvInstallStep.setLayoutParams(params);
            vVideoPlaceHolder.setLayoutParams(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_extender_placement0, container, false);
        vvInstallStep = rootView.findViewById(R.id.vvPlacementStep1);
        vVideoPlaceHolder = rootView.findViewById(R.id.vVideoPlaceHolder);
        tvTitle = rootView.findViewById(R.id.tvTitle);

        // Sends a focus event for the title so accessibility services are pointed at it first.
        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            tvTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
        // The literal is the receiver of a case-insensitive comparison, so a null card id keeps
        // the layout's default title.
        if ("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) || "4981_INSTALL".equalsIgnoreCase(getExtenderCardId())) {
            tvTitle.setText(R.string.header_5808);
        }

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        String url = "https://media.example/videos/4971_INSTALL/disconnect_both_cables_from_extender.mp4";

        // isPlaying throws IllegalStateException if the stored player has been released; the catch
        // then starts a fresh player with the same clip choice.
        try {
            if (mMediaPlayer == null)
                startPlayer(("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) || "4981_INSTALL".equalsIgnoreCase(getExtenderCardId())) ? "https://media.example/videos/WBB_BOOSTER_4981/wbb_unplug_power_ethernet.mp4" : url);
            else if (!mMediaPlayer.isPlaying()) {
                startPlayer(("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) || "4981_INSTALL".equalsIgnoreCase(getExtenderCardId())) ? "https://media.example/videos/WBB_BOOSTER_4981/wbb_unplug_power_ethernet.mp4" : url);

            }


        } catch (IllegalStateException e) {
            startPlayer(("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) || "4981_INSTALL".equalsIgnoreCase(getExtenderCardId())) ? "https://media.example/videos/WBB_BOOSTER_4981/wbb_unplug_power_ethernet.mp4" : url);
        }

        vvInstallStep.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                mMediaPlayer = mp;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vVideoPlaceHolder.getLayoutParams();

                // Size the video to the view's width once and reuse it afterwards
                if (imageHeight == 0 || imageWidth == 0) {
                    // Adding 0.0 forces floating-point division. For example, a measured width of
                    // 1080 with a 1920x1080 clip gives 1080 / 1920 * 1080 = 607.5, cast down to
                    // 607.
                    params.height = (int) ((rootView.getMeasuredWidth() + 0.0) / mMediaPlayer.getVideoWidth() * mMediaPlayer.getVideoHeight());
                    imageHeight = params.height;
                    params.width = rootView.getMeasuredWidth();
                    imageWidth = params.width;
                } else {
                    params.height = imageHeight;
                    params.width = imageWidth;
                }
                vVideoPlaceHolder.setLayoutParams(params);
                vvInstallStep.setLayoutParams(params);

                // Returning false reports the info event as not handled.
                return false;
            }
        });

    }

}
