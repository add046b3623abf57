/*
 * Shows the user's internet package panel and a speed test section, and runs new speed tests on
 * demand. On resume it rebuilds the panel from shared AppSingleton state: it uses the cached
 * latest speed test or fetches history, enables the run button from the last API status and
 * alerts, and can auto-start a test once. A test runs as a chain of callbacks: the download task
 * starts first, its success starts the upload task with the measured download speed, and the
 * upload's success promotes the interim results, refetches history and may hand control back to
 * the assistant. Any failure status becomes an empty-state reset plus either a return to the
 * assistant or a retry dialog. The three task fields are cancelled before a restart and on detach,
 * and every async callback ignores its result unless the fragment is visible.
 */
package com.att.shm.fragments.network;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.SpeedTestDownloadInfo;
import com.att.newco.core.pojo.SpeedTestHistoryPojo;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.newco.core.pojo.SpeedTestUploadInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.adapters.SpeedTestHistoryListAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetSpeedTestDownloadResultsAsyncTask;
import com.att.shm.asynctasks.GetSpeedTestHistoryAsyncTask;
import com.att.shm.asynctasks.GetSpeedTestUploadResultsAsyncTask;
import com.att.shm.dialogs.InformationalDialogFragment;
import com.att.shm.fragments.FadeInBaseFragment;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * <h1>ISPDetailsFragment</h1>
 *
 * ISPDetailsFragment Fragment containing user interface to display internet package details and speed tests
 *
 */
public class ISPDetailsFragment extends FadeInBaseFragment implements GetSpeedTestHistoryAsyncTask.ISpeedTestHistoryCallBack, IRefreshScreen, View.OnClickListener, GetSpeedTestDownloadResultsAsyncTask.ISpeedTestDownloadResultCallBack,GetSpeedTestUploadResultsAsyncTask.ISpeedTestUploadResultCallBack {


    /**
     * Error type keys passed to showSpeedTestErrorFragment by both result callbacks: status 423
     * maps to in progress, 429 to maxed out, 509 to server load, a null result to timed out, and
     * any other non-200 code to generic.
     */
    private static final String SPEED_TEST_GENERIC_ERROR = "SPEED_TEST_GENERIC_ERROR";
    private static final String SPEED_TEST_MAXED_OUT = "SPEED_TEST_MAXED_OUT";
    private static final String SPEED_TEST_IN_PROGRESS = "SPEED_TEST_IN_PROGRESS";
    private static final String SPEED_TEST_SERVER_LOAD = "SPEED_TEST_SERVER_LOAD";
    private static final String SPEED_TEST_TIMED_OUT = "SPEED_TEST_TIMED_OUT";

    /**
     * Host activity callback, set in onAttach and cleared in onDetach; used for toolbar settings,
     * assistant navigation and return-to-assistant hand-offs.
     */
    private OnFragmentInteractionListener mListener;
    private TextView tvInternetPackageName;
    private LinearLayout llSpeedTestContainer;
    private LinearLayout llISPIssueMessagingContainer;
    private TextView tvISPIssueHeader;
    private TextView tvISPIssueMessage;
    private TextView tvSpeedTestEmptyStateMessage;
    private LinearLayout llSpeedTestRunDateContainer;
    /**
     * Each of the three task fields holds the most recent task of its kind, so it can be cancelled
     * before a new one starts and again in cancelAllAsyncTasks.
     */
    private GetSpeedTestHistoryAsyncTask historyAsyncTask;
    private GetSpeedTestDownloadResultsAsyncTask downloadSpeedAsyncTask;
    private GetSpeedTestUploadResultsAsyncTask uploadSpeedAsyncTask;
    private TextView tvSpeedTestEmptyStateHeader;
    private ListView lvSpeedTestHistory;
    private View vSpeedTestHistorySeparator;
    private LinearLayout llSpeedTestHistoryHeader;
    private TextView tvSpeedTestLastRunDate;
    private TextView tvSpeedTestDownloadSpeed;
    private TextView tvSpeedTestUploadSpeed;
    private LinearLayout llSpeedTestDownloadSpeedMessagingContainer;
    private TextView tvSpeedTestDownloadSpeedMessage1;
    private TextView tvSpeedTestDownloadSpeedMessage2;
    private TextView tvSpeedTestDownloadSpeedMessage3;
    private LinearLayout llSlowSpeedIssueMessageContainer;
    private Button btnRunSpeedTest;
    private LottieAnimationView lavSpeedTestInProgressSpinner;
    /**
     * Whole-number speed band taken from the newest history entry in refreshUI; it picks which set
     * of three download messages is shown, and 0 hides them.
     */
    private int downloadSpeedMbps = 0;
    private TextView tvVirtualAssistantLink;
    private LinearLayout llInfoIconContainer;
    private TextView tvSpeedTestInProgressMessage;
    /**
     * Opened in the browser when the fix link is tapped while serviceOutage is false, which covers
     * the pre-install or suspended account messaging.
     */
    private String restoreServiceExternalLink = "https://support.example/esupport/index.jsp?product=internet";
    private TextView tvRestoreServiceLink;
    /**
     * Set by refreshUI when an outage card is found and read by onClick to decide whether the fix
     * link opens the outage dialog or the browser.
     */
    private boolean serviceOutage = false;

