/*
 * Builds the speed test landing screen: it inflates the layout, wires click handlers for the plan
 * panel, history link, run button, status link and four expandable FAQ rows, and fills in the plan
 * name and top download speed from shared AppSingleton state. On each resume, refreshUserInterface
 * decides whether the speed test tray appears at all, and refreshUI decides whether to replace it
 * with an empty-state panel for a suspended account, an outage or another gateway status. The
 * serviceOutage and serviceSuspended flags that refreshUI sets then decide what the status link
 * does in onClick. Running a test first asks the host activity for location permission; when that
 * call returns false, a listener registered with the location permission handler resumes
 * navigation once permission is granted. Navigation to the progress screen goes through a Wi-Fi
 * check that shows a confirm dialog when the device is not on the expected network, and a
 * background task stores fresh speed test data in AppSingleton.
 */
package com.att.shm.fragments.speedtest;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.att.newco.core.pojo.RgSpeedTestInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.dialogs.InformationalDialogFragment;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.LocationPermissionHandler;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.LinkButton;

import java.util.Collections;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Fragment that houses the speed test landing screen information
 */
public class SpeedTestLandingFragment extends BaseHeaderAnimateFragment implements IRefreshScreen, View.OnClickListener {
    /**
     * Header returned by getPageHeaderView for the base class's header handling; onResume forces
     * it visible and readOutForAccessibility moves accessibility focus onto it.
     */
    private TextView tvSpeedTestPageHeader;
    private LinearLayout llSpeedTestContainer;
    private LinearLayout llMyPlanContainer;
    private View btnTry;
    private View ivClose;
    /**
     * Empty-state panel shown in place of the speed test tray whenever the last refresh status is
     * not ONLINE; refreshUI fills its title, message and link text.
     */
    private RelativeLayout rlSpeedTestEmptyState;
    private TextView tvISPIssueHeader;
    private TextView tvISPIssueMessage;
    private LinkButton tvFixItLink;
    /**
     * Set by refreshUI to record which empty-state case is showing, and read by onClick to pick
     * the status link action. serviceOutage is reset at the start of every refreshUI, but
     * serviceSuspended only changes in the offline branches, so it keeps its last value while the
     * status is ONLINE.
     */
    private boolean serviceOutage = false;
    private boolean serviceSuspended = false;
    private ScrollView svScrollView;
    private ImageView ivCarat1, ivCarat2, ivCarat3, ivCarat4;
    private static final int FAQS_VERTICAL_SCROLL_VALUE = 50;
    private RelativeLayout rlFaq1, rlFaq2, rlFaq3, rlFaq4;
    private TextView tvAns1, tvAns2, tvAns3, tvAns4;
    private OnFragmentInteractionListener mListener;
    private ImageView ivSpeedTestRunButton;
    private IPermissionsListener iPermissionsListener;
    private static final String restoreServiceExternalLink = "https://support.example/esupport/index.jsp?product=internet";

