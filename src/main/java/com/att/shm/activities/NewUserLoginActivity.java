/*
 * Shows the new-user registration page in a WebView and turns its final redirect into an activity
 * result. onCreate styles the toolbar and sets up the WebView. It then loads the registration URL
 * from the cached domain config, or fetches the config in the background and loads once
 * onDomainConfigPostExecute runs. The WebView client hands tel: and mailto: links to other apps
 * and reroutes PDFs through an online viewer. It also intercepts any URL containing token=,
 * pulling out a token and a uid for a background task. That task's result chooses between
 * RESULT_OK with "uid" and "token" extras and RESULT_CANCELED, finishing either way.
 */
package com.att.shm.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.att.shm.R;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.userInterfaceElements.CustomProgressBar;

public class NewUserLoginActivity extends AppCompatActivity implements GetDomainConfigAsyncTask.ICallBackOnPostExecute {

    private String TAG = getClass().getSimpleName();
    private View toolbar;
    /**
     * Prefix that embeds a document address into an online PDF viewer; also used to recognize URLs
     * that are already wrapped.
     */
    private static final String GOOGLE_DRIVE_PDF_VIEWER_PREFIX = "https://drive.google.com/viewerng/viewer?embedded=true&url=";
    private WebView wvNewUserRegistration;

    private CustomProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_login);

        // to set status bar gradient
        toolbar = findViewById(R.id.activity_toolbar);
        setStatusBarGradiant(this);
        TextView tvToolBarTitle = ((TextView) toolbar.findViewById(R.id.tvToolBarHeader));
        tvToolBarTitle.setText(R.string.login_new_user_registration_header);
        progressBar = findViewById(R.id.customProgressBar);
        toolbar.findViewById(R.id.ivToolBarGlobe).setVisibility(View.GONE);
        // When accessibility is on, accessibility focus moves to the toolbar title after 300 ms;
        // any failure is swallowed and leaves focus where it was.
        if (AppSingleton.getInstance().isAccessibilityEnabled(getApplicationContext())) {
            new Handler().postDelayed(() -> {
                try {
                    tvToolBarTitle.setFocusable(true);
                    tvToolBarTitle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                } catch (Exception e) {
                    // Ignored
                }
            }, 300);
        }

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wvNewUserRegistration = findViewById(R.id.wvNewUserRegistration);
        WebSettings webSettings = wvNewUserRegistration.getSettings();
        // The registration page gets JavaScript and DOM storage, and cache and history are cleared
        // so nothing from an earlier load is reused.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        wvNewUserRegistration.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        wvNewUserRegistration.clearCache(true);
        wvNewUserRegistration.clearHistory();
        wvNewUserRegistration.getSettings().setSupportMultipleWindows(false);

        // The page loads at once only when both the domain config and its new-user URL are
        // present; otherwise the config is fetched first.
        if (AppSingleton.getInstance().getDomainConfigPojo() != null && AppSingleton.getInstance().getDomainConfigPojo().getPreInstall().getNewUserURL() != null) {
            loadWebView();
        } else {
            fetchDomainConfig();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void fetchDomainConfig() {
        // Fetch the domain config in background; onDomainConfigPostExecute is called when done
        new ExecutorTask().executeOnExecutor(new GetDomainConfigAsyncTask(NewUserLoginActivity.this));
    }

    /**
     * Turns the values taken from the redirect into the returned token. A non-empty encrypted
     * token is decrypted by the network service. With no token but a uid it returns the string
     * "12", and with neither it returns "11". An exception yields null.
     */
    private class DecryptNewUserRegistrationTokenAsyncTask extends AsyncTask<String, Void, String> {
        /**
         * Kept as fields so onPostExecute can return the uid alongside the token.
         */
        String strEncryptedToken = "", strUserUid = "";

        @Override
        protected String doInBackground(String... params) {

            strEncryptedToken = params[0];
            strUserUid = params[1];
            try {
                if (!"".equals(strEncryptedToken)) {
                    return AppSingleton.getInstance().getNetworkService().postDecryptNewUserRegistrationToken(strEncryptedToken);
                } else if (!"".equals(strUserUid)) {
                    return String.valueOf(12);
                } else {
                    return String.valueOf(11);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String strUserId) {
            super.onPostExecute(strUserId);

            // Any non-null value, the fixed code strings included, finishes with RESULT_OK; only
            // null, from an exception or a null service reply, cancels.
            if (strUserId != null) {
                Intent intent = new Intent();
                intent.putExtra("uid", strUserUid);
                intent.putExtra("token", strUserId);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Paints the window background and the toolbar with the same gradient and makes the status bar
     * transparent so the gradient shows behind it. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
     * setStatusBarColor take effect, and setSystemUiVisibility(0) clears any earlier system UI
     * flags.
     */
    public void setStatusBarGradiant(Activity activity) {
        Window window = activity.getWindow();
        Drawable background;
        background = activity.getDrawable(R.drawable.shape_rectangle_three_color_blue_gradient);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getColor(android.R.color.transparent));
        window.setBackgroundDrawable(background);
        toolbar.setBackground(getDrawable(R.drawable.shape_rectangle_three_color_blue_gradient));
        window.getDecorView().setSystemUiVisibility(0);
    }

    /**
     * Installs the WebView client and back-key handling before the load starts; the progress bar
     * stays visible until onPageFinished hides it.
     */
    private void loadWebView() {

        wvNewUserRegistration.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the link itself; a missing dialer
                // or mail app is silently ignored.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                } else if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                } else if (url.contains("token=")) {
                    String strEncryptedToken = "", strUserUid = "";
                    int tokenStartIndex = url.indexOf("token=");
                    int uidStartIndex = url.indexOf("uid=");
                    if (tokenStartIndex > 0) {
                        int vIndex = url.indexOf("&");
                        strEncryptedToken = url.substring(tokenStartIndex + 6, vIndex);
                    }
                    if (uidStartIndex > 0) {
                        int vIndex = url.length();
                        strUserUid = url.substring(uidStartIndex + 4, vIndex);
                    }
                    // Both values, possibly empty, go to the decrypt task, which finishes the
                    // activity; returning true stops the WebView from loading the redirect.
                    new NewUserLoginActivity.DecryptNewUserRegistrationTokenAsyncTask().execute(strEncryptedToken, strUserUid);
                    return true;
                }
                // Every other URL loads normally inside the WebView.
                return false;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Each .pdf resource not already wrapped is reloaded through the viewer prefix.
                // The wrapped URL also ends in .pdf, so the prefix check is what stops endless
                // re-wrapping.
                if (!url.startsWith(GOOGLE_DRIVE_PDF_VIEWER_PREFIX) && url.endsWith(".pdf")) {
                    view.loadUrl(GOOGLE_DRIVE_PDF_VIEWER_PREFIX + url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, including pages reached later through links.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });


        wvNewUserRegistration.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On key-down, Back steps to the previous page while the WebView has history.
                // Returning false otherwise lets the activity handle Back and close.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;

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

        progressBar.setVisibility(View.VISIBLE);
        // The URL is read again from the singleton config, which onCreate or
        // onDomainConfigPostExecute has just seen to be non-null.
        wvNewUserRegistration.loadUrl(AppSingleton.getInstance().getDomainConfigPojo().getPreInstall().getNewUserURL());
    }

    @Override
    public void onDomainConfigPostExecute() {
        // Nothing is loaded if the activity is already finishing or the fetch left no config; in
        // that case the page stays blank.
        if (!isFinishing()) {
            if (AppSingleton.getInstance().getDomainConfigPojo() != null) {
                loadWebView();
            }
        }
    }
}