    public static ISPDetailsFragment newInstance() {
        ISPDetailsFragment fragment = new ISPDetailsFragment();
        return fragment;
    }

    public ISPDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_isp_details, container, false);
        tvInternetPackageName = view.findViewById(R.id.tvInternetPackageName);

        llInfoIconContainer = view.findViewById(R.id.llInfoIconContainer);
        // The info icon shows the package info dialog on the current activity's fragment manager,
        // so App.activity must be a BaseActivity at tap time or the cast throws.
        llInfoIconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InformationalDialogFragment dialogFragment = InformationalDialogFragment.newInstance(R.layout.dialog_isp_package_info, null);
                dialogFragment.setShowsDialog(true);
                dialogFragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), "");
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetInfo", "", "", "");
            }
        });

        llSpeedTestContainer = view.findViewById(R.id.llSpeedTestContainer);

        // The issue banner starts hidden; only refreshUI shows it, once account or outage state is
        // known.
        llISPIssueMessagingContainer = view.findViewById(R.id.llIssueMessagingContainer);
        tvISPIssueHeader = view.findViewById(R.id.tvIssueHeader);
        tvISPIssueMessage = view.findViewById(R.id.tvIssueMessage);
        tvRestoreServiceLink = view.findViewById(R.id.tvFixLink);
        tvRestoreServiceLink.setOnClickListener(this);
        llISPIssueMessagingContainer.setVisibility(View.GONE);

        llSpeedTestRunDateContainer = view.findViewById(R.id.llSpeedTestRunDateContainer);
        llSpeedTestRunDateContainer.setVisibility(View.GONE);
        tvSpeedTestLastRunDate = view.findViewById(R.id.tvSpeedTestLastRunDate);

        tvSpeedTestDownloadSpeed = view.findViewById(R.id.tvSpeedTestDownloadSpeed);
        tvSpeedTestUploadSpeed = view.findViewById(R.id.tvSpeedTestUploadSpeed);

        // The empty state is shown by default and stays up until refreshUI or resetUI sees
        // history.
        tvSpeedTestEmptyStateHeader = view.findViewById(R.id.tvSpeedTestEmptyStateHeader);
        tvSpeedTestEmptyStateHeader.setVisibility(View.VISIBLE);
        tvSpeedTestEmptyStateMessage = view.findViewById(R.id.tvSpeedTestEmptyStateMessage);
        tvSpeedTestEmptyStateMessage.setVisibility(View.VISIBLE);

        llSpeedTestDownloadSpeedMessagingContainer = view.findViewById(R.id.llSpeedTestDownloadSpeedMessagingContainer);
        llSpeedTestDownloadSpeedMessagingContainer.setVisibility(View.GONE);

        tvSpeedTestDownloadSpeedMessage1 = view.findViewById(R.id.tvSpeedTestDownloadSpeedMessage1);
        tvSpeedTestDownloadSpeedMessage2 = view.findViewById(R.id.tvSpeedTestDownloadSpeedMessage2);
        tvSpeedTestDownloadSpeedMessage3 = view.findViewById(R.id.tvSpeedTestDownloadSpeedMessage3);

        vSpeedTestHistorySeparator = view.findViewById(R.id.vSpeedTestHistorySeparator);
        vSpeedTestHistorySeparator.setVisibility(View.GONE);
        llSpeedTestHistoryHeader = view.findViewById(R.id.llSpeedTestHistoryHeader);
        llSpeedTestHistoryHeader.setVisibility(View.GONE);

        lvSpeedTestHistory = view.findViewById(R.id.lvSpeedTestHistory);
        lvSpeedTestHistory.setFocusable(false);

        tvVirtualAssistantLink = view.findViewById(R.id.tvVirtualAssistantLink);
        tvVirtualAssistantLink.setText(" " + getString(R.string.cta_1825));
        tvVirtualAssistantLink.setOnClickListener(this);

        llSlowSpeedIssueMessageContainer = view.findViewById(R.id.llSlowSpeedIssueMessageContainer);

        // Joins the message, the call to action and the button and link hints into one
        // description, so a screen reader announces the slow-speed container as a single
        // actionable item.
        llSlowSpeedIssueMessageContainer.setContentDescription(getString(R.string.message_362)+ " " +getString(R.string.cta_1825)+" "+getString(R.string.cd_button)+" "+getString(R.string.cd_link_activate));
        llSlowSpeedIssueMessageContainer.setVisibility(View.GONE);

        btnRunSpeedTest = view.findViewById(R.id.btnRunSpeedTest);
        btnRunSpeedTest.setOnClickListener(this);

        lavSpeedTestInProgressSpinner = view.findViewById(R.id.lavSpeedTestInProgressSpinner);
        lavSpeedTestInProgressSpinner.setVisibility(View.GONE);
        tvSpeedTestInProgressMessage = view.findViewById(R.id.tvSpeedTestInProgressMessage);

        return view;
    }


    /**
     * Fails fast with a RuntimeException when the host does not implement
     * OnFragmentInteractionListener, because later navigation calls mListener without checking it.
     */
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
        mListener = null;
        // Cancelling here stops pending tasks from delivering results to a detached fragment; the
        // callbacks also check isVisible as a second guard.
        cancelAllAsyncTasks();
        super.onDetach();
    }

    /**
     * Only unfinished tasks are cancelled and nulled; a finished task keeps its reference until
     * the next run replaces it.
     */
    private void cancelAllAsyncTasks() {
        if (historyAsyncTask != null && historyAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            historyAsyncTask.cancel(true);
            historyAsyncTask = null;
        }
        if (downloadSpeedAsyncTask != null && downloadSpeedAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            downloadSpeedAsyncTask.cancel(true);
            downloadSpeedAsyncTask = null;
        }
        if (uploadSpeedAsyncTask != null && uploadSpeedAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            uploadSpeedAsyncTask.cancel(true);
            uploadSpeedAsyncTask = null;
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status code passed in is the last one recorded in AppSingleton, so the run button's
        // enabled state reflects the latest refresh call rather than a fresh request.
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
        readOutForAccessibility();

        // The flag is cleared before runSpeedTest so the auto-start fires once and not again on
        // every later resume.
        if(AppSingleton.getInstance().shouldAutoStartFeature()) {
            AppSingleton.getInstance().setShouldAutoStartFeature(false);
            runSpeedTest();
        }
    }

    /**
     * Moves accessibility focus to the package name 200 ms after resume, when a screen reader is
     * on; any exception from the focus action is swallowed so the resume never fails on it.
     */
    private void readOutForAccessibility() {
        if(AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(tvInternetPackageName!=null) {
                        try {
                            tvInternetPackageName.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                        } catch (Exception e) {
                        }
                    }
                }
            }, 200);
        }
    }

    @Override
    public void onBackStackResume() {
        // Rebuilt each time the fragment comes back from the back stack, so the host can restore
        // the back button, light status bar, label color and tag for this screen.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(true)
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextLabel))
                .setTag("FRAGMENT_TAG_ISP_DETAILS")
                .build();
        if (mListener != null) {
            mListener.onFragmentInteraction(barSettings, null);
        }
    }

    @Override
    public void refreshUserInterface(Integer apiStatusCode) {
        // The whole speed test section depends on the "rgSpeedTest" feature flag for the account;
        // without it the container is hidden and no history is loaded.
        if(Utility.Companion.getInstance().isFeatureSupportedOnThisBan("rgSpeedTest")) {
            llSpeedTestContainer.setVisibility(View.VISIBLE);
            checkAndGetLatestSpeedTest();
            // Enabled only when the status is 200 and the device info and its alert list are both
            // present without GATEWAY_COMMUNICATION_ERROR; for example, a 200 with a null alert
            // list still disables the button.
            btnRunSpeedTest.setEnabled((apiStatusCode == HttpURLConnection.HTTP_OK && AppSingleton.getInstance().getAppRefreshDevicesInfo()!=null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getAlerts()!=null && !AppSingleton.getInstance().getAppRefreshDevicesInfo().getAlerts().contains("GATEWAY_COMMUNICATION_ERROR")));
        } else {
            llSpeedTestContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A cached latest speed test is rendered straight away; only when none is cached is a history
     * request made.
     */
    private void checkAndGetLatestSpeedTest() {
        if(AppSingleton.getInstance().getLatestSpeedTest() == null) {
            getLatestSpeedTestHistoryData();
        } else {
            updateSpeedTestHistoryAdapter(AppSingleton.getInstance().getLatestSpeedTest());
        }
    }

    private void getLatestSpeedTestHistoryData() {
        // Any unfinished earlier history request is cancelled so that only the newest request can
        // deliver a result.
        if (historyAsyncTask != null && historyAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            historyAsyncTask.cancel(true);
        }
        historyAsyncTask = null;
        historyAsyncTask = new GetSpeedTestHistoryAsyncTask(this, false);
        new ExecutorTask().executeOnExecutor(historyAsyncTask);
    }

    /**
     * Builds the issue banner and the latest-result rows from AppSingleton; getLatestSpeedTest()
     * must be non-null here because it is dereferenced without a check.
     */
    private void refreshUI() {
        serviceOutage = false;
        if(AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && "ONLINE".equals(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())) {
            llISPIssueMessagingContainer.setVisibility(View.GONE);
        } else {
            llISPIssueMessagingContainer.setVisibility(View.GONE);
            // Pre-install or suspended accounts take precedence over an outage: the outage check
            // runs only when neither account flag is set, and only the outage branch sets
            // serviceOutage.
            if(AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo()!=null && (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItPreInstallAccount() || AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItSuspendedAccount())) {
                llISPIssueMessagingContainer.setVisibility(View.VISIBLE);
                tvISPIssueHeader.setText(R.string.header_286);
                tvISPIssueMessage.setText(R.string.message_353);
                tvRestoreServiceLink.setText(R.string.cta_253);
            } else if(checkOutage()){
                llISPIssueMessagingContainer.setVisibility(View.VISIBLE);
                serviceOutage = true;
                tvISPIssueHeader.setText(R.string.header_287);
                tvISPIssueMessage.setText(R.string.message_354);
                tvRestoreServiceLink.setText(R.string.cta_71);
            }
        }

        // The list is read newest first: index 0 fills the run date, speeds and messaging, and the
        // adapter shows the full list.
        if(AppSingleton.getInstance().getLatestSpeedTest().getSpeedTestInfoArrayList().size() > 0) {
            tvSpeedTestEmptyStateHeader.setVisibility(View.GONE);
            tvSpeedTestEmptyStateMessage.setVisibility(View.GONE);
            llSlowSpeedIssueMessageContainer.setVisibility(View.VISIBLE);
            vSpeedTestHistorySeparator.setVisibility(View.VISIBLE);
            llSpeedTestHistoryHeader.setVisibility(View.VISIBLE);

            SpeedTestInfo speedTestHistory = AppSingleton.getInstance().getLatestSpeedTest().getSpeedTestInfoArrayList().get(0);
            llSpeedTestRunDateContainer.setVisibility(View.VISIBLE);
            Long dateTimeStamp = Long.parseLong(speedTestHistory.getDateTimeStamp());
            if(dateTimeStamp!=null) {
                // The relative date string must contain a comma, because everything from the last
                // comma on is cut off; for example "A, B" becomes "A", and a string without a
                // comma makes substring throw.
                String relativeDateString = Utility.Companion.getInstance().convertEpochTimestampToRelativeDate(dateTimeStamp, "MMM d");
                String strSpeedTestDate = relativeDateString.substring(0, relativeDateString.lastIndexOf(","));
                tvSpeedTestLastRunDate.setText(strSpeedTestDate);
            } else {
                tvSpeedTestLastRunDate.setText("-");
            }
            if(speedTestHistory.getDownloadSpeed()!=null) {
                // Integer division truncates, so a download speed of 42500 gives 42, which falls
                // in the over-25 band; 999 gives 0, which hides the messaging.
                downloadSpeedMbps = (speedTestHistory.getDownloadSpeed().intValue()/1000);
                tvSpeedTestDownloadSpeed.setText(Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(speedTestHistory.getDownloadSpeed().doubleValue()));
            } else {
                tvSpeedTestDownloadSpeed.setText(getString(R.string.generic_hypen));
            }
            if(speedTestHistory.getUploadSpeed()!=null) {
                tvSpeedTestUploadSpeed.setText(Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(speedTestHistory.getUploadSpeed().doubleValue()));
            } else {
                tvSpeedTestUploadSpeed.setText(getString(R.string.generic_hypen));
            }

            // Bands are checked from the top: above 50, then 26 to 50, then 11 to 25, and finally
            // 1 to 10 in the else branch.
            if(downloadSpeedMbps > 0) {
                llSpeedTestDownloadSpeedMessagingContainer.setVisibility(View.VISIBLE);
                if(downloadSpeedMbps > 50) {
                    tvSpeedTestDownloadSpeedMessage1.setText(getString(R.string.message_347));
                    tvSpeedTestDownloadSpeedMessage2.setText(getString(R.string.message_348));
                    tvSpeedTestDownloadSpeedMessage3.setText(getString(R.string.message_349));
                } else if(downloadSpeedMbps > 25) {
                    tvSpeedTestDownloadSpeedMessage1.setText(getString(R.string.message_349));
                    tvSpeedTestDownloadSpeedMessage2.setText(getString(R.string.message_346));
                    tvSpeedTestDownloadSpeedMessage3.setText(getString(R.string.message_345));
                } else if(downloadSpeedMbps <= 25 && downloadSpeedMbps > 10){
                    tvSpeedTestDownloadSpeedMessage1.setText(getString(R.string.message_379));
                    tvSpeedTestDownloadSpeedMessage2.setText(getString(R.string.message_344));
                    tvSpeedTestDownloadSpeedMessage3.setText(getString(R.string.message_345));
                } else {
                    tvSpeedTestDownloadSpeedMessage1.setText(getString(R.string.message_341));
                    tvSpeedTestDownloadSpeedMessage2.setText(getString(R.string.message_342));
                    tvSpeedTestDownloadSpeedMessage3.setText(getString(R.string.message_343));
                }
            } else {
                llSpeedTestDownloadSpeedMessagingContainer.setVisibility(View.GONE);
            }
        } else {
            tvSpeedTestEmptyStateHeader.setVisibility(View.VISIBLE);
            tvSpeedTestEmptyStateMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true as soon as any For You card has the ID "OUTAGE", ignoring case; it returns
     * false when the cards object is null or no card matches.
     */
    private boolean checkOutage() {
        if(AppSingleton.getInstance().getForYouCardsAPIPojo() != null) {
            ArrayList<ForYouCardInfo> forYouCardInfoArrayList = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList();
            for(ForYouCardInfo forYouCardInfo: forYouCardInfoArrayList) {
                if("OUTAGE".equalsIgnoreCase(forYouCardInfo.getCardId())) {
                    return true;
                }
            }
        }

        return false;

    }

    @Override
    public void onCallbackSpeedTestHistoryPreExecute() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches the three clickable views registered in onCreateView; the info icon has its
        // own listener.
        switch(v.getId()) {
            case(R.id.btnRunSpeedTest):
                runSpeedTest();
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetRunSpeedTest", "", "", "");
                break;
            case(R.id.tvVirtualAssistantLink):
                // Navigation to the assistant happens only when the auth info has an enabled
                // assistant, but the audit tag is sent either way.
                if(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant()!=null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled()) {
                    mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", "Speed Test Launch", null);
                }
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetLetsFixThat", "", "", "");
                break;
            case(R.id.tvFixLink):
                // serviceOutage, set during the last refreshUI, picks between the outage info
                // dialog and the external restore page.
                if(serviceOutage) {
                    InformationalDialogFragment dialogFragment = InformationalDialogFragment.newInstance(R.layout.dialog_service_outage_info, null);
                    dialogFragment.setShowsDialog(true);
                    dialogFragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), "");
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetOutageLearnMore", "", "", "");
                } else {
                    openUrlInBrowser(restoreServiceExternalLink);
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "internetSuspendedRestoreService", "", "", "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The download task's start switches the section into its loading state, which hides the
     * results and the run button until a result or an error resets it.
     */
    @Override
    public void onPreExecuteSpeedTestDownloadResultTask() {
        if (isVisible()) {
            resetUI(true, false);
        }
    }

    @Override
    public void onPostExecuteSpeedTestDownloadResultTask(SpeedTestDownloadInfo speedTestDownloadInfo) {
        if(isVisible()) {
            if(speedTestDownloadInfo!=null) {
                switch (speedTestDownloadInfo.getStatusCode()) {
                    case (HttpURLConnection.HTTP_OK):
                        if (speedTestDownloadInfo.getDownloadSpeed() != null) {
                            tvSpeedTestDownloadSpeed.setText(Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(speedTestDownloadInfo.getDownloadSpeed().doubleValue()));
                        } else {
                            tvSpeedTestDownloadSpeed.setText(getString(R.string.generic_hypen));
                        }
                        // On download success the upload task is chained next and given the
                        // download speed as a string, or an empty string when none was returned;
                        // any unfinished previous upload is cancelled first.
                        if (uploadSpeedAsyncTask != null && uploadSpeedAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                            uploadSpeedAsyncTask.cancel(true);

                        }
                        uploadSpeedAsyncTask = null;
                        uploadSpeedAsyncTask = new GetSpeedTestUploadResultsAsyncTask(this);
                        new ExecutorTask().executeOnExecutor(uploadSpeedAsyncTask, speedTestDownloadInfo.getDownloadSpeed() != null ? speedTestDownloadInfo.getDownloadSpeed().toString() : "");
                        AppSingleton.getInstance().feedBackEvent = true;
                        break;
                    case (423):
                        showSpeedTestErrorFragment(SPEED_TEST_IN_PROGRESS);
                        break;
                    case (429):
                        showSpeedTestErrorFragment(SPEED_TEST_MAXED_OUT);
                        break;
                    case (509):
                        showSpeedTestErrorFragment(SPEED_TEST_SERVER_LOAD);
                        break;
                    default:
                        showSpeedTestErrorFragment(SPEED_TEST_GENERIC_ERROR);
                        break;
                }
            } else {
                showSpeedTestErrorFragment(SPEED_TEST_TIMED_OUT);
            }
        }


    }

    @Override
    public void onPreExecuteSpeedTestUploadResultTask() {
        if(isVisible()) {
            tvSpeedTestInProgressMessage.setText(getString(R.string.message_352));
            if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                tvSpeedTestInProgressMessage.announceForAccessibility(getString(R.string.message_352));
            }
        }
    }

    @Override
    public void onPostExecuteSpeedTestUploadResultTask(SpeedTestUploadInfo speedTestUploadInfo) {
        if(isVisible()) {
            if(speedTestUploadInfo!=null) {
                switch (speedTestUploadInfo.getStatusCode()) {
                    case (HttpURLConnection.HTTP_OK):
                        // Upload success promotes the interim results kept in AppSingleton to the
                        // final results and clears the interim slot, so the rating check below
                        // reads this run's data.
                        AppSingleton.getInstance().setSpeedTestInfoResults(AppSingleton.getInstance().getSpeedTestInfoWrapperInterimResults());
                        AppSingleton.getInstance().setSpeedTestInfoWrapperInterimResults(null);
                        if (speedTestUploadInfo.getUploadSpeed() != null) {
                            tvSpeedTestUploadSpeed.setText(Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(speedTestUploadInfo.getUploadSpeed().doubleValue()));
                        } else {
                            tvSpeedTestUploadSpeed.setText(getString(R.string.generic_hypen));
                        }
                        // Restores the results layout, then refetches history so the new run
                        // appears in the list and refreshUI redraws from it.
                        resetUI(false, false);
                        getLatestSpeedTestHistoryData();
                        if(AppSingleton.getInstance().shouldReturnToAssistant() &&  AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant()!=null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled()) {
                            // A download rating of "1" is reported to the assistant as "bad"; any
                            // other rating counts as "good".
                            if("1".equals(AppSingleton.getInstance().getSpeedTestInfoResults().getSpeedTestDownloadInfo().getDownloadRating())) {
                                Utility.Companion.getInstance().checkIfReturnToAssistant(mListener, "bad", "FRAGMENT_TAG_ISP_DETAILS");
                            } else {
                                Utility.Companion.getInstance().checkIfReturnToAssistant(mListener, "good", "FRAGMENT_TAG_ISP_DETAILS");
                            }
                        }
                        break;
                    case (423):
                        showSpeedTestErrorFragment(SPEED_TEST_IN_PROGRESS);
                        break;
                    case (429):
                        showSpeedTestErrorFragment(SPEED_TEST_MAXED_OUT);
                        break;
                    case (509):
                        showSpeedTestErrorFragment(SPEED_TEST_SERVER_LOAD);
                        break;
                    default:
                        showSpeedTestErrorFragment(SPEED_TEST_GENERIC_ERROR);
                        break;
                }
            } else {
                showSpeedTestErrorFragment(SPEED_TEST_TIMED_OUT);
            }
        }

    }

    /**
     * Three states: showLoading shows the spinner and dashes and hides everything else, including
     * the run button; otherwise the spinner goes away and showEmptyState picks the empty message
     * or the history layout, and the run button comes back in both cases.
     */
    private void resetUI(boolean showLoading, boolean showEmptyState) {
        if(showLoading) {
            lavSpeedTestInProgressSpinner.setVisibility(View.VISIBLE);
            tvSpeedTestInProgressMessage.setVisibility(View.VISIBLE);
            tvSpeedTestInProgressMessage.setText(getString(R.string.message_351));
            if(AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                Handler handler = new Handler();
                // The 200 ms delay lets the message become visible before it is made focusable and
                // a focus event is sent for the screen reader.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvSpeedTestInProgressMessage.setFocusable(true);
                        tvSpeedTestInProgressMessage.sendAccessibilityEvent( AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                }, 200);
            }
            tvSpeedTestDownloadSpeed.setText(getString(R.string.generic_hypen));
            tvSpeedTestUploadSpeed.setText(getString(R.string.generic_hypen));
            tvSpeedTestEmptyStateHeader.setVisibility(View.GONE);
            tvSpeedTestEmptyStateMessage.setVisibility(View.GONE);
            vSpeedTestHistorySeparator.setVisibility(View.GONE);
            llSpeedTestHistoryHeader.setVisibility(View.GONE);
            lvSpeedTestHistory.setVisibility(View.GONE);
            llSpeedTestDownloadSpeedMessagingContainer.setVisibility(View.GONE);
            llSlowSpeedIssueMessageContainer.setVisibility(View.GONE);
            btnRunSpeedTest.setVisibility(View.GONE);
        } else {
            lavSpeedTestInProgressSpinner.setVisibility(View.GONE);
            tvSpeedTestInProgressMessage.setVisibility(View.GONE);
            if(showEmptyState) {
                tvSpeedTestEmptyStateHeader.setVisibility(View.VISIBLE);
                tvSpeedTestEmptyStateMessage.setVisibility(View.VISIBLE);
                vSpeedTestHistorySeparator.setVisibility(View.GONE);
                llSpeedTestHistoryHeader.setVisibility(View.GONE);
                lvSpeedTestHistory.setVisibility(View.GONE);
                llSpeedTestDownloadSpeedMessagingContainer.setVisibility(View.GONE);
                llSlowSpeedIssueMessageContainer.setVisibility(View.GONE);
            } else {
                tvSpeedTestEmptyStateHeader.setVisibility(View.GONE);
                tvSpeedTestEmptyStateMessage.setVisibility(View.GONE);
                vSpeedTestHistorySeparator.setVisibility(View.VISIBLE);
                llSpeedTestHistoryHeader.setVisibility(View.VISIBLE);
                lvSpeedTestHistory.setVisibility(View.VISIBLE);
                llSpeedTestDownloadSpeedMessagingContainer.setVisibility(View.VISIBLE);
                llSlowSpeedIssueMessageContainer.setVisibility(View.VISIBLE);
            }
            btnRunSpeedTest.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Resets to the empty state, then either hands a "failed" result back to an enabled assistant
     * when a return is pending, or offers the retry dialog; it does nothing while the fragment is
     * hidden.
     */
    private void showSpeedTestErrorFragment(String errorType) {
        if(isVisible()) {
            resetUI(false, true);
            if (AppSingleton.getInstance().shouldReturnToAssistant() && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant()!=null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled()) {
                Utility.Companion.getInstance().checkIfReturnToAssistant(mListener, "failed", "FRAGMENT_TAG_ISP_DETAILS");
            }else {
                showSpeedTestErrorDialog();
            }
        }
    }

    @Override
    public void onCallbackSpeedTestHistoryPostExecute(SpeedTestHistoryPojo speedTestHistoryPojo) {
        if (isVisible()) {
            updateSpeedTestHistoryAdapter(speedTestHistoryPojo);
        }
    }

    /**
     * The argument only gates the update: it must be non-null and non-empty, and the adapter is
     * then built from AppSingleton's latest speed test list before refreshUI redraws the summary
     * rows.
     */
    private void updateSpeedTestHistoryAdapter(SpeedTestHistoryPojo speedTestHistoryPojo) {
        if(speedTestHistoryPojo != null && speedTestHistoryPojo.getSpeedTestInfoArrayList().size() > 0) {
            SpeedTestHistoryListAdapter adapter = new SpeedTestHistoryListAdapter(getContext(), AppSingleton.getInstance().getLatestSpeedTest().getSpeedTestInfoArrayList());
            lvSpeedTestHistory.setAdapter(adapter);

            refreshUI();
        }
    }

    /**
     * The dialog can't be dismissed by back or outside touch, so the user must choose: the
     * negative button just closes it, and the positive button starts a new test and then closes
     * it.
     */
    private void showSpeedTestErrorDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_speed_test_error, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        Button btnDialogNegative = view.findViewById(R.id.btnDialogNegative);
        btnDialogNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        Button btnDialogPositive = view.findViewById(R.id.btnDialogPositive);
        btnDialogPositive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                runSpeedTest();
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void runSpeedTest() {
        // Marks that a test ran this session, cancels any unfinished download task, and starts a
        // new download task, which drives the rest of the chain through its callbacks.
        AppSingleton.getInstance().setSpeedTestRunThisSession(true);
        if (downloadSpeedAsyncTask != null && downloadSpeedAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            downloadSpeedAsyncTask.cancel(true);
        }
        downloadSpeedAsyncTask = null;
        downloadSpeedAsyncTask = new GetSpeedTestDownloadResultsAsyncTask(this);
        new ExecutorTask().executeOnExecutor(downloadSpeedAsyncTask);
    }

    private void openUrlInBrowser(String extUrl) {
        // Hands the URL to whichever activity handles ACTION_VIEW for it; startActivity throws if
        // no app can open it.
        Uri uri = Uri.parse(extUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

}
