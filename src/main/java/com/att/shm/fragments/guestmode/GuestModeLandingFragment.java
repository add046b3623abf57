/*
 * Landing screen of guest mode. On attach it requires the host activity to implement
 * OnFragmentInteractionListener and sets the shared guest-mode flag. View creation resets the
 * credential to the PRD environment and fetches the domain config if none is loaded. If a serial
 * number came in through newInstance, it marks a deep-link install, shows progress and runs the
 * base class's guest-mode auth call. Every onResume replays the entrance animations on a timeline:
 * the globe at once, the headers after 1200 ms, the welcome image after 1300 ms and the buttons
 * after 1600 ms. Sign-in hands over to HaloCLoginActivity, and set-up-internet navigates to the QR
 * scan screen.
 */
package com.att.shm.fragments.guestmode;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.shm.R;
import com.att.shm.activities.HaloCLoginActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Credential;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.lanvotro.instrument.LanvoTro;

import java.util.ArrayList;

import okhttp3.Interceptor;

import org.apache.commons.lang.StringUtils;

public class GuestModeLandingFragment extends GuestModeBaseAuthFragment implements View.OnClickListener, GetDomainConfigAsyncTask.ICallBackOnPostExecute {

    /**
     * Bundle key under which newInstance stores the serial number and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    private final String TAG = this.getClass().getSimpleName();
    private static final String GLOBE_BLUE_ENTRANCE_LOTTIE_JSON = "globeBlueEntrace_v01.json";
    /**
     * Starting downward offset in pixels for the sliding views; at animated value 1 a view sits 50
     * px low, and at 0 it is in place.
     */
    private static final int Y_MOTION_OFFSET = 50;

    //header views
    private TextView tvHeader1;
    private TextView tvHeader2;
    private TextView tvSubHeader;

    //designer's globe animation type of views
    private LottieAnimationView lavGlobe;
    private ImageView ivLoginWelcome;

    /**
     * An empty value means no deep-link install. It is cleared after the auth call so that a later
     * onCreateView for the same instance does not repeat it.
     */
    private String serialNum = "";

    //bottom action buttons
    private ButtonComponent btnSignIn;
    private ButtonComponent btnSetUpInternet;

    //view for adding env to dropdown
    private Spinner spHaloCEnv;
    private ArrayList<String> halocEnvItems = new ArrayList<>();
    private LinearLayout llEnvPicker;

    /**
     * Both animators run from 1 to 0. For example, a value of 0.25 gives a translation of 12.5 px
     * and an alpha of 0.75.
     */
    private final ValueAnimator topHeaderAnimation = ValueAnimator.ofFloat(1f, 0f);
    private final ValueAnimator bottomButtonsAnimation = ValueAnimator.ofFloat(1f, 0f);

    /**
     * The serial number goes into the arguments bundle rather than a field, so it survives when
     * the system recreates the fragment.
     */
    public static GuestModeLandingFragment newInstance(String serialNum) {
        GuestModeLandingFragment fragment = new GuestModeLandingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, serialNum);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails fast here, because the set-up-internet click calls
        // mListener.navigateTo.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        AppSingleton.getInstance().isGuestModeOn = true;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The serial number is read before super.onCreate, and a missing key leaves it null, which
        // isEmpty later treats as no deep link.
        if (getArguments() != null) {
            serialNum = getArguments().getString(ARG_PARAM1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_guest_mode_landing, container, false);
        //initialize views
        lavGlobe = view.findViewById(R.id.lavGlobe);
        tvHeader1 = view.findViewById(R.id.tvHeader1);
        tvHeader2 = view.findViewById(R.id.tvHeader2);
        tvSubHeader = view.findViewById(R.id.tvSubHeader);

        ivLoginWelcome = view.findViewById(R.id.ivLoginWelcome);
        ivLoginWelcome.setVisibility(View.GONE);

        btnSignIn = view.findViewById(R.id.btnSignIn);
        btnSetUpInternet = view.findViewById(R.id.btnSetUpInternet);

        btnSignIn.setOnClickListener(this);
        btnSignIn.setVisibility(View.GONE);

        btnSetUpInternet.setOnClickListener(this);
        btnSetUpInternet.setVisibility(View.GONE);

        //view to add env to dropdown
        llEnvPicker = view.findViewById(R.id.llEnvPicker);
        spHaloCEnv = view.findViewById(R.id.spHaloCEnv);
        customProgressBar = view.findViewById(R.id.customProgressBar);
        llEnvPicker.setVisibility(View.GONE);
        // by default it should be PROD
        Credential credential = new Credential("PRD", "", "", false);
        AppSingleton.getInstance().setCredential(credential);
        // Passing false fetches only when the singleton has no domain config yet.
        fetchDomainConfig(false);
        //execute guest mode install auth api directly when a serial number was passed in (deep link install)
        if (!StringUtils.isEmpty(serialNum)) {
            AppSingleton.getInstance().isGuestModeDeepLinkInstall = true;
            customProgressBar.setVisibility(View.VISIBLE);
            executeGuestModeAuthAPI(serialNum, true, false);
            serialNum = "";
        }
        return view;
    }

