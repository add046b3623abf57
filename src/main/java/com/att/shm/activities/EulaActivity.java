/*
 * Shows the bundled EULA HTML in a WebView. When opened from the login flow, its accept button
 * records acceptance and restarts HaloCLoginActivity with the original launch extras, data, action
 * and flags. Otherwise a Done button just closes the screen. Whichever button is shown stays
 * disabled until the page finishes loading with no recorded error. Links in the page go to dialer,
 * mail or viewer apps instead of loading in the WebView, and any setup exception shows a dialog
 * that closes the activity.
 */
package com.att.shm.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.att.shm.R;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Collections;

public class EulaActivity extends AppCompatActivity implements View.OnClickListener {

    private ButtonComponent buttonAccept;
    private ButtonComponent buttonDone;
    private LinearLayout llReadAccept;
    private WebView webViewEula;
    private TextView tvHeader;
    private View toolbar;
    private View ivToolBarGlobe;
    /**
     * Holds the error reported by onReceivedError. It is reset to null before loading, so
     * onPageFinished enables the buttons only for a load with no error.
     */
    private WebResourceError pageError;

    /**
     * Set from the "eula_from_login" extra that BaseLoginActivity adds; it decides which button is
     * shown and what a click on it does.
     */
    private boolean fromLoginActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup sits in one try block, so an exception anywhere in it, including while
        // inflating the WebView, leads to the dialog below and then closes the activity.
        try {
            setContentView(R.layout.activity_eula);
            toolbar = findViewById(R.id.activity_toolbar);
            Utility.Companion.getInstance().applyInsets(findViewById(R.id.rlEulaContainer));
            ivToolBarGlobe = toolbar.findViewById(R.id.ivToolBarGlobe);
            ivToolBarGlobe.setVisibility(View.GONE);
            Utility.Companion.getInstance().setStatusBarGradient(this, toolbar);
            buttonDone = findViewById(R.id.buttonDone);
            buttonAccept = findViewById(R.id.buttonAccept);
            webViewEula = findViewById(R.id.eulaScroll);
            llReadAccept = findViewById(R.id.llReadAccept);
            tvHeader = findViewById(R.id.tvToolBarHeader);

            Bundle b = getIntent().getExtras();
            if (null != b) {
                fromLoginActivity = b.getBoolean("eula_from_login", false);
            }

            if (fromLoginActivity) {
                buttonAccept.setVisibility(View.VISIBLE);
                buttonDone.setVisibility(View.GONE);
                buttonAccept.setOnClickListener(this);
                // The button starts disabled; onPageFinished enables it once the page has loaded
                // with no error.
                buttonAccept.setEnabled(false);
                llReadAccept.setVisibility(View.VISIBLE);
            } else {
                buttonDone.setVisibility(View.VISIBLE);
                buttonAccept.setVisibility(View.GONE);
                buttonDone.setOnClickListener(this);
                buttonDone.setEnabled(false);
                llReadAccept.setVisibility(View.GONE);
            }
            
            tvHeader.setText(R.string.cta_206);

            webViewEula.getSettings().setJavaScriptEnabled(false);
            webViewEula.getSettings().setAllowFileAccess(false);

            webViewEula.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

            webViewEula.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            webViewEula.setWebViewClient(new WebViewClient() {

                // Every branch returns true, so no link ever loads inside the WebView. tel: links
                // open the dialer, mailto: links open a send intent, and everything else goes to
                // ACTION_VIEW. Missing handlers are caught for the last two.
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                    if (request.getUrl().toString().startsWith(WebView.SCHEME_TEL)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(request.getUrl().toString()));
                        startActivity(intent);
                        return true;
                    } else if (request.getUrl().toString().startsWith(WebView.SCHEME_MAILTO)) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse(request.getUrl().toString()));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No app can handle this link; stay on the EULA.
                        }
                        return true;
                    } else {
                        Uri internetUri = Uri.parse(request.getUrl().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, internetUri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No app can handle this link; stay on the EULA.
                        }
                        return true;
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Both buttons are set here, including the hidden one. If any error was
                    // recorded during the load, both stay disabled.
                    buttonDone.setEnabled(pageError == null);
                    buttonAccept.setEnabled(pageError == null);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);

                    pageError = error;
                }
            });

            // Only key-down back presses are consumed, and only when the WebView has history;
            // every other key falls through to the activity.
            webViewEula.setOnKeyListener((view, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) view;
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false; // Use fallback behavior.
            });

            // Load EULA html file into web view
            pageError = null;
            webViewEula.loadUrl("file:///android_asset/html/eula.html");
            updateWebEulaStyle();

        } catch (Exception e) {
            DialogSingleton.getInstance()
                    .showOneButtonDialog(EulaActivity.this, getString(R.string.no_web_view_installed), getString(R.string.install_web_view_under_settings), getString(R.string.cta_50), false, new OnDialogInteractionListener() {
                        @Override
                        public void onPositiveButtonClicked(Dialog alertDialog) {
                            super.onPositiveButtonClicked(alertDialog);
                            alertDialog.dismiss();
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.Companion.getInstance().setAccessibility(getApplicationContext(), Collections.singletonList(tvHeader), "");
    }

    /**
     * click handler/listener for the buttons
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {

        // Done only closes the screen. Accept writes "yes" to eula_accepted, which
        // BaseLoginActivity compares by exact match, and then starts the login activity.
        int viewId = v.getId();

        if (viewId == R.id.buttonDone) {
            finish();
        } else if (viewId == R.id.buttonAccept) {
            Utility.Companion.getInstance().writePreferences("eula_accepted", "yes", EulaActivity.this);

            Intent intent = new Intent(EulaActivity.this, HaloCLoginActivity.class);
            if (getIntent() != null) {
                // Uses the same forwarding rule as BaseLoginActivity. The copied extras include
                // eula_from_login itself, because BaseLoginActivity merged it with the original
                // extras.
                if (getIntent().getExtras() != null
                        || (getIntent().getData() != null
                        || getIntent().getAction() != null && !getIntent().getAction().contains("android.intent.action.MAIN"))) {
                    //Coming from deep link or push notification.
                    if (getIntent().getExtras() != null) {
                        intent.putExtras(getIntent().getExtras());
                    }
                    if (getIntent().getData() != null) {
                        intent.setData(getIntent().getData());
                    }
                    if (getIntent().getAction() != null) {
                        intent.setAction(getIntent().getAction());
                    }
                    intent.addFlags(getIntent().getFlags());
                }
            }

            startActivity(intent);

            finish();
        }
    }

    // Keep the WebView from zooming or scrolling horizontally
    private void updateWebEulaStyle() {
        webViewEula.getSettings().setLoadWithOverviewMode(true);
        webViewEula.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webViewEula.setHorizontalScrollBarEnabled(false);
        webViewEula.setOnTouchListener(new View.OnTouchListener() {
            // Holds the x position where the current touch began.
            float m_downX;

            public boolean onTouch(View v, MotionEvent event) {
                // Multi-touch events are consumed here, so pinch gestures never reach the WebView
                // and it cannot zoom.
                if (event.getPointerCount() > 1) {
                    //Multi touch detected
                    return true;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        m_downX = event.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Later events are moved back to the starting x, so only vertical motion
                        // reaches the WebView. For example, a touch that goes down at x=100 and
                        // moves to x=180 is delivered at x=100 with its new y.
                        event.setLocation(m_downX, event.getY());
                        break;

                }

                // Returning false lets the WebView handle the adjusted event as usual.
                return false;
            }
        });

    }
}
