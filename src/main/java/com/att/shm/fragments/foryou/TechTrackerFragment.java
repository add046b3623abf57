/*
 * Shows a tracker page for the card at the given index in a WebView. On each resume it reads the
 * card's extras, sets the auto-refresh interval, and sends the work dispatch id on a background
 * task. The HTML that comes back is loaded into the WebView. When the page finishes loading, the
 * progress bar is hidden and the next refresh is scheduled, which forms the loop fetch, load,
 * finish, schedule. Links are handed to outside apps, onPause cancels any pending refresh, and an
 * empty or failed response closes the screen with back.
 */
package com.att.shm.fragments.foryou;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.userInterfaceElements.CustomProgressBar;

import org.apache.commons.lang.StringUtils;

public class TechTrackerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key for the card's position in the shared card list.
     */
    private static final String ARG_PARAM1 = "param1";

    private CustomProgressBar customProgressBar;
    private WebView wvTechTracker;
    private ImageView ivClose;
    private int mIndex;
    private ForYouCardInfo selectedCardInfo;
    /**
     * Turned on only when the card gives a positive refresh timer. Nothing here turns it off
     * again.
     */
    private boolean autoRefreshEnabled = false;
    private Runnable autoRefreshRunnableCode;
    private Handler autoRefreshHandler;
    /**
     * 3 * 60 * 1000 is 180000 ms. It is used only if the card enables refresh without replacing
     * it, which the code below always does.
     */
    private long autoRefreshTimer = 3 * 60 * 1000; // 3 minutes

    public static TechTrackerFragment newInstance(int index) {
        TechTrackerFragment fragment = new TechTrackerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIndex = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tech_tracker, container, false);
        customProgressBar = view.findViewById(R.id.customProgressBar);
        wvTechTracker = view.findViewById(R.id.wvTechTracker);
        ivClose = view.findViewById(R.id.customToolbarCloseButton);
        ivClose.setOnClickListener(this);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        selectedCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().
                getForYouCardInfoArrayList().get(mIndex);
        // The timer is in seconds, so 60 becomes 60000 ms.
        if (selectedCardInfo.getConfig().getExtras().getRefreshTimer() > 0) {
            autoRefreshTimer = selectedCardInfo.getConfig().getExtras().getRefreshTimer() * 1000; // Turning into milliseconds
            autoRefreshEnabled = true;
        }
        // The handler and runnable are built once and reused on later resumes. new Handler() binds
        // to the looper of the thread that runs onResume.
        if (autoRefreshHandler == null)
            autoRefreshHandler = new Handler();
        if (autoRefreshRunnableCode == null) {
            autoRefreshRunnableCode = new Runnable() {
                @Override
                public void run() {
                    // A refresh that fires while the fragment is hidden does nothing and schedules
                    // nothing more.
                    if (TechTrackerFragment.this.isVisible())
                        fetchTechTrackerHtml(false);
                }
            };
        }
        // Each resume reloads with the progress bar, while timed refreshes reload quietly.
        fetchTechTrackerHtml(true);
    }

    private void resetRefreshTimer() {
        // Clearing the queue before posting keeps at most one pending refresh on this handler.
        if (isVisible() && autoRefreshEnabled) {
            autoRefreshHandler.removeCallbacksAndMessages(null);
            autoRefreshHandler.postDelayed(autoRefreshRunnableCode, autoRefreshTimer);
        }
    }

    private void fetchTechTrackerHtml(boolean showProgressBar) {
        if (showProgressBar)
            customProgressBar.setVisibility(View.VISIBLE);
        PostDispatchIDToGetTrackerHTML postDispatchIDToGetTrackerHTML = new PostDispatchIDToGetTrackerHTML();
        // The dispatch id is the single parameter and arrives as strings[0].
        new ExecutorTask().executeOnExecutor(postDispatchIDToGetTrackerHTML, selectedCardInfo.getConfig().getExtras().getWorkDispatchID());
    }

    private class PostDispatchIDToGetTrackerHTML extends AuthAsync<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            try {
                // Any exception becomes null, and onPostExecute treats null the same as an empty
                // response.
                return AppSingleton.getInstance().getNetworkService().postTechTracker(strings[0]);

            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String htmlResults) {
            super.onPostExecute(htmlResults);
            // Results that arrive after the fragment is hidden or removed are dropped.
            if (isVisible() && isAdded()) {
                if (!StringUtils.isEmpty(htmlResults)) {
                    // A non-empty result is loaded, and an empty or null one leaves the screen.
                    loadURL(htmlResults);
                } else
                    App.activity.onBackPressed();
            }
        }
    }

    private void loadURL(String htmlResults) {
        WebSettings settings = wvTechTracker.getSettings();
        // JavaScript is enabled for the returned page, and file access is turned off.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(false);
        wvTechTracker.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wvTechTracker.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        wvTechTracker.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
                Intent intent;
                String urlReplaced = url.getUrl().toString();
                if (urlReplaced.startsWith("tel:")) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse(urlReplaced));
                    startExternalActivity(intent);
                    return true;
                } else if (urlReplaced.startsWith("mailto:")) {
                    intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(urlReplaced));
                    startExternalActivity(intent);
                    return true;
                }
                Uri uri = Uri.parse(urlReplaced);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startExternalActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Page done: the progress bar is hidden and the next timed refresh is queued.
                customProgressBar.setVisibility(View.GONE);
                resetRefreshTimer();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        wvTechTracker.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Back first steps through the WebView's own history. When there is none, false
                // lets the key reach normal back handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) view;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });
        // Non-base64 data is read as percent-encoded, so '%' and '#' are escaped first.
        wvTechTracker.loadData(htmlResults.replace("%", "%25").replace("#", "%23"), "text/html; charset=utf-8", "UTF-8");
    }

    /**
     * Used by all three link branches.
     */
    private void startExternalActivity(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device handles this link.
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The handler is null if the fragment pauses before its first resume.
        if (autoRefreshHandler != null)
            autoRefreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The toolbar close button leaves the same way the back key does.
            case R.id.customToolbarCloseButton:
                App.activity.onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackStackResume() {
    }
}
