/*
 * Opening card of the TV self-install flow. It hides the status bar, runs a shared-element entry
 * on its card view, and offers a close button and a Next button. Close opens the base class's exit
 * dialog, and Next moves to step 0 through navigateTo. When accessibility is on, focus is moved to
 * the close button shortly after each resume.
 */
package com.att.shm.fragments.tvselfinstall;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.MediumTypefaceButton;

public class TVSelfInstallLandingFragment extends TVSelfInstallBaseFragment implements View.OnClickListener {

    private static final String ARG_TRANSITION_NAME = "ARG_TRANSITION_NAME";

    /**
     * Separate from the base class's private listener; set after super.onAttach, which has already
     * required both host interfaces.
     */
    private OnFragmentInteractionListener mListener;
    private CardView mCardView;
    /**
     * Stays empty only when there are no arguments; newInstance always stores one.
     */
    private String transitionName = "";
    private MediumTypefaceButton btnNext;
    private ImageView ivCardClose;

    public TVSelfInstallLandingFragment() {
        // Required empty public constructor
    }

    public static TVSelfInstallLandingFragment newInstance(String transitionName) {
        TVSelfInstallLandingFragment fragment = new TVSelfInstallLandingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TRANSITION_NAME, transitionName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            transitionName = getArguments().getString(ARG_TRANSITION_NAME);
        }

        // mListener is already set here because onAttach runs before onCreate.
        mListener.hideStatusBar();
        // The enter transition is inflated from resources and applies to shared views whose
        // transition name matches, which onCreateView gives the card from the argument.
        Transition transition = TransitionInflater.from(getContext()).inflateTransition(R.transition.for_you_cards_fragment_transition);
        setSharedElementEnterTransition(transition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_self_install_landing, container, false);
        mCardView = view.findViewById(R.id.cardView);
        mCardView.setTransitionName(transitionName);

        ivCardClose = (ImageView) view.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);

        btnNext = (MediumTypefaceButton) view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        AppSingleton sInstance = AppSingleton.getInstance();
        if (sInstance.isAccessibilityEnabled(App.getAppContext())) {
            // The no-argument Handler posts to the current thread's looper, and the focus event on
            // the close button fires 500 ms after resume. Any exception raised while moving focus
            // is swallowed, so it never disrupts the screen.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (ivCardClose != null) {
                        try {
                            ivCardClose.setFocusable(true);
                            ivCardClose.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // super.onDetach clears only the base class's fields; this class's own listener is still
        // set, so it can show the status bar that onCreate hid before it is cleared.
        super.onDetach();
        mListener.showStatusBar();
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        // super hides the status bar, and the landing tag then asks the host for a bar with no
        // back, no help and a dark status bar.
        super.onBackStackResume();
        BarSettings outBarSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_TV_SELF_INSTALL_LANDING").build();
        mListener.onFragmentInteraction(outBarSettings);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCardClose) {
            handleInstallFlowExit();
        } else if (v.getId() == R.id.btnNext) {
            // No bundle is passed; navigateTo sets step 0's bar settings itself.
            navigateTo("FRAGMENT_TAG_TV_SELF_INSTALL_STEP_0", null);
        }
    }
}
