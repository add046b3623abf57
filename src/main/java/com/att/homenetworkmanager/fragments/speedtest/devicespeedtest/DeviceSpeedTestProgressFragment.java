/*
 * Runs an on-device speed test in a WebView and routes its result to either a results screen or an
 * error screen. The page is loaded from the credential's base web URL plus "/native", and the
 * page's JavaScript reaches this fragment through a proxy object. Once the page loads, the
 * fragment pushes the device's expected speed ranges and screen type into the page through a
 * javascript: URL. The page answers through onSuccess or onFailure, which both hop onto the UI
 * thread. A complete result is converted and posted on a background AsyncTask, and the server's
 * record opens the results fragment; a missing or failed result opens the generic error fragment.
 */
package com.att.homenetworkmanager.fragments.speedtest.devicespeedtest;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.fragments.speedtest.GenericSpeedTestErrorFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.DeviceSpeedTestJavaScriptProxy;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.DeviceSpeedTestPojo;
import com.att.newco.core.pojo.RGInfo;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.shm.R;

import java.util.HashMap;
import java.util.Map;

public class DeviceSpeedTestProgressFragment extends BaseFragment implements DeviceSpeedTestJavaScriptProxy.OnDeviceSPeedTestResults
{
    /**
     * Bundle key under which newInstance stores the SpeedTestInfo and onCreate reads it back.
     */
    private static final String RG_SPEED_TEST_RESULT_INFO = "param1";
    private SpeedTestInfo rgSpeedTestInfo;
    private View rootView;
    private WebView webViewDeviceSpeedTest;
    /**
     * Relative path of the test page; onActivityCreated overwrites this field with the full URL by
     * prefixing the base web URL.
     */
    private String url = "/native";
    private OnFragmentInteractionListener mListener;
    private CustomProgressBar customProgressBar;

    /**
     * Expected ranges are filled in onPageFinished and reused in onPostExecute. They stay 0 until
     * parsed; if parsing fails, hideExpectedSpeed is set instead.
     */
    private double expectedUploadMin = 0;
    private double expectedUploadMax = 0;
    private double expectedDownloadMin = 0;
    private double expectedDownloadMax = 0;
    private boolean hideExpectedSpeed = false;

    /**
     * Arguments are stored in the Bundle so the fragment can be recreated by the framework with
     * the same SpeedTestInfo.
     */
    public static DeviceSpeedTestProgressFragment newInstance(SpeedTestInfo rgSpeedTestInfo)
    {
        DeviceSpeedTestProgressFragment deviceSpeedTestProgressFragment = new DeviceSpeedTestProgressFragment();
        Bundle args = new Bundle();
        args.putSerializable(RG_SPEED_TEST_RESULT_INFO, rgSpeedTestInfo);
        deviceSpeedTestProgressFragment.setArguments(args);
        return deviceSpeedTestProgressFragment;
    }

    public DeviceSpeedTestProgressFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments rgSpeedTestInfo stays null, so getId in doInBackground throws; that
        // exception is caught and the error screen follows.
        if (getArguments() != null)
        {
            rgSpeedTestInfo = (SpeedTestInfo) getArguments().getSerializable(RG_SPEED_TEST_RESULT_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_device_speed_test_progress, container, false);
        webViewDeviceSpeedTest = rootView.findViewById(R.id.webViewDeviceSpeedTest);
        customProgressBar = rootView.findViewById(R.id.customProgressBar);

        // Returning true stops every touch from reaching views underneath this fragment's root
        // view.
        rootView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                //Consume all touches while the test is running
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The progress bar stays visible until onPageFinished hides it.
        customProgressBar.setVisibility(View.VISIBLE);
        WebSettings webSettings = webViewDeviceSpeedTest.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);

        // Hardware layers are used from KitKat on, and software layers below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webViewDeviceSpeedTest.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            webViewDeviceSpeedTest.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The proxy receives this fragment as its result callback, so page script calling
        // "androidScriptProxy" ends in onSuccess or onFailure.
        webViewDeviceSpeedTest.addJavascriptInterface(new DeviceSpeedTestJavaScriptProxy(this), "androidScriptProxy");
        webViewDeviceSpeedTest.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                try
                {
                    // Each attribute is divided by 1000 and rounded to three decimals: "12345.6"
                    // becomes 12.3456, then 12345.6, then round gives 12346, and dividing gives
                    // 12.346. A null or non-numeric attribute makes parseDouble throw. Values
                    // parsed before the failure keep their new values.
                    expectedUploadMin = Math.round((Double.parseDouble(Utility.getInstance().getAttributeValueForCurrentDevice("expectedUploadSpeedMin")) / 1000) * 1000.0) / 1000.0;
                    expectedUploadMax = Math.round((Double.parseDouble(Utility.getInstance().getAttributeValueForCurrentDevice("expectedUploadSpeedMax")) / 1000) * 1000.0) / 1000.0;
                    expectedDownloadMin = Math.round((Double.parseDouble(Utility.getInstance().getAttributeValueForCurrentDevice("expectedDownloadSpeedMin")) / 1000) * 1000.0) / 1000.0;
                    expectedDownloadMax = Math.round((Double.parseDouble(Utility.getInstance().getAttributeValueForCurrentDevice("expectedDownloadSpeedMax")) / 1000) * 1000.0) / 1000.0;
                }
                catch (Exception e)
                {
                    // A failed parse makes the page and the results screen hide expected speeds
                    // rather than show partial ranges.
                    hideExpectedSpeed = true;
                }