    /***
     * replaces the network service with a new one for the given user id
     * @param userID user id passed to the network service
     */
    private void setNetworkService(String userID) {
        // The old service is cleared before the new one is built. Anything reading the singleton
        // in between sees no service. The new service takes its base URLs and environment from the
        // shared credential, plus the app key resource, the user agent, the app context and an
        // OkHttp interceptor.
        AppSingleton.getInstance().setNetworkService(null);
        Interceptor okHttp3Interceptor = LanvoTro.getOkHttp3Interceptor();
        AppNetworkServiceImpl networkService = new AppNetworkServiceImpl(AppSingleton.getInstance().getCredential().getBaseAPIURL(), AppSingleton.getInstance().getCredential().getBaseAPIURLForNAPI(),
                userID, getString(R.string.APP_KEY), AppSingleton.getInstance().getCredential().getEnvironment(),
                Utility.Companion.getInstance().getUserAgent(App.getAppContext()), App.getAppContext(),okHttp3Interceptor);
        AppSingleton.getInstance().setNetworkService(networkService);
    }


    @Override
    public void onResume() {
        super.onResume();
        // All four animations restart on every resume, so coming back to this screen replays the
        // full entrance.
        playGlobeAnimation();
        applyAnimationToHeader();
        scaleImageAndAnimate();
        applyAnimationToBottomButtons();
    }

    private void playGlobeAnimation() {

        if (lavGlobe != null) {
            // Pausing first stops any playback still running before the asset is reloaded and
            // played from the start.
            lavGlobe.pauseAnimation();
            lavGlobe.setAnimation(GLOBE_BLUE_ENTRANCE_LOTTIE_JSON);
            lavGlobe.playAnimation();
        }
    }