    /**
     * Called by the location permission handler after a request made from the run button. On a
     * grant it navigates only for the device speed test feature and only while mListener is set,
     * because onDetach clears it and the callback can arrive after detaching. On a denial it sends
     * an audit tag whose platform value is "Android", built by upper-casing the first letter of
     * "android".
     */
    private final LocationPermissionHandler.ILocationPermissionChangeListener iLocationPermissionChangeListener = (status,feature) -> {
        if (status == LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED) {
            if(feature == LocationPermissionHandler.FeatureRequestingPermissionEnum.RG_PLUS_DEVICE_SPEED_TEST && mListener != null)
                navigateToSpeedTestProgressUI();
        }else{
            //permission denied
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "generic_permissions_deny_location", "", "android".substring(0, 1).toUpperCase(Locale.ROOT) + "android".substring(1), feature.toString());
        }
    };

    /**
     * Public no-argument constructor, which the platform needs to re-create the fragment after it
     * is destroyed.
     */
    public SpeedTestLandingFragment() {
    }

    /**
     * @return A new instance of fragment SpeedTestLandingFragment
     */
    public static SpeedTestLandingFragment newInstance() {
        // No arguments bundle is set; everything the screen shows is read from AppSingleton at
        // runtime.
        SpeedTestLandingFragment fragment = new SpeedTestLandingFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is discarded; this fragment returns its own inflated
        // layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_speed_test_landing, container, false);


        tvSpeedTestPageHeader = v.findViewById(R.id.tvSpeedTestPageHeader);
        llMyPlanContainer = v.findViewById(R.id.llMyPlanContainer);
        llSpeedTestContainer = v.findViewById(R.id.llSpeedTestContainer);
        // Starting visibility only: onResume calls refreshUserInterface, which sets the final
        // visibility of the tray and the empty state from the latest status.
        llSpeedTestContainer.setVisibility(View.VISIBLE);
        rlSpeedTestEmptyState = v.findViewById(R.id.rlSpeedTestEmptyState);
        tvISPIssueHeader = v.findViewById(R.id.tvTitle);
        tvISPIssueMessage = v.findViewById(R.id.tvMessage);
        btnTry = v.findViewById(R.id.btnTryAgain);
        ivClose = v.findViewById(R.id.iv_close);
        tvFixItLink = v.findViewById(R.id.tvLink);
        // The alert icon and the link are made visible up front; refreshUI hides the link only in
        // the outage case.
        v.findViewById(R.id.ivAlert).setVisibility(View.VISIBLE);
        tvFixItLink.setVisibility(View.VISIBLE);
        // The link has id tvLink, so its taps go to the tvLink branch of onClick, which acts on
        // the flags refreshUI set.
        tvFixItLink.setOnClickListener(this);
        //hide the empty state view initially
        rlSpeedTestEmptyState.setVisibility(View.GONE);
        v.findViewById(R.id.llMyPlanPanel).setOnClickListener(this);
        v.findViewById(R.id.tvViewHistory).setOnClickListener(this);
        ivSpeedTestRunButton = v.findViewById(R.id.ivSpeedTestRunButton);
        ivSpeedTestRunButton.setOnClickListener(this);

        rlFaq1 = v.findViewById(R.id.rlFaq1);
        rlFaq2 = v.findViewById(R.id.rlFaq2);
        rlFaq3 = v.findViewById(R.id.rlFaq3);
        rlFaq4 = v.findViewById(R.id.rlFaq4);

        tvAns1 = v.findViewById(R.id.tvAns1);
        tvAns2 = v.findViewById(R.id.tvAns2);
        tvAns3 = v.findViewById(R.id.tvAns3);
        tvAns4 = v.findViewById(R.id.tvAns4);


        ivCarat1 = v.findViewById(R.id.ivCarat1);
        ivCarat2 = v.findViewById(R.id.ivCarat2);
        ivCarat3 = v.findViewById(R.id.ivCarat3);
        ivCarat4 = v.findViewById(R.id.ivCarat4);

        svScrollView = v.findViewById(R.id.svScrollView);
        // This class declares only click and refresh interfaces, so passing this as a scroll
        // listener depends on the base class being one.
        svScrollView.setOnScrollChangeListener(this);

        rlFaq1.setOnClickListener(this);
        rlFaq2.setOnClickListener(this);
        rlFaq3.setOnClickListener(this);
        rlFaq4.setOnClickListener(this);

        // The plan name and speed are read once, when the view is created; onResume does not
        // refresh them.
        updateISPPackageNameAndSpeed(v);
        // The fetch runs off the main thread, and its result only updates AppSingleton; no view in
        // this fragment is updated from it.
        new ExecutorTask().executeOnExecutor(new GetRgSpeedTestData());
        return v;
    }

    /**
     * On the expected Wi-Fi it opens the progress screen directly. Otherwise it shows a dialog
     * that still lets the user continue, and sends an audit tag. It calls mListener without a null
     * check, so the fragment must be attached; the permission callback checks this itself before
     * calling.
     */
    private void navigateToSpeedTestProgressUI() {
        if (Utility.Companion.getInstance().checkConnectedToDesiredWifiBasicForSpeedTest(App.activity)) {
            mListener.navigateTo(1, "FRAGMENT_TAG_SPEED_TEST_PROGRESS", null, null);
        } else {
            showNotOnHomeNetworkDialog();
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deviceSpeedTestNotOnHomeWiFi", "", "", "");
        }
    }

    @Override
    protected View getPageHeaderView() {
        return tvSpeedTestPageHeader;
    }

    @Override
    protected BarSettings getPageHeaderBarSettings(boolean isScrolledState) {
        // The scrolled state adds the title text and its colour to the bar; the unscrolled state
        // shows only the back button. Both use the same tag.
        if (isScrolledState)
            return new BarSettings.Builder()
                    .setHasBack(true)
                    .setStatusBarDark(false)
                    .setText(getString(R.string.header_2016))
                    .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                    .setTag("FRAGMENT_TAG_ISP_DETAILS")
                    .build();
        else
            return new BarSettings.Builder()
                    .setHasBack(true)
                    .setTag("FRAGMENT_TAG_ISP_DETAILS")
                    .build();

    }

    @Override
    public void refreshUserInterface(Integer apiStatus) {
        // When the account does not support the feature, only the tray is hidden. refreshUI is
        // skipped, so the empty-state panel and both flags keep whatever state they had.
        if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("rgSpeedTest")) {
            //hide empty state and show speed test tray.
            rlSpeedTestEmptyState.setVisibility(View.GONE);
            llSpeedTestContainer.setVisibility(View.VISIBLE);
            // The run button is enabled only when the last state API status is exactly 200; a null
            // status disables it. The null check runs first, so unboxing for the comparison cannot
            // throw.
            ivSpeedTestRunButton.setEnabled((apiStatus != null) && apiStatus == 200);
            refreshUI();
        } else {
            //remove speed test view.
            llSpeedTestContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each branch sets the tray, the plan panel and the empty-state panel together. This keeps the
     * panels in line with the latest refresh status and the flags in line with the text shown.
     */
    private void refreshUI() {
        serviceOutage = false;
        // ONLINE is the only status that shows the plan and tray. A null status, or any other
        // status string, falls through to the empty-state branches.
        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && "ONLINE".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())) {
            rlSpeedTestEmptyState.setVisibility(View.GONE);
            llMyPlanContainer.setVisibility(View.VISIBLE);
            llSpeedTestContainer.setVisibility(View.VISIBLE);
        } else {
            //display gw down view and hide the speed test tray.
            rlSpeedTestEmptyState.setVisibility(View.VISIBLE);
            // The try-again and close controls are INVISIBLE rather than GONE, so they still take
            // up layout space in the empty state.
            btnTry.setVisibility(View.INVISIBLE);
            ivClose.setVisibility(View.INVISIBLE);
            tvFixItLink.setVisibility(View.VISIBLE);
            // A suspended account is checked before an outage, so an account that is both shows
            // the suspended text and gets the support call action.
            if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItSuspendedAccount()) {
                serviceSuspended = true;
                serviceOutage = false;
                // INVISIBLE keeps the plan panel's space in the layout, while GONE removes the
                // tray entirely.
                llMyPlanContainer.setVisibility(View.INVISIBLE);
                llSpeedTestContainer.setVisibility(View.GONE);
                tvISPIssueHeader.setText(R.string.header_286);
                tvISPIssueMessage.setText(R.string.message_353);
                tvFixItLink.setText(R.string.cta_253);
            } else if (Utility.Companion.getInstance().checkOutage()) {
                //check for network outage
                llMyPlanContainer.setVisibility(View.INVISIBLE);
                llSpeedTestContainer.setVisibility(View.GONE);
                serviceOutage = true;
                serviceSuspended = false;
                tvISPIssueHeader.setText(R.string.header_287);
                tvISPIssueMessage.setText(R.string.message_354);
                tvFixItLink.setText(R.string.cta_71);
                // The outage text is set first and the link is then hidden, so the onClick outage
                // branch is reached only if something shows the link again.
                tvFixItLink.setVisibility(View.GONE);//if it is a outage then need to hide this CTA
            } else {
                llMyPlanContainer.setVisibility(View.INVISIBLE);
                llSpeedTestContainer.setVisibility(View.GONE);
                serviceSuspended = false;
                serviceOutage = false;
                // Example: status "OFFLINE" shows header_3648, while "ECO", any other string or no
                // status at all shows header_3511. The message and link text are the same in both
                // cases.
                tvISPIssueHeader.setText(
                        ((AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && "OFFLINE".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())) ?
                                R.string.header_3648 :
                                R.string.header_3511));
                tvISPIssueMessage.setText(R.string.message_2093);
                tvFixItLink.setText(R.string.cta_3513);
            }

        }
    }

    /**
     * This method handles the FAQ visibility
     *
     * @param tvFaqReplyView the FAQ answer view
     * @param imageView      the arrow image view.
     * @param rlFaq          the FAQ row to scroll to
     */
    private void speedTestFAQVisibility(View tvFaqReplyView, ImageView imageView, RelativeLayout rlFaq) {
        // Toggles the answer based on its current visibility. The content description names the
        // next action, collapse when open and expand when closed, and the carat turns 180 degrees
        // over 300 ms in the matching direction.
        if (tvFaqReplyView.getVisibility() == View.VISIBLE) {
            imageView.setContentDescription(getString(R.string.description_controls_expand_button));
            tvFaqReplyView.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(imageView, View.ROTATION, 180.0f, 0f).setDuration(300L).start();
        } else {
            imageView.setContentDescription(getString(R.string.description_controls_collapse_button));
            tvFaqReplyView.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(imageView, View.ROTATION, 0f, 180.0f).setDuration(300L).start();
            // if voice over is enabled then need to read out the answers
            readOutFAQAnswer(tvFaqReplyView);
        }
        // The scroll runs after both expanding and collapsing.
        scrollFocus(rlFaq);
    }

    private void readOutFAQAnswer(View tvFaqReplyView) {
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvFaqReplyView), null, 100, false, true);
    }


    private void scrollFocus(RelativeLayout rlFaq) {
        // A Handler created with no arguments uses this thread's looper. Posting pushes the scroll
        // to a later message, giving the layout a chance to apply the visibility change first.
        Handler handler = new Handler();
        handler.post(() -> {
            // scroll down so the bottom of the tapped FAQ row is in view
            if (svScrollView.getScrollY() < rlFaq.getBottom()) {
                svScrollView.smoothScrollTo(0, rlFaq.getBottom());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume because AppSingleton status can change while another screen
        // is showing.
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
        readOutForAccessibility();
        if (null != tvSpeedTestPageHeader)
            tvSpeedTestPageHeader.setVisibility(View.VISIBLE);
    }

    private void readOutForAccessibility() {
        // The 200 ms delay gives the view time to settle before accessibility focus moves to the
        // header; nothing is posted when accessibility is off.
        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != tvSpeedTestPageHeader) {
                        // Any failure to move focus is swallowed, so resume goes on without it.
                        try {
                            tvSpeedTestPageHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                        } catch (Exception e) {
                            //ignore the exception
                        }
                    }
                }
            }, 200);
        }
    }

    @Override
    public void onClick(View v) {
        // The navigation branches call mListener without a null check, so clicks depend on the
        // fragment being attached.
        if (v.getId() == R.id.llMyPlanPanel) {
            mListener.navigateTo(1, "FRAGMENT_TAG_INTERNET_PLAN", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetMyPlan", "", "", "");
        } else if (v.getId() == R.id.tvViewHistory) {
            mListener.navigateTo(1, "FRAGMENT_TAG_SPEED_TEST_HISTORY", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetViewHistory", "", "", "");
        } else if (v.getId() == R.id.ivSpeedTestRunButton) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetRunSpeedTest", "", "", "");
            // A true result goes straight to navigation. A false result registers the permission
            // listener for the device speed test, and navigation then happens from that callback
            // on a grant.
            if (iPermissionsListener.requestLocationPermissions()) {
                navigateToSpeedTestProgressUI();
            }else {
                AppSingleton.getInstance().getLocationPermissionHandler().addListener(iLocationPermissionChangeListener, LocationPermissionHandler.FeatureRequestingPermissionEnum.RG_PLUS_DEVICE_SPEED_TEST);
            }
        } else if (v.getId() == R.id.tvLink) {
            // The status link is checked in this order: outage, suspended, OFFLINE, ECO, then a
            // gateway communication alert with the assistant enabled. When none match, the tap
            // does nothing.
            if (serviceOutage) {// Service Outage
                InformationalDialogFragment newFragment = InformationalDialogFragment.newInstance(R.layout.dialog_service_outage_info, null);
                newFragment.setShowsDialog(true);
                // The dialog goes on the fragment manager of App.activity cast to BaseActivity,
                // not on this fragment's own manager.
                newFragment.show((((BaseActivity) App.activity)).getSupportFragmentManager(), "");
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetOutageLearnMore", "", "", "");
            } else if (serviceSuspended) {
                // Service Suspended
                Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetSuspendedRestoreService", "", "", "");
            } else if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && "OFFLINE".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())) {
                // Network Service down
                if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled()) {
                    // The assistant opens only when it is enabled, but the audit tag on the next
                    // line is sent either way.
                    mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", "RGOfflineLaunch", null);
                }
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetLetsFixThat", "RGOfflineLaunch", "", "");
            } else if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && "ECO".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())) {
                // Eco Mode On
                if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled()) {
                    // Same as the OFFLINE case but with the ECOCommFailure launch value; the audit
                    // tag is sent whether or not the assistant opened.
                    mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", "ECOCommFailure", null);
                }
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetLetsFixThat", "ECOCommFailure", "", "");
            } else if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getAlerts() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getAlerts().contains("GATEWAY_COMMUNICATION_ERROR") && AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled()) {
                // SLOW WIFI
                mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", "Slow Wi-Fi", null);
            }
        } else if (v.getId() == R.id.rlFaq1) {
            // The audit check runs after the toggle, so it sees the new state; only expanding a
            // row sends a tag.
            speedTestFAQVisibility(tvAns1, ivCarat1, rlFaq1);
            if (tvAns1.getVisibility() == View.VISIBLE) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetFAQ1Expand", "", "", "");
            }
        } else if (v.getId() == R.id.rlFaq2) {
            speedTestFAQVisibility(tvAns2, ivCarat2, rlFaq2);
            if (tvAns2.getVisibility() == View.VISIBLE) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetFAQ2Expand", "", "", "");
            }
        } else if (v.getId() == R.id.rlFaq3) {
            speedTestFAQVisibility(tvAns3, ivCarat3, rlFaq3);
            if (tvAns3.getVisibility() == View.VISIBLE) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetFAQ3Expand", "", "", "");
            }
        } else if (v.getId() == R.id.rlFaq4) {
            speedTestFAQVisibility(tvAns4, ivCarat4, rlFaq4);
            if (tvAns4.getVisibility() == View.VISIBLE) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetFAQ4Expand", "", "", "");
            }
        }

    }

    /**
     * Skipped entirely when App.activity is null; otherwise the dialog uses this fragment's own
     * activity.
     */
    private void showNotOnHomeNetworkDialog() {
        if (App.activity != null) {
            DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(), getString(R.string.header_3835), getString(R.string.message_3836), getString(R.string.cta_63), getString(R.string.cta_54), false, new OnDialogInteractionListener() {
                @Override
                public void onPositiveButtonClicked(Dialog alertDialog) {
                    // Positive continues to the progress screen even though the Wi-Fi check
                    // failed, and only if the fragment is still attached; negative just closes the
                    // dialog.
                    alertDialog.dismiss();
                    if (mListener != null)
                        mListener.navigateTo(1, "FRAGMENT_TAG_SPEED_TEST_PROGRESS", null, null);
                }

                @Override
                public void onNegativeButtonClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching fails at
        // once with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        // This cast has no instanceof check, so a host that is not an IPermissionsListener causes
        // a ClassCastException here.
        iPermissionsListener = (IPermissionsListener) context;
    }

    @Override
    public void onDetach() {
        // Cleared on detach. onClick uses these without null checks, so it relies on the fragment
        // being attached.
        mListener = null;
        iPermissionsListener = null;
        super.onDetach();
    }

    @Override
    public void onBackStackResume() {
        // When the fragment comes back from the back stack, the host gets a bar with a fixed
        // toolbar colour and title colour, in place of the scroll-driven settings.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(true)
                .setToolBarColor(App.getAppContext().getColor(R.color.colorAlwaysAttBlue))
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_ISP_DETAILS")
                .build();

        // Skipped when detached, since onDetach clears mListener.
        if (mListener != null)
            mListener.onFragmentInteraction(barSettings);
    }

    private void updateISPPackageNameAndSpeed(View view) {
        // Runs only when a download speed range exists; otherwise the package name and speed views
        // keep their layout defaults.
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getDownloadSpeedRange() != null) {
            String maxSpeed = "";
            try {
                // Worked example: a max of "940500" gives 940500 / 1000 * 1000 = 940500, rounds to
                // 940500, and dividing by 1000 gives 940.5; whole values such as "940000" show as
                // 940. A null or non-numeric max throws, is caught, and leaves maxSpeed empty, so
                // the speed line is hidden.
                long maxSpeedVal = Math.round(Double.parseDouble(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getDownloadSpeedRange().getMax()) / 1000d * 1000L);
                maxSpeed = maxSpeedVal % 1000L == 0 ? String.valueOf(maxSpeedVal / 1000L) : String.valueOf(maxSpeedVal / 1000d);

            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TextView) view.findViewById(R.id.tvISPPackageName)).setText(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getDisplayPackageName());
            if (!StringUtils.isEmpty(maxSpeed)) {
                // AIA users never see the speed line, even when a valid maximum was parsed.
                if (!BackendDataUtility.isAIAUser()) {
                    view.findViewById(R.id.tvISPPackageSpeed).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tvISPPackageSpeed)).setText(String.format(getString(R.string.message_3793), (maxSpeed + " " + getString(R.string.isp_display_speed_test_result_units))));
                    // Uses the same format as the visible text but with spoken unit wording, so
                    // screen readers read the units in full.
                    view.findViewById(R.id.tvISPPackageSpeed).setContentDescription(String.format(getString(R.string.message_3793), (maxSpeed + " " + getString(R.string.cd_internet_speed_units))));
                } else {
                    view.findViewById(R.id.tvISPPackageSpeed).setVisibility(View.GONE);
                }
            } else
                view.findViewById(R.id.tvISPPackageSpeed).setVisibility(View.GONE);
        }
    }

    /**
     * A non-static inner class, so it keeps a reference to the fragment while it runs; its result
     * only goes to AppSingleton.
     */
    private class GetRgSpeedTestData extends AsynCallable<Void, RgSpeedTestInfo> {
        @Override
        protected RgSpeedTestInfo doInBackground(Void... voids) {
            try {
                // Any exception, a missing network service included, is printed and turns into a
                // null result.
                return AppSingleton.getInstance().getNetworkService().getRgSpeedTest();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(RgSpeedTestInfo rgSpeedTestInfo) {
            super.onPostExecute(rgSpeedTestInfo);
            // A null result leaves any earlier speed test data in AppSingleton as it was.
            if (rgSpeedTestInfo != null)
                AppSingleton.getInstance().setSpeedTestData(rgSpeedTestInfo.getRgSpeedTestData());
        }

    }
}
