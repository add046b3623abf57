/*
 * Runs a two-stage speed test and then opens a results screen. The RG stage starts a
 * download-results task, and on a 200 reply starts an upload-results task. When that finishes, the
 * code either goes straight to results or, on a matching Wi-Fi, loads a web page in a WebView. The
 * page reports device download, upload and latency through a script proxy into onMessage, which
 * fills deviceSpeedTestInfo, retries failed runs and posts the final device result in the
 * background. rgSpeedTestInfo, deviceSpeedTestInfo, the two first-message counters and the task
 * references are shared by these callbacks, and onDetach cancels the tasks and destroys the
 * WebView.
 */
package com.att.shm.fragments.speedtest;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.DeviceSpeedTestInfo;
import com.att.newco.core.pojo.SpeedTestDownloadInfo;
import com.att.newco.core.pojo.SpeedTestHistoryPojo;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.newco.core.pojo.SpeedTestUploadInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.asynctasks.GetSpeedTestDownloadResultsAsyncTask;
import com.att.shm.asynctasks.GetSpeedTestHistoryAsyncTask;
import com.att.shm.asynctasks.GetSpeedTestUploadResultsAsyncTask;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

import timber.log.Timber;

public class SpeedTestProgressFragment extends BaseFragment implements DeviceSpeedTestJavaWebScriptProxy.OnDeviceSpeedTestMessage,
        GetSpeedTestDownloadResultsAsyncTask.ISpeedTestDownloadResultCallBack, GetSpeedTestUploadResultsAsyncTask.ISpeedTestUploadResultCallBack,
        GetSpeedTestHistoryAsyncTask.ISpeedTestHistoryCallBack, View.OnClickListener {

    /**
     * Bundle key for the single string argument, which onCreate reads into mParamReturnToVADelay.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Asset names given to the Lottie view's setAnimation, one per stage and direction.
     */
    private static final String SPEED_TEST_RG_DOWNLOAD_LOTTIE_JSON = "speed_test_rg_download.json";
    private static final String SPEED_TEST_RG_UPLOAD_LOTTIE_JSON = "speed_test_rg_upload.json";
    private static final String SPEED_TEST_DEVICE_DOWNLOAD_LOTTIE_JSON = "speed_test_device_download.json";
    private static final String SPEED_TEST_DEVICE_UPLOAD_LOTTIE_JSON = "speed_test_device_upload.json";
    /**
     * Error keys chosen from the status code of a failed RG task reply or from a null reply.
     */
    private static final String SPEED_TEST_GENERIC_ERROR = "SPEED_TEST_GENERIC_ERROR";
    private static final String SPEED_TEST_SERVER_LOAD = "SPEED_TEST_SERVER_LOAD";
    private static final String SPEED_TEST_IN_PROGRESS = "SPEED_TEST_IN_PROGRESS";
    private static final String SPEED_TEST_MAXED_OUT = "SPEED_TEST_MAXED_OUT";
    private static final String SPEED_TEST_TIMED_OUT = "SPEED_TEST_TIMED_OUT";
    /**
     * Used both as substrings tested against raw web page messages in onMessage and as JSON keys
     * read from them.
     */
    private static final String ERROR = "error";
    private static final String DOWNLOAD = "download";
    private static final String UPLOAD = "upload";
    private static final String SPEED = "speed";
    private static final String LATENCY = "latency";
    /**
     * Pause after the last result before the results screen is pushed; delayAndSendToResultsPage
     * checks visibility again after it.
     */
    private static final int NAVIGATE_SPEED_TEST_RESULTS_DELAY_MILLIS = 4000;
    /**
     * Each device test retry waits this long, so 10 retries wait at least 20 seconds in total.
     */
    private static final int DEVICE_SPEED_TEST_DELAY_MILLIS = 2000;
    /**
     * Upper bound on device test retries; the 11th error message goes to the give-up branch of
     * retryDeviceSpeedTest.
     */
    private static final int MAX_DEVICE_SPEED_TEST_RETRY_ATTEMPTS = 10;
    private TextView tvYourHomeHeader, tvPreHeader, tvRGDownloadSpeed, tvRGUploadSpeed, tvDeviceDownloadSpeed,
        tvDeviceUploadSpeed, tvSpeedTestErrorHeader;
    private WebView mWebViewDeviceSpeedTest;
    private OnFragmentInteractionListener mListener;
    private OnChatFragmentInteractions mChatListener;
    private LottieAnimationView lavGlobe;
    private ImageView ivPlaceholderLottieAnimationView;
    private LinearLayout llTestingSpeedToHeader, llErrorContainer, llTryAgainButtonContainer;
    private ConstraintLayout clContainer;
    private ButtonComponent btnTryAgain;
    private BaseActivity activity;
    private String mParamReturnToVADelay;
    /**
     * Number of device test retries already scheduled; refreshUI does not reset it.
     */
    private int countDeviceSpeedTestTry = 0;
    /**
     * Holds the RG download and upload speeds and is passed to the results fragment in
     * navigateToResultsPage.
     */
    private SpeedTestInfo rgSpeedTestInfo = new SpeedTestInfo();
    /**
     * Built up from web page messages and from the RG upload reply id; it is also filled and
     * posted by PostDeviceSpeedTestData.
     */
    private SpeedTestInfo deviceSpeedTestInfo = new SpeedTestInfo();
    /**
     * Zero until the first download or upload message of a device run, so the stage animation and
     * announcement happen once per run; retries and refreshUI set both back to zero.
     */
    private int downloadCounter = 0;
    private int uploadCounter = 0;
    /**
     * Task references are kept so that a new run can cancel one still running and onDetach can
     * cancel all three.
     */
    private GetSpeedTestDownloadResultsAsyncTask downloadSpeedAsyncTask;
    private GetSpeedTestUploadResultsAsyncTask uploadSpeedAsyncTask;
    private GetSpeedTestHistoryAsyncTask historyAsyncTask;

    public SpeedTestProgressFragment() {
        // Required empty public constructor
    }

    /**
     * Stores param1 in the arguments bundle so it survives fragment re-creation; onCreate reads it
     * back.
     */
    public static SpeedTestProgressFragment newInstance(String param1) {
        SpeedTestProgressFragment fragment = new SpeedTestProgressFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            mParamReturnToVADelay = getArguments().getString(ARG_PARAM1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout, binds the views, starts with the progress container shown and the
        // error and try-again containers hidden, and wires the close and try-again buttons.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_speed_test_progress, container, false);
        lavGlobe = rootView.findViewById(R.id.lavGlobe);
        ivPlaceholderLottieAnimationView = rootView.findViewById(R.id.ivPlaceholderLottieAnimationView);
        llTestingSpeedToHeader = rootView.findViewById(R.id.llTestingSpeedToHeader);
        tvYourHomeHeader = rootView.findViewById(R.id.tvYourHomeHeader);
        tvPreHeader = rootView.findViewById(R.id.tvTestingSpeedToHeader);
        tvRGDownloadSpeed = rootView.findViewById(R.id.tvRGDownloadSpeed);
        tvRGUploadSpeed = rootView.findViewById(R.id.tvRGUploadSpeed);
        tvDeviceDownloadSpeed = rootView.findViewById(R.id.tvDeviceDownloadSpeed);
        tvDeviceUploadSpeed = rootView.findViewById(R.id.tvDeviceUploadSpeed);
        View ivCardClose = rootView.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this branch and shouldPostResultToVA use the same three-part test: the
                // singleton's return flag is set, and the assistant entry exists and is enabled.
                if(AppSingleton.getInstance().shouldReturnToAssistant() && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled()) {
                    // The flag is cleared before navigating, so a later close does not route back
                    // to the assistant again.
                    AppSingleton.getInstance().setShouldReturnToAssistant(false);
                    removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("FRAGMENT_TAG_SPEED_TEST_PROGRESS", 1, "FRAGMENT_TAG_ASSISTANT", null);
                } else {
                    removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_SPEED_TEST_PROGRESS");
                }
            }
        });
        clContainer = rootView.findViewById(R.id.clContainer);
        clContainer.setVisibility(View.VISIBLE);
        llErrorContainer = rootView.findViewById(R.id.llErrorContainer);
        tvSpeedTestErrorHeader = rootView.findViewById(R.id.tvSpeedTestErrorHeader);
        llErrorContainer.setVisibility(View.GONE);
        llTryAgainButtonContainer = rootView.findViewById(R.id.llTryAgainButtonContainer);
        btnTryAgain = rootView.findViewById(R.id.btnTryAgain);
        // Try again first resets the labels, counters and animation, then starts a new RG download
        // task, then sends an audit tag.
        btnTryAgain.setOnClickListener(view -> {
            refreshUI();
            runRGSpeedTest();
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgSpeedTestFailTryAgain", "", "", "");
        });
        llTryAgainButtonContainer.setVisibility(View.GONE);
        mWebViewDeviceSpeedTest = rootView.findViewById(R.id.webViewDeviceSpeedTest);
        // Setting a listener makes the root view clickable, so taps on it are consumed here; the
        // onClick handler is empty.
        rootView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The test starts as soon as the view exists, because initAndStartRGSpeedTest needs the
        // WebView bound in onCreateView.
        initAndStartRGSpeedTest();
    }

    /**
     * Configures the WebView for the later device test, then starts the RG test; the WebView is
     * not loaded until the RG upload succeeds on a matching Wi-Fi.
     */
    private void initAndStartRGSpeedTest() {
        mWebViewDeviceSpeedTest.setBackgroundColor(Color.TRANSPARENT);
        // JavaScript must be on because onPageFinished calls the page's startSpeedTest function
        // and the page reports back through the script interface.
        mWebViewDeviceSpeedTest.getSettings().setJavaScriptEnabled(true);
        mWebViewDeviceSpeedTest.getSettings().setAllowFileAccess(false);
        mWebViewDeviceSpeedTest.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Exposes a proxy under the name androidScriptProxy; the proxy is given this fragment as
        // its message target, so page messages arrive in onMessage.
        mWebViewDeviceSpeedTest.addJavascriptInterface(new DeviceSpeedTestJavaWebScriptProxy(this), "androidScriptProxy");
        // Clearing cache and history makes each load fetch the page again.
        mWebViewDeviceSpeedTest.clearCache(true);
        mWebViewDeviceSpeedTest.clearHistory();
        mWebViewDeviceSpeedTest.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The page's test is only started while the fragment is visible, so a page that
                // finishes loading after the user has left starts nothing.
                if(isVisible()) {
                    mWebViewDeviceSpeedTest.loadUrl("javascript:startSpeedTest()");
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Codes other than ERROR_UNKNOWN become a string that starts with "error", so
                // onMessage sends it down the failure and retry path.
                if(error.getErrorCode() != WebViewClient.ERROR_UNKNOWN) {
                    onMessage(ERROR+error.getDescription());
                }
            }
        });
        runRGSpeedTest();
        // The auto-start flag is consumed here so the feature does not start itself again on a
        // later visit.
        if(AppSingleton.getInstance().shouldAutoStartFeature()) {
            AppSingleton.getInstance().setShouldAutoStartFeature(false);
        }
    }

    /**
     * Posting to the WebView runs the header update and page load on the WebView's thread; the
     * call does nothing once the fragment is hidden or after stopWebViewTask has nulled the
     * WebView.
     */
    private void runDeviceSpeedTest() {
        if(isVisible() && mWebViewDeviceSpeedTest != null) {
            mWebViewDeviceSpeedTest.post(new Runnable() {
                @Override
                public void run() {
                    updateDeviceName();
                    loadSpeedTestURL();
                }
            });
        }
    }

    /**
     * The page URL comes from a string resource; loading it leads to onPageFinished, which starts
     * the test inside the page.
     */
    private void loadSpeedTestURL() {
        String speedTestURL = App.getAppContext().getString(R.string.PROD_SPEED_TEST_URL);
        if(isVisible() && mWebViewDeviceSpeedTest != null) {
            mWebViewDeviceSpeedTest.loadUrl(speedTestURL);
        }
    }

    /**
     * Looks up this device by MAC among the refreshed device list, which may be null, and picks
     * the header text in order: display name, then the mapped type unless the type is OTHER in any
     * case, then a generic label. For example, a device with an empty name and type "other" gets
     * the generic label.
     */
    private void updateDeviceName() {
        ArrayList<AppRefreshDevicesPojo> appRefreshDevicesList = null;
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null) {
            appRefreshDevicesList = AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices();
        }
        AppRefreshDevicesPojo appRefreshDevicesPojo = Utility.Companion.getInstance().getDeviceWithMAC(appRefreshDevicesList, Utility.Companion.getInstance().getMacAddress(App.getAppContext(), appRefreshDevicesList));
        if(appRefreshDevicesPojo != null) {
            if(!StringUtils.isEmpty(appRefreshDevicesPojo.getDisplayName())) {
                tvYourHomeHeader.setText(appRefreshDevicesPojo.getDisplayName());
            } else if(!StringUtils.isEmpty(appRefreshDevicesPojo.getType()) && !"OTHER".equalsIgnoreCase(appRefreshDevicesPojo.getType())) {
                tvYourHomeHeader.setText(Utility.Companion.getInstance().getDeviceType(appRefreshDevicesPojo.getType()));
            } else {
                tvYourHomeHeader.setText(getString(R.string.speed_test_this_device));
            }
        } else {
            tvYourHomeHeader.setText(getString(R.string.speed_test_this_device));
        }
    }

    @Override
    public void onMessage(String message) {
        try {
            // A null message counts as a failure; the null check comes first so contains is never
            // called on null.
            if (null == message || message.contains(ERROR)) {
                sendAuditTagForDeviceSpeedTestFailure(message);
                retryDeviceSpeedTest();
            } else if (message.contains(DOWNLOAD)) {
                // Only the first download message of a run switches the animation and makes the
                // announcement; later ones only update the label.
                if(downloadCounter == 0) {
                    downloadCounter++;
                    startAnimation(SPEED_TEST_DEVICE_DOWNLOAD_LOTTIE_JSON);
                    if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext()) && App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(llTestingSpeedToHeader), String.format(getString(R.string.cd_speed_test_download_speed_device), tvYourHomeHeader.getText().toString()), 0, false, true);
                    }
                }
                // Each download message must be JSON with a "speed" string; parsing happens off
                // the UI thread, and the label is set through runOnUiThread because views must be
                // touched there.
                JSONObject jsonObject = new JSONObject(message);
                String dlValue = jsonObject.getString(SPEED);
                if(App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                    App.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvDeviceDownloadSpeed.setText(Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(Double.valueOf(dlValue)));
                        }
                    });
                }
                // A message whose text contains "true" is taken as the final download value and
                // stored as a double, for example "42.5" becomes 42.5.
                if (message.contains("true")) {
                    deviceSpeedTestInfo.setDownloadSpeed(Double.valueOf(dlValue));
                    if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext()) && App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvDeviceDownloadSpeed), String.format(getString(R.string.cd_speed_test_download_speed_device_value), tvYourHomeHeader.getText().toString(), tvDeviceDownloadSpeed.getText().toString()), 0, false, true);
                    }
                }
            } else if (message.contains(UPLOAD)) {
                if(uploadCounter == 0) {
                    uploadCounter++;
                    if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext()) && App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(llTestingSpeedToHeader), String.format(getString(R.string.cd_speed_test_upload_speed_device), tvYourHomeHeader.getText().toString()), 0, false, true);
                    }
                    startAnimation(SPEED_TEST_DEVICE_UPLOAD_LOTTIE_JSON);
                }
                JSONObject jsonObject = new JSONObject(message);
                String ulValue = jsonObject.getString(SPEED);
                if(App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                    App.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvDeviceUploadSpeed.setText(Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(Double.valueOf(ulValue)));
                        }
                    });
                }
                // The final upload value ends the device test: it sends an audit tag, stores the
                // speed, shows the complete drawable, and posts the result on a background
                // executor, whose onPostExecute goes on to the results screen.
                if (message.contains("true")) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deviceSpeedTestSuccess", "", "", "");
                    deviceSpeedTestInfo.setUploadSpeed(Double.valueOf(ulValue));
                    stopAnimation(R.drawable.vector_speed_test_complete);
                    if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext()) && App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvDeviceUploadSpeed), String.format(getString(R.string.cd_speed_test_upload_speed_device_value), tvYourHomeHeader.getText().toString(), tvDeviceUploadSpeed.getText().toString()), 0, false, true);
                    }
                    PostDeviceSpeedTestData postDeviceSpeedTestData = new PostDeviceSpeedTestData();
                    ExecutorTask executorTask = new ExecutorTask();
                    executorTask.executeOnExecutor(postDeviceSpeedTestData);
                }
            } else if(message.contains(LATENCY)){
                // Latency is stored only from a final message, and as the string read from the
                // "latency" key.
                if(message.contains("true")) {
                    JSONObject jsonObject = new JSONObject(message);
                    String latencyValue = jsonObject.getString(LATENCY);
                    deviceSpeedTestInfo.setLatency(latencyValue);
                }
            }
        } catch (Exception e) {
            Timber.tag(TAG).e("SpeedTestProgressFragment:onMessage::Exception : "+e.getMessage());
        }
    }

    /**
     * Reads the "error" field from a JSON failure message for the audit tag; an empty value is
     * sent as an empty string, and a message that is not JSON is only logged.
     */
    private void sendAuditTagForDeviceSpeedTestFailure(String failureMessage) {
        try {
            JSONObject jsonObject = new JSONObject(failureMessage);
            String messageValue = jsonObject.getString(ERROR);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deviceSpeedTestFail", "", StringUtils.isEmpty(messageValue)?"":messageValue, "");
        } catch (Exception e) {
            Timber.tag(TAG).e("SpeedTestProgressFragment:sendAuditTagForDeviceSpeedTestFailure::Exception : "+e.getMessage());
        }
    }

    /**
     * Schedules another run after 2 seconds while fewer than 10 retries have been made, resetting
     * the first-message counters so the next run animates and announces again.
     */
    private void retryDeviceSpeedTest() {
        if(countDeviceSpeedTestTry < MAX_DEVICE_SPEED_TEST_RETRY_ATTEMPTS) {
            downloadCounter = 0; uploadCounter = 0;
            countDeviceSpeedTestTry++;
            Handler handler = new Handler();
            handler.postDelayed(() -> runDeviceSpeedTest(), DEVICE_SPEED_TEST_DELAY_MILLIS);
        } else {
            // After the last retry, a run that already stored a download speed goes to results
            // with that partial device info; otherwise the error screen is shown.
            if(deviceSpeedTestInfo != null && deviceSpeedTestInfo.getDownloadSpeedDouble() != null) {
                mWebViewDeviceSpeedTest.post(new Runnable() {
                    @Override
                    public void run() {
                        // The WebView can be nulled by onDetach before this posted block runs, so
                        // the block stops early in that case.
                        if(mWebViewDeviceSpeedTest == null) {
                            return;
                        }
                        mWebViewDeviceSpeedTest.clearCache(true);
                        mWebViewDeviceSpeedTest.clearHistory();
                        mWebViewDeviceSpeedTest.removeAllViews();
                        mWebViewDeviceSpeedTest.destroy();
                        stopAnimation(R.drawable.vector_speed_test_solid_line_globe_home);
                        shouldPostResultToVA("Speed Test Launch");
                        delayAndSendToResultsPage(deviceSpeedTestInfo);
                    }
                });
            } else {
                if(App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                    App.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showSpeedTestErrorUI();
                        }
                    });
                }
            }
        }
    }

    /**
     * Replaces the globe animation with the given asset on the UI thread; nothing happens if the
     * host activity is gone, the fragment is hidden or the view was released in onDetach.
     */
    private void startAnimation(String jsonName) {
        if(App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
            App.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isVisible() && lavGlobe != null) {
                        lavGlobe.pauseAnimation();
                        lavGlobe.setAnimation(jsonName);
                        lavGlobe.playAnimation();
                    }
                }
            });
        }
    }

    /**
     * Stops and hides the Lottie view and shows the given static drawable in the placeholder image
     * instead.
     */
    private void stopAnimation(int imageResourceId) {
        if(App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
            App.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isVisible() && lavGlobe != null) {
                        lavGlobe.removeAllAnimatorListeners();
                        lavGlobe.cancelAnimation();
                        lavGlobe.setRepeatCount(0);
                        lavGlobe.setVisibility(View.GONE);
                        ivPlaceholderLottieAnimationView.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), imageResourceId));
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is announced on every resume, including a return from another screen.
        readOutForAccessibility();
    }

    private void readOutForAccessibility() {
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(),
                Collections.singletonList(llTestingSpeedToHeader), getString(R.string.cd_speed_test_download_speed_home), 200);
    }

    /**
     * Marks that a speed test ran this session, cancels any unfinished download task so only one
     * reply arrives, and starts a new one; its reply comes back in
     * onPostExecuteSpeedTestDownloadResultTask.
     */
    private void runRGSpeedTest() {
        AppSingleton.getInstance().setSpeedTestRunThisSession(true);
        if(downloadSpeedAsyncTask != null && downloadSpeedAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            downloadSpeedAsyncTask.cancel(true);
        }
        downloadSpeedAsyncTask = null;
        downloadSpeedAsyncTask = new GetSpeedTestDownloadResultsAsyncTask(this);
        ExecutorTask executorTask = new ExecutorTask();
        executorTask.executeOnExecutor(downloadSpeedAsyncTask);
    }

    @Override
    public void onPreExecuteSpeedTestDownloadResultTask() {

    }

    @Override
    public void onPostExecuteSpeedTestDownloadResultTask(SpeedTestDownloadInfo response) {
        // Replies that arrive after the fragment is hidden are ignored. A null reply is treated as
        // a timeout, and any status other than 200 selects an error key and shows the error
        // screen.
        if(isVisible()) {
            if (response == null) {
                showSpeedTestErrorFragment(SPEED_TEST_TIMED_OUT);
                return;
            }
            switch (response.getStatusCode()) {
                case 200:
                    if (null != response.getDownloadSpeed()) {
                        // The label and the stored value both keep the fraction. For example,
                        // 94.7 is stored as 94.7 and the text is built from 94.7.
                        tvRGDownloadSpeed.setText(Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(response.getDownloadSpeed().doubleValue()));
                        rgSpeedTestInfo.setDownloadSpeed(response.getDownloadSpeed().doubleValue());
                        // The spoken description is built from the label text just set, so it must
                        // run after the setText above.
                        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvRGDownloadSpeed), String.format(getString(R.string.cd_speed_test_download_speed_home_value), tvRGDownloadSpeed.getText().toString()), 0, false, true);
                    } else {
                        tvRGDownloadSpeed.setText(getString(R.string.speed_test_empty_state_speed_value));
                    }
                    // The upload task only starts after a 200 download reply, and gets the
                    // download speed as a string, or an empty string when none came back.
                    if(uploadSpeedAsyncTask != null && uploadSpeedAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                        uploadSpeedAsyncTask.cancel(true);
                    }
                    uploadSpeedAsyncTask = null;
                    uploadSpeedAsyncTask = new GetSpeedTestUploadResultsAsyncTask(this);
                    ExecutorTask executorTask = new ExecutorTask();
                    executorTask.executeOnExecutor(uploadSpeedAsyncTask, response.getDownloadSpeed() != null ? response.getDownloadSpeed().toString() : "");
                    break;
                // 429, 423 and 509 each map to their own key; every other non-200 code uses the
                // generic key.
                case 429:
                    showSpeedTestErrorFragment(SPEED_TEST_MAXED_OUT);
                    break;
                case 423:
                    showSpeedTestErrorFragment(SPEED_TEST_IN_PROGRESS);
                    break;
                case 509:
                    showSpeedTestErrorFragment(SPEED_TEST_SERVER_LOAD);
                    break;
                default:
                    showSpeedTestErrorFragment(SPEED_TEST_GENERIC_ERROR);
                    break;
            }
        }
    }

    /**
     * Only acts while visible: it sends the failure audit tag, tells the assistant "failed" when
     * returning to it, and swaps to the error layout.
     */
    private void showSpeedTestErrorFragment(String errorKey) {
        if(isVisible()) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgSpeedTestFail", "", "", "");
            shouldPostResultToVA("failed");
            showSpeedTestErrorUI();
        }
    }

    /**
     * Hides the progress layout and shows the error text and try-again button; refreshUI reverses
     * each of these three visibility changes.
     */
    private void showSpeedTestErrorUI() {
        clContainer.setVisibility(View.GONE);
        llErrorContainer.setVisibility(View.VISIBLE);
        llTryAgainButtonContainer.setVisibility(View.VISIBLE);
        readOutErrorHeaderForAccessibility();
    }

    private void readOutErrorHeaderForAccessibility() {
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(),
                Collections.singletonList(tvSpeedTestErrorHeader),
                null, 200);
    }

    /**
     * Puts the screen back to its starting state before a new RG run: empty speed labels, progress
     * layout shown, counters at zero, start drawable, download animation.
     */
    private void refreshUI() {
        tvRGDownloadSpeed.setText(getString(R.string.speed_test_empty_state_speed_value));
        tvRGUploadSpeed.setText(getString(R.string.speed_test_empty_state_speed_value));
        tvDeviceDownloadSpeed.setText(getString(R.string.speed_test_empty_state_speed_value));
        tvDeviceUploadSpeed.setText(getString(R.string.speed_test_empty_state_speed_value));
        clContainer.setVisibility(View.VISIBLE);
        llErrorContainer.setVisibility(View.GONE);
        llTryAgainButtonContainer.setVisibility(View.GONE);
        downloadCounter = 0; uploadCounter = 0;
        ivPlaceholderLottieAnimationView.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_speed_test_start));
        startAnimation(SPEED_TEST_RG_DOWNLOAD_LOTTIE_JSON);
    }

    @Override
    public void onPreExecuteSpeedTestUploadResultTask() {
        if(isVisible()) {
            startAnimation(SPEED_TEST_RG_UPLOAD_LOTTIE_JSON);
            Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(llTestingSpeedToHeader),
                    getString(R.string.cd_speed_test_upload_speed_home), 5000, false, true);
        }
    }

    @Override
    public void onPostExecuteSpeedTestUploadResultTask(SpeedTestUploadInfo response) {
        // A null reply or a non-200 status is handled the same way as in the download callback.
        if(isVisible()) {
            if (response == null) {
                showSpeedTestErrorFragment(SPEED_TEST_TIMED_OUT);
                return;
            }
            switch (response.getStatusCode()) {
                case 200:
                    // The RG run's id is copied into deviceSpeedTestInfo, so the device result
                    // posted later carries it.
                    if(!StringUtils.isEmpty(response.getId())) {
                        deviceSpeedTestInfo.setRgSpeedTestId(response.getId());
                    }
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgSpeedTestSuccess", "", "", "");
                    // The singleton's interim results are promoted to final results and the
                    // interim slot is cleared, so the next run starts with nothing interim.
                    AppSingleton.getInstance().setSpeedTestInfoResults(AppSingleton.getInstance().getSpeedTestInfoWrapperInterimResults());
                    AppSingleton.getInstance().setSpeedTestInfoWrapperInterimResults(null);
                    if (null != response.getUploadSpeed()) {
                        tvRGUploadSpeed.setText(Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(response.getUploadSpeed()));
                        rgSpeedTestInfo.setUploadSpeed(response.getUploadSpeed());
                        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvRGUploadSpeed), String.format(getString(R.string.cd_speed_test_upload_speed_home_value), tvRGUploadSpeed.getText().toString()), 0, false, true);
                    } else {
                        tvRGUploadSpeed.setText(getString(R.string.speed_test_empty_state_speed_value));
                    }
                    // Requests the latest history in the background; both history callbacks are
                    // empty.
                    getLatestSpeedTestHistoryData();
                    // On a matching Wi-Fi the device test follows; otherwise the RG result alone
                    // goes to the results page after the delay, with null device info.
                    if (Utility.Companion.getInstance().checkConnectedToDesiredWifiBasicForSpeedTest(App.activity)) {
                        ivPlaceholderLottieAnimationView.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_speed_test_solid_line_globe_home));
                        runDeviceSpeedTest();
                    } else {
                        stopAnimation(R.drawable.vector_speed_test_solid_line_globe_home);
                        shouldPostResultToVA("Speed Test Launch");
                        delayAndSendToResultsPage(null);
                    }
                    break;
                case 429:
                    showSpeedTestErrorFragment(SPEED_TEST_MAXED_OUT);
                    break;
                case 423:
                    showSpeedTestErrorFragment(SPEED_TEST_IN_PROGRESS);
                    break;
                case 509:
                    showSpeedTestErrorFragment(SPEED_TEST_SERVER_LOAD);
                    break;
                default:
                    showSpeedTestErrorFragment(SPEED_TEST_GENERIC_ERROR);
                    break;
            }
        }
    }

    /**
     * Posts the given flow name to the assistant through the chat listener, but only under the
     * same return-to-assistant condition as the close button.
     */
    private void shouldPostResultToVA(String flow) {
        if(AppSingleton.getInstance().shouldReturnToAssistant() && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled()) {
            Utility.Companion.getInstance().postResultsToAssistant(mChatListener, flow);
        }
    }

    /**
     * Cancels an unfinished history task before starting a new one, so at most one runs at a time.
     */
    private void getLatestSpeedTestHistoryData() {
        if(historyAsyncTask != null && historyAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            historyAsyncTask.cancel(true);
        }
        historyAsyncTask = null;
        historyAsyncTask = new GetSpeedTestHistoryAsyncTask(this, false);
        ExecutorTask executorTask = new ExecutorTask();
        executorTask.executeOnExecutor(historyAsyncTask);
    }

    @Override
    public void onCallbackSpeedTestHistoryPreExecute() {

    }

    @Override
    public void onCallbackSpeedTestHistoryPostExecute(SpeedTestHistoryPojo response) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            activity = (BaseActivity) getActivity();
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if (context instanceof OnChatFragmentInteractions) {
            mChatListener = (OnChatFragmentInteractions) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onBackStackResume() {

    }

    @Override
    public void onDetach() {
        // Listeners are cleared and all background work is stopped before detaching, so late
        // callbacks do not reach a departed host.
        mListener = null;
        mChatListener = null;
        cancelAllAsyncTasks();
        super.onDetach();
    }

    /**
     * Cancels only tasks that have not finished, then releases the Lottie view and the WebView.
     * With these fields null, the later null checks in startAnimation, stopAnimation and
     * runDeviceSpeedTest skip their work.
     */
    private void cancelAllAsyncTasks() {
        if(downloadSpeedAsyncTask != null && downloadSpeedAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            downloadSpeedAsyncTask.cancel(true);
            downloadSpeedAsyncTask = null;
        }
        if(uploadSpeedAsyncTask != null && uploadSpeedAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            uploadSpeedAsyncTask.cancel(true);
            uploadSpeedAsyncTask = null;
        }
        if(historyAsyncTask != null && historyAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            historyAsyncTask.cancel(true);
            historyAsyncTask = null;
        }
        if(lavGlobe != null) {
            lavGlobe.removeAllAnimatorListeners();
            lavGlobe.cancelAnimation();
            lavGlobe.setRepeatCount(0);
            lavGlobe = null;
        }
        stopWebViewTask();
    }

    /**
     * Clears and destroys the WebView, then drops the reference; later loads see null and do
     * nothing.
     */
    private void stopWebViewTask() {
        if (null != mWebViewDeviceSpeedTest) {
            mWebViewDeviceSpeedTest.clearCache(true);
            mWebViewDeviceSpeedTest.clearHistory();
            mWebViewDeviceSpeedTest.removeAllViews();
            mWebViewDeviceSpeedTest.destroy();
            mWebViewDeviceSpeedTest = null;
        }
    }

    /**
     * Reuses a results fragment already registered under the results tag, or creates one from the
     * RG info, the device info (which may be null) and the stored argument. It sets the bar
     * settings, then replaces the shortcut or main container depending on the singleton flag.
     */
    private void navigateToResultsPage(SpeedTestInfo deviceSpeedTestResponse) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_SPEED_TEST_RESULTS");
        if(fragment == null) {
            fragment = SpeedTestResultsFragment.newInstance(rgSpeedTestInfo, deviceSpeedTestResponse, mParamReturnToVADelay);
        }
        BarSettings settings = new BarSettings.Builder().setHasBack(false).setStatusBarDark(false).setToolBarColor(requireContext().getColor(R.color.colorBlue)).setTag("FRAGMENT_TAG_SPEED_TEST_RESULTS").build();
        ((MainActivity) activity).barSettings = settings;
        mListener.onFragmentInteraction(((MainActivity) activity).barSettings);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(AppSingleton.getInstance().shouldNavigateFromShortcut() ? R.id.fragmentContainerShortCut : R.id.fragmentContainerMain, fragment, "FRAGMENT_TAG_SPEED_TEST_RESULTS");
        transaction.addToBackStack("FRAGMENT_TAG_SPEED_TEST_RESULTS");
        // The commit runs after a delay, by which time the activity state may already be saved;
        // committing while allowing state loss avoids the exception a plain commit throws then.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Waits 4 seconds so the final values stay on screen, then navigates only if the fragment is
     * still visible.
     */
    private void delayAndSendToResultsPage(SpeedTestInfo deviceSpeedTestResponse) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isVisible()) {
                    navigateToResultsPage(deviceSpeedTestResponse);
                }
            }
        }, NAVIGATE_SPEED_TEST_RESULTS_DELAY_MILLIS);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Posts the finished device result on a background thread. It fills deviceSpeedTestInfo with
     * the RG serial, a millisecond time stamp and this device's network details, returns the
     * service reply, or null if any step throws.
     */
    private class PostDeviceSpeedTestData extends AuthAsync<Void, Void, SpeedTestInfo> {

        @Override
        protected SpeedTestInfo doInBackground(Void... voids) {
            try {
                deviceSpeedTestInfo.setRgSerial(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSerialNum());
                deviceSpeedTestInfo.setDateTimeStamp(String.valueOf(System.currentTimeMillis()));
                deviceSpeedTestInfo.setRgSpeedTest(false);
                AppRefreshDevicesPojo appRefreshDevicesPojo = Utility.Companion.getInstance().getDeviceWithMAC(AppSingleton.getInstance().getAppRefreshDevicesInfo() != null ? AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() : null, Utility.Companion.getInstance().getMacAddress(App.getAppContext(),
                        AppSingleton.getInstance().getAppRefreshDevicesInfo() != null ? AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() : null));
                if(appRefreshDevicesPojo != null) {
                    deviceSpeedTestInfo.setDeviceName(appRefreshDevicesPojo.getDisplayName());
                    deviceSpeedTestInfo.setMacAddress(appRefreshDevicesPojo.getMacId());
                    deviceSpeedTestInfo.setConnectionType(appRefreshDevicesPojo.getConnectionType());
                    deviceSpeedTestInfo.setFreq(appRefreshDevicesPojo.getFrequency());
                    deviceSpeedTestInfo.setConnectedTo(appRefreshDevicesPojo.getConnectedTo());
                    deviceSpeedTestInfo.setRssi(appRefreshDevicesPojo.getRssi());
                }
                // When returning to the assistant, a separate DeviceSpeedTestInfo snapshot of time
                // stamp, latency and speeds is stored in the singleton; the local name shadows the
                // field, so the field is reached through SpeedTestProgressFragment.this.
                if(AppSingleton.getInstance().shouldReturnToAssistant()) {
                    DeviceSpeedTestInfo deviceSpeedTestInfo = new DeviceSpeedTestInfo();
                    deviceSpeedTestInfo.setDateTimeStamp(SpeedTestProgressFragment.this.deviceSpeedTestInfo.getDateTimeStamp());
                    deviceSpeedTestInfo.setLatency(SpeedTestProgressFragment.this.deviceSpeedTestInfo.getLatency());
                    deviceSpeedTestInfo.setDownloadSpeed(SpeedTestProgressFragment.this.deviceSpeedTestInfo.getDownloadSpeedDouble());
                    deviceSpeedTestInfo.setUploadSpeed(SpeedTestProgressFragment.this.deviceSpeedTestInfo.getUploadSpeedDouble());
                    AppSingleton.getInstance().setDeviceSpeedTestInfo(deviceSpeedTestInfo);
                }
                return AppSingleton.getInstance().getNetworkService().postDeviceSpeedResult(deviceSpeedTestInfo);
            } catch(Exception exp) {
                exp.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(SpeedTestInfo deviceSpeedTestResponse) {
            // The assistant is told about the launch whenever the fragment is visible, but the
            // results page is shown only for a non-null reply.
            if(isVisible()) {
                shouldPostResultToVA("Speed Test Launch");
                if(deviceSpeedTestResponse != null) {
                    delayAndSendToResultsPage(deviceSpeedTestResponse);
                }
            }
            super.onPostExecute(deviceSpeedTestResponse);
        }
    }
}
