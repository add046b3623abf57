/*
 * Shows the success screen at the end of a router-gateway self-install activation. onCreateView
 * picks one centre panel by router model, hides the other, makes the chosen panel visible at alpha
 * 0 and records the skip_welcome_screen preference. Each onResume swaps in VoIP-specific text when
 * needed, plays the intro animation only while the panel is still transparent, and sends an
 * install-success audit tag. The close icon exits the install flow and the next button moves on.
 * The host context must implement OnFragmentInteractionListener, which receives the bar settings
 * in onBackStackResume.
 */
package com.att.shm.fragments.rgselfinstall;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import org.apache.commons.lang.StringUtils;

public class RGSelfInstallActivationComplete extends RGSelfInstallBaseFragment implements View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the Wi-Fi settings restore state.
     */
    private static final String ARG_WIFI_SETTINGS_RESTORE = "ARG_WIFI_SETTINGS_RESTORE";

    private TextView tvInstallSuccessMessage;
    private ImageView ivCardClose;
    private LottieAnimationView lav320Success;
    private LottieAnimationView lav210Success;
    private View rlCenterView;

    private OnFragmentInteractionListener mListener;
    private LottieAnimationView lavLed;

    private ButtonComponent btnNext;

    /**
     * The animators are created once per fragment instance and reused by every animateIntro run.
     * Their ranges are opacity 0 to 1 and intro scale 0.8 to 1.
     */
    private ValueAnimator fadeAnimation = ValueAnimator.ofFloat(0f, 1.0f);
    private ValueAnimator scaleAnimation = ValueAnimator.ofFloat(0.8f, 1.0f);
    private ValueAnimator opacityAnimation = ValueAnimator.ofFloat(0f, 1.0f);
    private ValueAnimator bgAnimation = ValueAnimator.ofFloat(0f, 1.0f);
    /**
     * Scale range for the checkmark animations: the checkmarks grow from 75% to full size.
     */
    private ValueAnimator bgAnimation2 = ValueAnimator.ofFloat(0.75f, 1.0f);

    public RGSelfInstallActivationComplete() {
    }

    /**
     * Changes text only when VoIP is included; otherwise the layout's own strings stay. It needs
     * the views bound, which is why it runs from onResume.
     */
    private void setHeaders(){

        if(isVoipIncluded()) {
            btnNext.setText(getString(R.string.cta_5224));
            tvInstallSuccessMessage.setText(getString(R.string.header_5223));
        }
    }

    /**
     * StringUtils.isEmpty is true for both null and "", so either input leaves the fragment with
     * no arguments Bundle at all, not a Bundle with an empty value.
     */
    public static RGSelfInstallActivationComplete newInstance(String wifiSettingsRestoreState) {
        RGSelfInstallActivationComplete fragment = new RGSelfInstallActivationComplete();

        // wifiSettingsRestoreState is only set if there is some value
        if (!StringUtils.isEmpty(wifiSettingsRestoreState)) {
            Bundle args = new Bundle();
            args.putString(ARG_WIFI_SETTINGS_RESTORE, wifiSettingsRestoreState);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rg_self_pre_voip, container, false);
        tvInstallSuccessMessage = (TextView) view.findViewById(R.id.tvInstallSuccessMessage);
        btnNext = (ButtonComponent) view.findViewById(R.id.btnNext);
        
        lavLed = (LottieAnimationView) view.findViewById(R.id.lavExtenderLed);
        lav320Success = (LottieAnimationView) view.findViewById(R.id.lav320SuccessCheckmark);
        lav210Success = (LottieAnimationView) view.findViewById(R.id.lav210SuccessCheckmark);

        // Registers this fragment as click listener on the same view id that btnNext was bound
        // from; onClick tells it apart from the close icon by id.
        View btNext = view.findViewById(R.id.btnNext);
        btNext.setOnClickListener(this);
        ivCardClose = (ImageView) view.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);
        // Written every time the view is created, not only on the first pass.
        Utility.Companion.getInstance().writePreferences("skip_welcome_screen", "yes", requireContext());
        // A substring test: a model such as "BGW320-500" takes the rl320 branch, and any other
        // model, whatever its name, falls through to rl210.
        if (getRGModel().contains("BGW320")) {
            rlCenterView = view.findViewById(R.id.rl320);
            view.findViewById(R.id.rl210).setVisibility(View.GONE);
        } else {
            rlCenterView = view.findViewById(R.id.rl210);
            view.findViewById(R.id.rl320).setVisibility(View.GONE);
        }
        rlCenterView.setVisibility(View.VISIBLE);
        // Alpha 0 marks the intro as not yet played; onResume checks for it before starting
        // animateIntro.
        rlCenterView.setAlpha(0);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeaders();
        // Exact float comparison. After a full run opacityAnimation leaves alpha at 1, so coming
        // back to this fragment does not replay the intro.
        if (rlCenterView.getAlpha() == 0) {
            animateIntro();
        }

        // Guest mode builds the tag from the mapped router model, otherwise from the install card
        // id. The third argument is the order action type, or "" when the shipment info is null or
        // its type is empty.
        if (AppSingleton.getInstance().isGuestModeOn) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Install_Success", "", (AppSingleton.getInstance().getShipmentDeliveryInfo() != null)
                    && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
        } else {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Install_Success", "", (AppSingleton.getInstance().getShipmentDeliveryInfo() != null)
                    && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
        }
    }

    /**
     * Timeline from the start: the panel scales 0.8 to 1 over 1000 ms and fades in over 400 ms. At
     * 400 ms the checkmarks fade in and grow over 800 ms and the message fades in over 300 ms, so
     * everything has settled by 1200 ms. All of them use the same ease-out curve.
     */
    private void animateIntro() {
        tvInstallSuccessMessage.setAlpha(0);
        rlCenterView.setAlpha(0);

        // Hidden so that bgAnimation's first update can detect this state and start the Lottie
        // playback exactly once.
        lav320Success.setVisibility(View.INVISIBLE);
        lav210Success.setVisibility(View.INVISIBLE);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setInterpolator(InterpolatorProvider.easeOutQuart01());
        // Listeners are cleared before adding one, so repeated runs do not stack update callbacks
        // on the shared animator.
        scaleAnimation.removeAllUpdateListeners();
        scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                rlCenterView.setScaleX((Float) valueAnimator.getAnimatedValue());
                rlCenterView.setScaleY((Float) valueAnimator.getAnimatedValue());
            }
        });
        scaleAnimation.start();

        opacityAnimation.setDuration(400);
        opacityAnimation.setInterpolator(InterpolatorProvider.easeOutQuart01());
        opacityAnimation.removeAllUpdateListeners();
        opacityAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                rlCenterView.setAlpha((Float) valueAnimator.getAnimatedValue());
            }
        });
        opacityAnimation.start();

        bgAnimation.setDuration(800);
        bgAnimation.setInterpolator(InterpolatorProvider.easeOutQuart01());
        bgAnimation.removeAllUpdateListeners();
        bgAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Only the first frame after the delay finds the checkmarks hidden. It shows both
                // and starts their playback; later frames just update alpha.
                if (lav210Success.getVisibility() != View.VISIBLE) {
                    lav210Success.setVisibility(View.VISIBLE);
                    lav320Success.setVisibility(View.VISIBLE);
                    lav210Success.playAnimation();
                    lav320Success.playAnimation();
                }
                lav320Success.setAlpha((Float) valueAnimator.getAnimatedValue());
                lav210Success.setAlpha((Float) valueAnimator.getAnimatedValue());
            }
        });
        // A 400 ms delay matches opacityAnimation's duration, so the checkmark starts once the
        // panel is fully opaque.
        bgAnimation.setStartDelay(400);
        bgAnimation.start();

        bgAnimation2.setDuration(800);
        bgAnimation2.setInterpolator(InterpolatorProvider.easeOutQuart01());
        bgAnimation2.removeAllUpdateListeners();
        bgAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lav320Success.setScaleX((Float) valueAnimator.getAnimatedValue());
                lav320Success.setScaleY((Float) valueAnimator.getAnimatedValue());

                lav210Success.setScaleX((Float) valueAnimator.getAnimatedValue());
                lav210Success.setScaleY((Float) valueAnimator.getAnimatedValue());
            }
        });
        bgAnimation2.setStartDelay(400);
        bgAnimation2.start();

        fadeAnimation.setDuration(300);
        fadeAnimation.setInterpolator(InterpolatorProvider.easeOutQuart01());
        fadeAnimation.removeAllUpdateListeners();
        fadeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                tvInstallSuccessMessage.setAlpha((Float) valueAnimator.getAnimatedValue());
            }
        });
        // The message waits for the same 400 ms, then fades in over 300 ms, finishing at 700 ms.
        fadeAnimation.setStartDelay(400);
        fadeAnimation.start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement the listener,
        // instead of failing later in onBackStackResume.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, and onBackStackResume dereferences it without a check, so it must
        // only run while the fragment is attached.
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();

        // Configures the bar with no back or help buttons and a dark status bar, tagged so the
        // host can identify this success screen.
        BarSettings settings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_SUCCESS_FRAGMENT")
                .build();
        mListener.onFragmentInteraction(settings);

    }

    @Override
    public void onClick(View v) {
        // The close icon calls the base exit handler with true, and the next button calls
        // navigateNext with no argument.
        if (v.getId() == R.id.ivCardClose) {
            handleInstallFlowExit(true);
        } else if (v.getId() == R.id.btnNext) {
            navigateNext(null);
        }
    }
}
