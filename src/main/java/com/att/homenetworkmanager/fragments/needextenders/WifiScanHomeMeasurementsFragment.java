/*
 * Collects home measurements in three steps: basement, number of floors and square footage, each
 * radio group revealing the next. Continue builds a ScanResult and posts it on a background
 * thread. The response's extenderRecommendation.count picks the next screen, added above this one
 * with a back-stack entry. initialize builds the form on first creation and again on back-stack
 * resume, unless the zero-recommendation screen has set the retain flag in AppSingleton.
 */
package com.att.homenetworkmanager.fragments.needextenders;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.ScanResult;
import com.att.shm.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiScanHomeMeasurementsFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    private OnFragmentInteractionListener mListener;

    private View rootView;
    private RadioGroup mBasementsGroup;
    private RadioGroup mFloorsGroup;
    private RadioGroup mSquareFootageGroup;
    private TextView mNumFloorsQuestionText;
    private View mFloorsContainer;
    private View mSquareFootageContainers;
    private Button mBtnContinue;


    @Override
    public boolean onBackStackResume() {
        // Allow false makes the screen pop itself, and retain true keeps the answers. Afterwards
        // allow is set true and retain false, so a later resume resets the form unless a screen
        // sets retain again.
        if (AppSingleton.getInstance().isAllowBackStackResume()) {
            if (!AppSingleton.getInstance().isRetainHomeDimensionState()) {
                initialize();
            }
            mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_DO_I_NEED_EXTENDER_HOME_DIMENSION").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
            AppSingleton.getInstance().setAllowBackStackResume(true);
            AppSingleton.getInstance().setRetainHomeDimensionState(false);
            if (getView()!=null) {
                // This undoes the hiding applied before a result screen was added, so screen
                // readers reach the form again.
                getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        } else {
            // When resuming is not allowed, the screen leaves instead of showing again.
            getActivity().onBackPressed();
        }

        return false;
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wifi_scan_home_measurement_options, container, false);
        rootView.setOnTouchListener(new View.OnTouchListener() {  // consume touches so they don't reach the views underneath
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initialize needs rootView, which onCreateView assigns, so it runs here after the view
        // exists.
        initialize();
    }

    private void initialize() {
        AppSingleton.getInstance().setAllowBackStackResume(true);

        mFloorsContainer = rootView.findViewById(R.id.home_measurement_floors_container);
        mSquareFootageContainers = rootView.findViewById(R.id.home_measurement_square_footage_container);
        mBtnContinue = (Button)rootView.findViewById(R.id.home_measurements_btn_continue);
        mBasementsGroup = (RadioGroup)rootView.findViewById(R.id.basement_options);
        mFloorsGroup = (RadioGroup)rootView.findViewById(R.id.floor_options);
        mSquareFootageGroup = (RadioGroup)rootView.findViewById(R.id.square_feet_options);
        mNumFloorsQuestionText = (TextView)rootView.findViewById(R.id.home_measurement_floors_question);
        // Each initialize call sets a new click listener that replaces the previous one, so only
        // one is ever attached.
        mBtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_QR_GS_GR, "", "", "");
                int checkedBasementId = mBasementsGroup.getCheckedRadioButtonId();
                // With no basement answer, getCheckedRadioButtonId gives -1, which counts as no
                // basement.
                final boolean hasBasement = checkedBasementId == R.id.wifi_coverage_basement_option_yes;
                int floors = 1;
                // The floor count is parsed from the checked radio's label; a label of "3" gives
                // floors = 3.
                RadioButton checkedFloor = (RadioButton) (mFloorsGroup.findViewById(mFloorsGroup.getCheckedRadioButtonId()));
                try { // a non-numeric label keeps the default of one floor
                    floors = Integer.parseInt(checkedFloor.getText().toString());
                } catch (NumberFormatException ex) {
                }

                // Square footage is sent as the label text itself, unparsed, so changing the
                // displayed wording changes the value posted.
                String squareFootage = ((RadioButton)(mSquareFootageGroup.findViewById(mSquareFootageGroup.getCheckedRadioButtonId()))).getText().toString();

                final ScanResult scanResult = new ScanResult();
                scanResult.hasBasement = hasBasement;
                scanResult.floors = floors;
                scanResult.squareFootage = squareFootage;

                // make call to get recommendation
                new Thread() {
                    @Override
                    public void run() {
                        // The network call runs off the UI thread. A null response shows nothing
                        // and leaves the user on this form.
                        String loggedOutTokenStr = AppSingleton.getInstance().getNetworkService().postScanResults(scanResult);
                        if (loggedOutTokenStr != null){
                            JSONObject loggedOutTokenJsonObj = null;
                            try {
                                loggedOutTokenJsonObj = new JSONObject(loggedOutTokenStr);
                                JSONObject recommendation = loggedOutTokenJsonObj.getJSONObject("extenderRecommendation");
                                // This expects an object with an integer "count" inside
                                // "extenderRecommendation". A missing key or a wrong type throws
                                // JSONException, which is only printed, so no screen follows.
                                scanResult.recommendedExtenders = recommendation.getInt("count");
                                // Fragment transactions and view changes have to run on the UI
                                // thread. getActivity is null once the user has left this screen,
                                // so the main looper is used and nothing is shown then.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mListener != null && isAdded()) {
                                            Fragment fragment = null;
                                            // A count of 0 or less opens the zero-recommendation
                                            // screen. A count of 2 opens
                                            // WifiScanProductInfoFragment with
                                            // recommendedExtenders = 2.
                                            if (scanResult.recommendedExtenders < 1) {
                                                fragment = WifiCheckZeroExtenderFragment.newInstance();
                                                if (fragment != null) {
                                                    // Hides this form from screen readers while the
                                                    // result screen, added above it, is shown.
                                                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                                                    FragmentManager fragmentManager = getFragmentManager();
                                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                                    transaction.add(R.id.containerLeftFrameLayout, fragment, "FRAGMENT_TAG_DO_I_NEED_EXTENDER_ZERO_RECOMMENDATION");
                                                    transaction.addToBackStack("FRAGMENT_TAG_DO_I_NEED_EXTENDER_ZERO_RECOMMENDATION");
                                                    transaction.commit();
                                                }
                                                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_DO_I_NEED_EXTENDER_ZERO_RECOMMENDATION").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
                                            } else {
                                                // The ScanResult passed on carries the user's three
                                                // answers plus the recommended count.
                                                fragment = WifiScanProductInfoFragment.getInstance(scanResult);
                                                if (fragment != null) {
                                                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                                                    FragmentManager fragmentManager = getFragmentManager();
                                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                                    transaction.add(R.id.containerLeftFrameLayout, fragment, "FRAGMENT_TAG_DO_I_NEED_EXTENDER_RECOMMENDATION");
                                                    transaction.addToBackStack("FRAGMENT_TAG_DO_I_NEED_EXTENDER_RECOMMENDATION");
                                                    transaction.commit();
                                                }
                                                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_DO_I_NEED_EXTENDER_RECOMMENDATION").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
                                            }
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();
            }
        });

        // On a repeat run this group already has this fragment as its listener, so clearing it can
        // run the basement branch, which shows the floors container. The hiding steps below come
        // after that, so the form still ends with only the basement question visible.
        mBasementsGroup.clearCheck();
        mFloorsContainer.setVisibility(View.GONE);
        mSquareFootageContainers.setVisibility(View.GONE);
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        mBtnContinue.setVisibility(View.INVISIBLE);

        // On the first run the listeners are attached after the reset, so that reset triggers no
        // cascade.
        mBasementsGroup.setOnCheckedChangeListener(this);
        mFloorsGroup.setOnCheckedChangeListener(this);
        mSquareFootageGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int radioId) {
        switch (radioGroup.getId()) {
            case R.id.basement_options:
                if (radioId == R.id.wifi_coverage_basement_option_yes) {
                    // A yes answer switches the question wording and hides floor option 4; any
                    // other answer, including -1 from clearCheck, restores both.
                    mNumFloorsQuestionText.setText(R.string.wifi_coverage_floors_question_without_basement);
                    mFloorsGroup.findViewById(R.id.wifi_coverage_floors_option_4).setVisibility(View.GONE);
                }
                else {
                    mNumFloorsQuestionText.setText(R.string.wifi_coverage_floors_question);
                    mFloorsGroup.findViewById(R.id.wifi_coverage_floors_option_4).setVisibility(View.VISIBLE);
                }
                mFloorsContainer.setVisibility(View.VISIBLE);
                // Changing the basement answer clears both later answers and hides the later
                // steps, so earlier floor or footage choices cannot be sent. Clearing also fires
                // the cases below, and the hiding lines after each clear undo what those cases
                // show.
                mFloorsGroup.clearCheck();
                mSquareFootageGroup.clearCheck();
                mSquareFootageContainers.setVisibility(View.GONE);
                mBtnContinue.setVisibility(View.INVISIBLE);
                break;
            case R.id.floor_options:
                // Any floor change shows the footage step, even -1 from clearCheck. The basement
                // case hides it again afterwards.
                mSquareFootageContainers.setVisibility(View.VISIBLE);
                break;
            case R.id.square_feet_options:
                // Any footage change reveals Continue, and the basement case re-hides it after
                // clearing.
                mBtnContinue.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The close tag is sent on every stop, including when a result screen is only added above
        // this one.
        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_QR_GS_GR_CLOSE, "" , "", "");
    }
}
