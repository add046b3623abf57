/*
 * Opens a web page whose URL comes from the tech-see API response held in AppSingleton, and does
 * so only on the first onResume of each fragment instance. When the package manager has a launch
 * intent for the Chrome package, the page opens in a custom tab pinned to that package; otherwise
 * it loads in the layout's WebView. The install card id travels from newInstance through the
 * arguments to onCreate, then to the base class in onCreateView, and names the audit tag sent on
 * every resume. Each resume also schedules a back press three seconds later if the fragment is
 * still visible.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;

import org.apache.commons.lang.StringUtils;

public class RGTechSeeFragment extends RGSelfInstallBaseFragment {
    /**
     * Bundle key under which newInstance stores the card id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Stays "" when newInstance got null, because then no arguments are set and onCreate skips the
     * read.
     */
    private String installCardId = "";
    private WebView wvTechSee;
    /**
     * Used both to test that the browser can be launched and to pin the custom tab intent to it.
     */
    private static final String PACKAGE_ANDROID_CHROME = "com.android.chrome";
    private static final String DISABLE_DOWNLOAD_BUTTON = "org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON";
    private static final String DISABLE_STAR_BUTTON = "org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON";
    /**
     * onResume runs again whenever the user returns from the opened tab, so this flag keeps the
     * page from being opened a second time.
     */
    private boolean isTechSeeLaunched = false;

    /**
     * The bundle is built only for a non-null id; with null the fragment has no arguments at all.
     */
    public static RGTechSeeFragment newInstance(String installCardId) {
        RGTechSeeFragment fragment = new RGTechSeeFragment();
        Bundle args = null;
        if (null != installCardId) {
            args = new Bundle();
            args.putString(ARG_PARAM1, installCardId);
        }
        if (null != args) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            installCardId = getArguments().getString(ARG_PARAM1);

        }
    }

    /**
     * The card id is passed to the base class before inflation so that getRGInstallCardId in
     * onResume returns it for the audit tag.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setRGInstallCardId(installCardId);
        View localView = inflater.inflate(R.layout.fragment_techsee, container, false);
        wvTechSee = (WebView) localView.findViewById(R.id.wvTechSee);

        return localView;
    }

    /**
     * The custom tab gets a blue toolbar, a visible title, sharing off and instant apps off, and
     * the download and star buttons are disabled through extras; it is launched from App.activity
     * rather than this fragment.
     */
    private void launchTechSeeFlow() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        CustomTabColorSchemeParams.Builder colorSchemeParams = new CustomTabColorSchemeParams.Builder();
        colorSchemeParams.setToolbarColor(ContextCompat.getColor(App.getAppContext(), R.color.colorBlue));
        builder.setDefaultColorSchemeParams(colorSchemeParams.build());

        builder.setShowTitle(true);
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);
        builder.setInstantAppsEnabled(false);
        CustomTabsIntent customTabsIntent = builder.build();
        // Restricts the intent to that one package; onResume calls this method only after finding
        // a launch intent for it.
        customTabsIntent.intent.setPackage(PACKAGE_ANDROID_CHROME);

        customTabsIntent.intent.putExtra(DISABLE_DOWNLOAD_BUTTON, true);
        customTabsIntent.intent.putExtra(DISABLE_STAR_BUTTON, true);

        customTabsIntent.launchUrl(App.activity, Uri.parse(AppSingleton.getInstance().geTechSeeAPIResponse().getURL()));
    }

    /**
     * Does nothing if the view was not created, since wvTechSee is null until onCreateView runs.
     */
    private void launchTechSeeFlowViaWebView() {
        if (wvTechSee != null) {
            wvTechSee.getSettings().setJavaScriptEnabled(false);	//Means ignoring the script
            wvTechSee.getSettings().setAllowFileAccess(false);	//means we are not allowing file access

            //The below 2 lines will make options to Zoom In and Zoom Out be shown.
            wvTechSee.getSettings().setBuiltInZoomControls(true);
            wvTechSee.getSettings().setDisplayZoomControls(true);

            //It makes us scroll inside the Horizontal/Vertical space we have(not the actual width/height).
            wvTechSee.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

            //Manage the web view obejct and load properly
            wvTechSee.setWebViewClient(new WebViewClient() {

                //Override the URL loading
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Returning true stops the WebView from loading the link itself, so only the
                    // first URL renders here and every later link goes to whatever app handles
                    // ACTION_VIEW.
                    Uri webpage = Uri.parse(request.getUrl().toString());
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);
                    return true;
                }

                // Both callbacks add nothing of their own: errors fall through to the default
                // handling and page completion is ignored.
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Ignore the error.
                    super.onReceivedError(view, request, error);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });
            wvTechSee.loadUrl(AppSingleton.getInstance().geTechSeeAPIResponse().getURL());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isTechSeeLaunched) {
            isTechSeeLaunched = true;
            // A null launch intent means the package is not installed or has no launcher entry,
            // which selects the WebView path.
            if (App.getAppContext().getPackageManager().getLaunchIntentForPackage(PACKAGE_ANDROID_CHROME) != null) {
                launchTechSeeFlow();
            }
            else {
                launchTechSeeFlowViaWebView();
            }
        }
        // Sent on every resume, not only the first: the name is "guestMode_" or "foryou_" plus the
        // card id plus "_Expand", so guest mode with id "A1" gives "guestMode_A1_Expand". The
        // order action type falls back to "" when delivery info is null or empty.
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), (AppSingleton.getInstance().isGuestModeOn ? "guestMode_" : "foryou_") + getRGInstallCardId() + "_Expand", "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", (Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : ""));

        // The no-argument Handler posts to the current thread's looper, here the main thread, so
        // the back press runs on the UI thread after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    // isVisible is false once the fragment is hidden or gone, so a late callback
                    // does not pop a different screen; any exception is swallowed.
                    if (null != App.activity && isVisible()) {
                        App.activity.onBackPressed();
                    }
                } catch (Exception e) {
                }
            }
        }, 3000);
    }
}
