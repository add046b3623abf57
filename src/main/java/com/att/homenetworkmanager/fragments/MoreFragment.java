/*
 * Shows the "More" menu, whose rows open the network, feedback, FAQ, app settings and terms
 * screens or start logout. A screen row adds its fragment over this one in
 * containerLeftFrameLayout, with a back-stack entry. It also hides this view from accessibility,
 * tells the host listener which screen is shown, and for most rows sends an audit tag. The network
 * row is enabled only while the shared DataWatcher reports data; the fragment listens between
 * onResume and onPause and applies each change through mHandler. Logout opens a confirmation
 * dialog whose confirm button resets the singleton and returns to LoginActivity.
 */
package com.att.homenetworkmanager.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.activities.LoginActivity;
import com.att.homenetworkmanager.fragments.feedback.FeedbackStep1Fragment;
import com.att.homenetworkmanager.fragments.learnmorefaqs.LearnMoreAndFAQsFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.DataWatcher;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.shm.R;

public class MoreFragment extends BaseFragment implements View.OnClickListener, DataWatcher.IDataAvailabilityChangeListener {

    private static final String ARG_PARAM1 = "param1";
    /**
     * Message codes that mHandler turns into enabling or disabling the network row.
     */
    private static final int MESSAGE_ENABLE_NETWORK_OPTIONS = 0;
    private static final int MESSAGE_DISABLE_NETWORK_OPTIONS = 1;
    private OnFragmentInteractionListener mListener;
    private View moreOptionFeedback;
    private View mNetworkOptions;
    private LinearLayout moreOptionFAQS;
    /**
     * The no-argument Handler posts to the Looper of the creating thread, so availability changes
     * are applied from that thread's queue wherever they are reported.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_DISABLE_NETWORK_OPTIONS:
                    enableOrDisableRecursively(mNetworkOptions, false);
                    break;
                case MESSAGE_ENABLE_NETWORK_OPTIONS:
                    enableOrDisableRecursively(mNetworkOptions, true);
                    break;

            }
        }
    };

    public static MoreFragment newInstance() {
        MoreFragment fragment = new MoreFragment();
        return fragment;
    }

    /**
     * Restores the host's top bar for this screen. It also makes the view visible to accessibility
     * again, undoing the hiding done in onClick when another screen was added on top.
     */
    @Override
    public boolean onBackStackResume() {
        mListener.onFragmentInteraction(new Uri.Builder().path("MORE_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);

        // The view can be null when the fragment's view no longer exists, so the accessibility
        // reset is skipped then.
        if (this.getView() != null)
            this.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Kept as a field because mHandler enables and disables this row and all its children.
        mNetworkOptions = view.findViewById(R.id.moreOptionNetwork);
        mNetworkOptions.setOnClickListener(this);
        moreOptionFeedback = view.findViewById(R.id.moreOptionFeedback);
        moreOptionFeedback.setOnClickListener(this);
        moreOptionFAQS = (LinearLayout) view.findViewById(R.id.moreOptionFAQS);
        moreOptionFAQS.setOnClickListener(this);
        View moreOptionAppSettings = view.findViewById(R.id.moreOptionAppSettings);
        moreOptionAppSettings.setOnClickListener(this);
        View moreOptionTermsPolicy = view.findViewById(R.id.moreOptionTermsPolicy);
        moreOptionTermsPolicy.setOnClickListener(this);
        View moreOptionLogout = view.findViewById(R.id.moreOptionLogout);

        moreOptionLogout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the current status and applies it right away, so the row is correct before any
        // change is reported.
        DataWatcher dataWatcher = AppSingleton.getInstance().getmNetworkStateDataWatcher();
        DataWatcher.DataStatus currentStatus = dataWatcher.getCurrentStatus();
        dataWatcher.addListener(this);
        enableOrDisableOptions(currentStatus);
        // The FAQ row appears only when the domain config exists and carries an FAQ URL.
        if (AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getFaqUrl() != null) {
            moreOptionFAQS.setVisibility(View.VISIBLE);
        } else {
            moreOptionFAQS.setVisibility(View.GONE);
        }
    }

    /**
     * Maps DATA_AVAILABLE to enable and DATA_UNAVAILABLE to disable. Any other status leaves what
     * at -1, which matches no case in mHandler, so the row keeps its state.
     */
    private void enableOrDisableOptions(DataWatcher.DataStatus currentStatus) {
        int what = -1;
        switch (currentStatus) {
            case DATA_AVAILABLE:
                what = MESSAGE_ENABLE_NETWORK_OPTIONS;
                break;
            case DATA_UNAVAILABLE:
                what = MESSAGE_DISABLE_NETWORK_OPTIONS;
                break;
        }
        mHandler.sendEmptyMessage(what);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with addListener in onResume, so the watcher stops calling this fragment while it
        // is paused.
        AppSingleton.getInstance().getmNetworkStateDataWatcher().removeListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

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
        // Drops the host reference, which onAttach set.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction;
        // One transaction serves every branch and is committed at the end. Logout and unknown ids
        // commit it with nothing added.
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.moreOptionTermsPolicy:


                Fragment tsFragment = TermsAndPoliciesFragment.newInstance();
                if (tsFragment != null) {
                    // Hides this screen's views from accessibility, so a screen reader focuses on
                    // the fragment added on top.
                    this.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    transaction.add(R.id.containerLeftFrameLayout, tsFragment, "TERMS_POLICIES_FRAGMENT");
                    transaction.addToBackStack("TERMS_POLICIES_FRAGMENT");
                    mListener.onFragmentInteraction(new Uri.Builder().path("TERMS_POLICIES_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_TERMS_POLICIES, "", "");
                }
                break;
            case R.id.moreOptionFeedback:
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_FEEDBACK, "", "");
                Fragment fragment2 = new FeedbackStep1Fragment();
                if (fragment2 != null) {
                    this.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    transaction.add(R.id.containerLeftFrameLayout, fragment2, "FRAGMENT_TAG_FEEDBACK_STEP1");
                    transaction.addToBackStack("FRAGMENT_TAG_FEEDBACK_STEP1");
                    // Feedback asks the host for the cross icon and passes false, where the other
                    // screens pass true.
                    mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_FEEDBACK_STEP1").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);

                }
                break;
            case R.id.moreOptionFAQS:


                Fragment faqfragment = LearnMoreAndFAQsFragment.newInstance();
                if (faqfragment != null) {
                    this.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    transaction.add(R.id.containerLeftFrameLayout, faqfragment, "FAQS");
                    transaction.addToBackStack("FAQS");
                    mListener.onFragmentInteraction(new Uri.Builder().path("FAQS").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_TERMS_FAQS, "", "");
                }
                break;
            case R.id.moreOptionAppSettings:
                Fragment appSettings = AppSettingsFragment.newInstance(getResources().getString(R.string.fragment_app_settings_header), "");
                if (appSettings != null) {
                    this.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    transaction.add(R.id.containerLeftFrameLayout, appSettings, "APP_SETTINGS_FRAGMENT");
                    transaction.addToBackStack("APP_SETTINGS_FRAGMENT");

                    mListener.onFragmentInteraction(new Uri.Builder().path("APP_SETTINGS_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_APP_SETTINGS, "", "");

                }
                break;
            case R.id.moreOptionLogout:

                // The stored preference is written as soon as logout is tapped, before the user
                // confirms or cancels.
                Utility.getInstance().writePreferences("no_of_extenders_selected", "value", getContext());
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_LOGOUT, "", "");
                //logout



                // custom dialog
                final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_logout, null);
                // The dialog uses the custom logout layout, whose two buttons are wired below.
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                Button btnCancel = ((Button) dialogView.findViewById(R.id.btnDialogNegative));// CANCEL BUTTON
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                Button btnDelete = ((Button) dialogView.findViewById(R.id.btnDialogPositive));
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Confirming resets the singleton's state and starts LoginActivity with
                        // the remember-me logout flag. It then finishes the current activity, so
                        // Back cannot return to it.
                        alertDialog.dismiss();
                        AppSingleton.getInstance().normalizeInstance();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("REMEMBER_ME_AND_LOGOUT_BOOLEAN", true);
                        startActivity(intent);
                        getActivity().finish();
                    }
                });

                alertDialog.setView(dialogView, 0, 0, 0, 0);
                // Not cancelable and ignores outside touches, so only the two buttons close the
                // dialog.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();

                if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())) {

                    // Runs for 600 ms with 300 ms ticks, and only when accessibility is on. The
                    // first tick, right after start, makes the title focusable, gives it a blank
                    // description and moves accessibility focus to it. At about 600 ms onFinish
                    // sets the title's description to the logout header.
                    CountDownTimer voiceOverTimer = new CountDownTimer(600, 300) {
                        TextView dialog = (TextView) dialogView.findViewById(R.id.tvTitle);
                        private int tickCount = 0;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            tickCount++;
                            // Only the first tick acts; later ticks just count.
                            if (tickCount == 1) {
                                if (dialog != null) {
                                    dialog.setFocusable(true);
                                    dialog.setFocusableInTouchMode(true);
                                    dialog.setContentDescription(getString(R.string.activity_label_blank_for_cato));//Empty content description
                                    dialog.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            dialog.setContentDescription(getString(R.string.logout_header));
                        }
                    };
                    voiceOverTimer.start();
                }
                break;
            case R.id.moreOptionNetwork:
                // Clears accessibility focus from the network row before this screen is hidden
                // beneath the network fragment.
                getView().findViewById(R.id.moreOptionNetwork).performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
                getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

                Fragment networkFragment = NetworkFragment.newInstance();
                if (networkFragment != null) {
                    transaction.add(R.id.containerLeftFrameLayout, networkFragment, "NETWORK_FRAGMENT");
                    transaction.addToBackStack("NETWORK_FRAGMENT");
                    mListener.onFragmentInteraction(new Uri.Builder().path("NETWORK_FRAGMENT").build(), OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, AuditTagsAsyncTask.TAG_SOURCE_NETWORK, "", "");
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    @Override
    public void onDataAvailabilityChanged(DataWatcher.DataStatus status) {
        enableOrDisableOptions(status);
    }

    /**
     * Disabling a ViewGroup does not disable its children, so this walks the tree depth-first and
     * sets the same enabled state on the view and on every descendant.
     */
    private void enableOrDisableRecursively(View view, boolean status) {
        view.setEnabled(status);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) view);
            int cCount = viewGroup.getChildCount();
            for (int i = 0; i < cCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                enableOrDisableRecursively(childAt, status);
            }
        }
    }
}