    private void applyAnimationToHeader() {
        if (topHeaderAnimation != null) {
            topHeaderAnimation.setDuration(400);
            topHeaderAnimation.setStartDelay(1200);
            // Runs 400 ms after a 1200 ms delay with ease-out-quart.
            topHeaderAnimation.setupStartValues();
            topHeaderAnimation.setInterpolator(InterpolatorProvider.easeOutQuart());
            // Without clearing first, each resume would add one more listener, and every frame
            // would run the updates several times.
            topHeaderAnimation.removeAllUpdateListeners();
            topHeaderAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    tvHeader1.setTranslationY((float) animation.getAnimatedValue() * Y_MOTION_OFFSET);
                    // Alpha is |value - 1|, so it rises from 0 to 1 while the offset shrinks from
                    // 50 to 0. The text fades in as it slides up.
                    tvHeader1.setAlpha(Math.abs((float) animation.getAnimatedValue() - 1));

                    tvHeader2.setTranslationY((float) animation.getAnimatedValue() * Y_MOTION_OFFSET);
                    tvHeader2.setAlpha(Math.abs((float) animation.getAnimatedValue() - 1));

                    tvSubHeader.setTranslationY((float) animation.getAnimatedValue() * Y_MOTION_OFFSET);
                    tvSubHeader.setAlpha(Math.abs((float) animation.getAnimatedValue() - 1));
                }
            });
            topHeaderAnimation.start();
        }
    }

    private void scaleImageAndAnimate() {
        // The Handler is created on the main thread during onResume, so the runnable runs there
        // 1300 ms later, 100 ms after the header animation begins.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ivLoginWelcome != null) {
                    ivLoginWelcome.setVisibility(View.VISIBLE);
                    //image animation
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.15f, 1.0f, 1.15f, 1.0f,
                            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(650);
                    scaleAnimation.setFillAfter(true);
                    ivLoginWelcome.startAnimation(scaleAnimation);
                }
            }
        }, 1300);
    }

    private void applyAnimationToBottomButtons() {
        if (bottomButtonsAnimation != null) {
            bottomButtonsAnimation.setDuration(400);
            // Starts 1600 ms after resume, 400 ms after the headers, and moves both buttons
            // together.
            bottomButtonsAnimation.setStartDelay(1600);
            bottomButtonsAnimation.setupStartValues();
            bottomButtonsAnimation.setInterpolator(InterpolatorProvider.easeOutQuart());
            bottomButtonsAnimation.removeAllUpdateListeners();
            bottomButtonsAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    btnSignIn.setTranslationY((float) animation.getAnimatedValue() * Y_MOTION_OFFSET);
                    btnSignIn.setAlpha(Math.abs((float) animation.getAnimatedValue() -1));
                    // The buttons are GONE from onCreateView. The first frame makes them visible
                    // at alpha 0 (value 1), so they fade in rather than pop in.
                    if(btnSignIn.getVisibility() != View.VISIBLE) {
                        btnSignIn.setVisibility(View.VISIBLE);
                    }

                    btnSetUpInternet.setTranslationY((float) animation.getAnimatedValue() * Y_MOTION_OFFSET);
                    btnSetUpInternet.setAlpha(Math.abs((float) animation.getAnimatedValue() -1));
                    if(btnSetUpInternet.getVisibility() != View.VISIBLE) {
                        btnSetUpInternet.setVisibility(View.VISIBLE);
                    }

                }
            });
            bottomButtonsAnimation.start();
        } else {
            btnSignIn.setVisibility(View.VISIBLE);
            btnSetUpInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     *  fetch domain config unless it is already loaded or a refresh is forced
     */
    protected void fetchDomainConfig(boolean forcePull) {
        // The task is started only when the singleton holds no config or a refresh is forced. Its
        // completion calls back into onDomainConfigPostExecute.
        if(AppSingleton.getInstance().getDomainConfigPojo() == null || forcePull) {
            GetDomainConfigAsyncTask getDomainConfigAsyncTask = new GetDomainConfigAsyncTask(this);
            ExecutorTask executorTask = new ExecutorTask();
            executorTask.executeOnExecutor(getDomainConfigAsyncTask);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSignIn) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "welcomeScreenSignIn", "", "", "");
            //start haloc login flow
            Intent intent = new Intent(requireActivity(), HaloCLoginActivity.class);
            // The extra tells the login activity that it was opened from guest mode.
            intent.putExtra("haloc_from_guest_mode", true);
            // Extract and pass the original intent data (including the URI) if present
            if (requireActivity().getIntent() != null && requireActivity().getIntent().getData() != null) {
                intent.setData(requireActivity().getIntent().getData());
                //pass the original intent flags along
                intent.addFlags(requireActivity().getIntent().getFlags());
            }
            startActivity(intent);
            // The host activity is finished so that going back from login does not return to this
            // landing screen.
            requireActivity().finish();
        } else if (id == R.id.btnSetUpInternet) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "welcomeScreenSetUpEquipment", "", "", "");
            // Clearing the flag marks this as a manual install, even if a deep-link install was
            // started earlier.
            AppSingleton.getInstance().isGuestModeDeepLinkInstall = false;
            //move into QR scan screen for manual install
            mListener.navigateTo(-1, "FRAGMENT_TAG_GUEST_MODE_QR_SCAN", null, null);
        }
    }

    @Override
    public void onBackStackResume() {

    }

    /**
     * Nothing runs here when the domain config task finishes.
     */
    @Override
    public void onDomainConfigPostExecute() {

    }
}