                String speedOMeterType = "Tablet";

                // The is_dual_pane resource selects the speedometer style, so single-pane layouts
                // get "Smartphone".
                if (!getContext().getResources().getBoolean(R.bool.is_dual_pane))
                    speedOMeterType = "Smartphone";

                // Values are concatenated straight into the script call, e.g.
                // javascript:setVariables('Smartphone',false,12.346,50.0,1.234,5.0 ), with
                // downloads before uploads. The call only works after the page has loaded, which
                // is why it runs here.
                webViewDeviceSpeedTest.loadUrl("javascript:setVariables('"+speedOMeterType+"',"+hideExpectedSpeed+","+expectedDownloadMin+","+expectedDownloadMax+","+expectedUploadMin+","+expectedUploadMax+" )");
                customProgressBar.setVisibility(View.GONE);
            }

            // Returning false lets this WebView load navigations itself instead of handing them to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                return false;
            }
        });

        // The final URL is built here so the beta cookie below is set for exactly the URL that
        // gets loaded.
        url = AppSingleton.getInstance().getCredential().getBaseSHMWebURL() + url;
        //Set a flag for beta testing
        if ("PRD_BETA".equalsIgnoreCase(AppSingleton.getInstance().getCredential().getEnvironment()))
        {
            CookieSyncManager.createInstance(webViewDeviceSpeedTest.getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.setCookie(url, "shmbeta=true");
            CookieSyncManager.getInstance().sync();
        }
        webViewDeviceSpeedTest.loadUrl(url);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // mListener is required later by showErrorFragment and onPostExecute, so a host that
        // doesn't implement it fails at attach time.
        if (context instanceof OnFragmentInteractionListener)
            mListener = (OnFragmentInteractionListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }

    @Override
    public boolean onBackStackResume()
    {
        // Back handling is forwarded to the activity, and returning true reports it as handled.
        getActivity().onBackPressed();
        return true;
    }

    @Override
    public void onSuccess(final DeviceSpeedTestPojo deviceSpeedTestPojo)
    {
        // Results arrive from the JavaScript proxy, so the work is moved onto the UI thread before
        // starting tasks or changing fragments.
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // A result missing either download or upload is not saved and shows the error
                // screen instead.
                if (deviceSpeedTestPojo.getDownloading() != null && deviceSpeedTestPojo.getUploading() != null)
                {
                    // THREAD_POOL_EXECUTOR runs the upload in parallel instead of queueing it
                    // behind other AsyncTasks on the default serial executor.
                    new TaskToSaveResults().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, deviceSpeedTestPojo);
                }
                else
                {
                    showErrorFragment();
                }
            }
        });
    }

    @Override
    public void onFailure()
    {
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                showErrorFragment();
            }
        });
    }

    private void showErrorFragment()
    {
        // The error screen is added on top of this fragment, not in place of it, and put on the
        // back stack so back removes it.
        Fragment fragment = GenericSpeedTestErrorFragment.newInstance("DEVICE_SPEED_TEST_TIMED_OUT", "FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE");
        if (fragment != null)
        {
            // This fragment's views are hidden from accessibility services so screen readers focus
            // on the overlay added above it.
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.containerLeftFrameLayout, fragment, "FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE");
            fragmentTransaction.addToBackStack("FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE");
            fragmentTransaction.commit();
        }
        // The host is told which screen is showing and asked for a cross icon; the false flag
        // differs from the true sent for the results screen.
        mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
    }

    /**
     * Builds the upload record off the UI thread and posts it. Any exception, or input other than
     * exactly one non-null pojo, yields null, which onPostExecute turns into the error screen.
     */
    private class TaskToSaveResults extends AsyncTask<DeviceSpeedTestPojo, Void, SpeedTestInfo>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected SpeedTestInfo doInBackground(DeviceSpeedTestPojo... params)
        {
            SpeedTestInfo speedTestInfo = new SpeedTestInfo();
            try
            {
                if (params != null && params.length == 1 && params[0] != null)
                {
                    DeviceSpeedTestPojo deviceSpeedTestPojo = params[0];
                    speedTestInfo.setLatency(deviceSpeedTestPojo.getLatency());
                    // Speeds are multiplied by 1000 and truncated to int: "12.3456" gives 12345.6,
                    // then 12345.
                    speedTestInfo.setDownloadSpeed((int) (Double.parseDouble(deviceSpeedTestPojo.getDownloading()) * 1000));
                    speedTestInfo.setUploadSpeed((int) (Double.parseDouble(deviceSpeedTestPojo.getUploading()) * 1000));
                    // The serial is taken from the first RG entry. An empty list throws, and that
                    // exception is caught, giving null.
                    speedTestInfo.setRgSerial(((RGInfo) AppSingleton.getInstance().getAuthResponseInfo().getRgInfo().get(0)).getId());
                    speedTestInfo.setRgSpeedTestId(rgSpeedTestInfo.getId());
                    // The timestamp is epoch milliseconds as a string.
                    speedTestInfo.setDateTimeStamp(String.valueOf(System.currentTimeMillis()));
                    speedTestInfo.setDeviceName(Utility.getInstance().getAttributeValueForCurrentDevice("name"));
                    // The raw attribute strings are sent to the server, not the rounded values the
                    // page receives.
                    Map<String,String> expectedPerformanceDownload = new HashMap<>();
                    expectedPerformanceDownload.put("min",Utility.getInstance().getAttributeValueForCurrentDevice("expectedDownloadSpeedMin"));
                    expectedPerformanceDownload.put("max",Utility.getInstance().getAttributeValueForCurrentDevice("expectedDownloadSpeedMax"));
                    speedTestInfo.setExpectedPerformanceDownload(expectedPerformanceDownload);

                    Map<String,String> expectedPerformanceUpload = new HashMap<>();
                    expectedPerformanceUpload.put("min",Utility.getInstance().getAttributeValueForCurrentDevice("expectedUploadSpeedMin"));
                    expectedPerformanceUpload.put("max",Utility.getInstance().getAttributeValueForCurrentDevice("expectedUploadSpeedMax"));
                    speedTestInfo.setExpectedPerformanceUpload(expectedPerformanceUpload);

                    // The server's response replaces the locally built record and is what the
                    // results screen shows.
                    speedTestInfo = AppSingleton.getInstance().getNetworkService().postDeviceSpeedResult(speedTestInfo);

                    return speedTestInfo;
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(SpeedTestInfo result)
        {
            Log.d(TAG, "Inside onPostExecute");
            // If the fragment is no longer visible when the upload ends, the result is dropped and
            // no screen is shown.
            if (isVisible())
            {
                if (result != null)
                {
                    // The hide flag and the rounded ranges from onPageFinished overwrite what the
                    // server returned, as strings such as "12.346".
                    result.setHideExpectedSpeed(hideExpectedSpeed);
                    if (!hideExpectedSpeed)
                    {
                        Map<String,String> expectedPerformanceDownload = new HashMap<>();
                        expectedPerformanceDownload.put("min",String.valueOf(expectedDownloadMin));
                        expectedPerformanceDownload.put("max",String.valueOf(expectedDownloadMax));
                        result.setExpectedPerformanceDownload(expectedPerformanceDownload);

                        Map<String,String> expectedPerformanceUpload = new HashMap<>();
                        expectedPerformanceUpload.put("min",String.valueOf(expectedUploadMin));
                        expectedPerformanceUpload.put("max",String.valueOf(expectedUploadMax));
                        result.setExpectedPerformanceUpload(expectedPerformanceUpload);
                    }

                    // The results screen gets both the original SpeedTestInfo argument and this
                    // device's record.
                    Fragment fragment = DeviceSpeedTestResultsFragment.newInstance(rgSpeedTestInfo, result);
                    if (fragment != null)
                    {
                        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.containerLeftFrameLayout, fragment, "FRAGMENT_TAG_SPEED_TEST_RG_RESULTS");
                        fragmentTransaction.addToBackStack("FRAGMENT_TAG_SPEED_TEST_RG_RESULTS");
                        fragmentTransaction.commit();
                    }
                    // Unlike the error case, the host is asked for a back arrow and passed true.
                    mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_RESULTS").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                }
                else
                {
                    // A null result means the upload failed or its input was incomplete.
                    showErrorFragment();
                }
            }
        }
    }
}
