/*
 * Plays a setup video chosen by card id: the booster video for the two booster ids, and the
 * extender video otherwise. The video view and its placeholder are sized from imageWidth and
 * imageHeight, which are computed from the video's own dimensions on the first info event when
 * unset. Tapping the subtitle sends an audit tag carrying the serial, the model and the flow, then
 * opens a bottom sheet with help text that is also chosen by card id. mMediaPlayer stays null
 * until the info listener sets it, so the first onResume starts playback.
 */
package com.att.shm.fragments.extendersetup;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.bottomsheets.DynamicAlertInfoBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;

public class ExtenderFinalStep1 extends ExtenderBaseFragment implements View.OnClickListener {

    /**
     * Set only by the info listener; onResume restarts the video only when this is null or not
     * playing.
     */
    private MediaPlayer mMediaPlayer;
    private View rootView;

    public ExtenderFinalStep1() {
        // Required empty public constructor
    }

    public static ExtenderFinalStep1 newInstance() {
        ExtenderFinalStep1 fragment = new ExtenderFinalStep1();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_extender_final1, container, false);
        rootView.findViewById(R.id.final1SubTitle).setOnClickListener(this);
        vvInstallStep = rootView.findViewById(R.id.vvPlacementStep1);
        vVideoPlaceHolder = rootView.findViewById(R.id.vVideoPlaceHolder);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vVideoPlaceHolder.getLayoutParams();

        // A stored size is applied only while the placeholder still has a zero dimension, so a
        // size that is already set is kept.
        if (imageWidth > 0 && (params.width == 0 || params.height == 0)) {
            params.width = imageWidth;
            params.height = imageHeight;
            vvInstallStep.setLayoutParams(params);
            vVideoPlaceHolder.setLayoutParams(params);
        }

        try {
            // Starts or restarts the video for the current card id. An IllegalStateException from
            // isPlaying sends control to the catch, which starts the same video again.
            if(mMediaPlayer == null)
                startPlayer(!"EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) && !"4981_INSTALL".equalsIgnoreCase(getExtenderCardId()) ? "https://cdn.example/videos/4971_INSTALL/plug_new_extender_to_get_white_led.mp4" :  "https://cdn.example/videos/WBB_BOOSTER_4981/wbb_front_led.mp4");
            else if (!mMediaPlayer.isPlaying())
                startPlayer(!"EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) && !"4981_INSTALL".equalsIgnoreCase(getExtenderCardId()) ? "https://cdn.example/videos/4971_INSTALL/plug_new_extender_to_get_white_led.mp4" :  "https://cdn.example/videos/WBB_BOOSTER_4981/wbb_front_led.mp4");
        } catch (IllegalStateException ise){
            startPlayer("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) || "4981_INSTALL".equalsIgnoreCase(getExtenderCardId()) ? "https://cdn.example/videos/WBB_BOOSTER_4981/wbb_front_led.mp4" :  "https://cdn.example/videos/4971_INSTALL/plug_new_extender_to_get_white_led.mp4");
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
                    // Without a stored size, the width becomes the root's measured width and the
                    // height keeps the video's ratio. For example, a root 720 wide and a 1280x720
                    // video give a ratio of 0.5625 and a height of 405. The values are stored for
                    // later events.
                    double ratio = (rootView.getMeasuredWidth() + 0.0) / mMediaPlayer.getVideoWidth();
                    imageHeight = (int) (ratio * mMediaPlayer.getVideoHeight());
                    imageWidth = rootView.getMeasuredWidth();

                    params.height = imageHeight;
                    params.width = imageWidth;
                }

                vVideoPlaceHolder.setLayoutParams(params);
                vvInstallStep.setLayoutParams(params);

                // False leaves the info event marked as not handled by this listener.
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vVideoPlaceHolder.getLayoutParams();

        // Reuses a size stored by an earlier info event as soon as the view is created; both
        // dimensions must be positive.
        if (imageWidth > 0 && imageHeight > 0) {
            params.width = imageWidth;
            params.height = imageHeight;
            vVideoPlaceHolder.setLayoutParams(params);
            vvInstallStep.setLayoutParams(params);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.final1SubTitle) {
            // The tag name embeds the card id. The last field joins getRGModel with AddExtender or
            // ForYou based on AppSingleton's add-extender flag; for example, model M in the add
            // flow gives M_AddExtender.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getExtenderCardId() + "_TheLightDidntTurnWhite", "", extenderSrno, getRGModel() + "_" + (AppSingleton.getInstance().isAddExtenderInstallFlow() ? "AddExtender" : "ForYou"));

            // The body uses message_4536 for non-booster ids and message_5819 for the two booster
            // ids, with two newlines appended. It is shown on the activity's support fragment
            // manager with an empty tag, so getActivity must not be null when the tap arrives.
            DynamicAlertInfoBottomDialogFragment.newInstance(getString(R.string.header_3209), getString(!"EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) && !"4981_INSTALL".equalsIgnoreCase(getExtenderCardId()) ? R.string.message_4536 : R.string.message_5819) + "\n\n").show(getActivity().getSupportFragmentManager(), "");

        }
    }
}
