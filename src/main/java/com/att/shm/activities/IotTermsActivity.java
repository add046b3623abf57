/*
 * Displays a terms page in a WebView and closes when the user taps the done button. onCreate takes
 * the intent's tcUrl extra and uses its value as a key into the IoT section of the domain
 * configuration held by AppSingleton. When that entry is empty, it falls back to a fixed address
 * chosen by the key, then loads the page. The WebViewClient hands every link to another app and
 * records load errors. It enables the done button only once a page finishes without an error
 * recorded.
 */
package com.att.shm.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.att.shm.R;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Collections;

import org.apache.commons.lang.StringUtils;

public class IotTermsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Name of the intent extra whose value is the config lookup key; the value tcUrl itself also
     * selects the first fallback address.
     */
    public static final String TC_KEY = "tcUrl";
    public static final String TC_ADVANCE_KEY = "advanceSecurityTcUrl";
    private ButtonComponent buttonDone;
    private String IOT_TC_URL = null;
    private WebView webViewEula;
    private LinearLayout llReadAccept;
    private View toolbar;
    private TextView tvHeader;
    /**
     * Last error reported during loading; null means none. onPageFinished reads it to decide
     * whether the done button is enabled.
     */
    private WebResourceError pageError;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonDone: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.Companion.getInstance().setAccessibility(getApplicationContext(), Collections.singletonList(tvHeader), "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eula);

        toolbar = findViewById(R.id.activity_toolbar);
        Utility.Companion.getInstance().setStatusBarGradient(this, toolbar);

        buttonDone = findViewById(R.id.buttonDone);
        webViewEula = (WebView) findViewById(R.id.eulaScroll);
        llReadAccept = findViewById(R.id.llReadAccept);
        tvHeader = findViewById(R.id.tvToolBarHeader);
        // The configuration, its IoT section and the extra must all be present; otherwise the
        // activity finishes.
        if (AppSingleton.getInstance().getDomainConfigPojo() != null
                && AppSingleton.getInstance().getDomainConfigPojo().getIotConfig() != null
                && getIntent().getStringExtra(TC_KEY) != null) {
            // The extra's value is the lookup key, so callers pass a config key rather than an
            // address.
            IOT_TC_URL = (String) AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().get(getIntent().getStringExtra(TC_KEY));
            if (StringUtils.isEmpty(IOT_TC_URL)) {
                // An extra equal to tcUrl, ignoring case, picks the first fallback; any other key,
                // for example advanceSecurityTcUrl, picks the second.
                IOT_TC_URL = TC_KEY.equalsIgnoreCase(getIntent().getStringExtra(TC_KEY)) ? "https://portal.example/iot/tc.html" : "https://portal.example/iot/advanceSecuiryt_tc.html";
            }
        } else {
            finish();
        }
        buttonDone.setVisibility(View.VISIBLE);
        buttonDone.setOnClickListener(this);
        // Starts disabled and stays so until onPageFinished sees a load with no recorded error.
        buttonDone.setEnabled(false);
        llReadAccept.setVisibility(View.GONE);
        View ivToolBarGlobe = findViewById(R.id.ivToolBarGlobe);
        ivToolBarGlobe.setVisibility(View.GONE);
        tvHeader.setText(R.string.header_5932);
        // The page renders without JavaScript and cannot read local files through file URLs.
        webViewEula.getSettings().setJavaScriptEnabled(false);
        webViewEula.getSettings().setAllowFileAccess(false);
        webViewEula.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        webViewEula.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webViewEula.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every branch returns true, so the WebView never follows a link itself: the terms
                // page stays loaded and each link is handed to another app.
                String url = request.getUrl().toString();
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse(url));
                    startActivity(intent);
                    return true;
                }
                // For mail and generic links, a missing handler app is ignored and the user stays
                // on the page.
                if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                }

                Uri uri = Uri.parse(url);
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(in);
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onReceivedError stores the error before this runs, so any recorded error keeps
                // the button disabled.
                buttonDone.setEnabled(pageError == null);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The error is only stored, not shown; its sole effect is keeping the done button
                // disabled.
                pageError = error;
            }
        });

        // back button is used to navigate to the previous page.
        webViewEula.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down is handled. With history, back steps the WebView back and is consumed;
            // otherwise false lets the activity handle the key.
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
        });

        // The load starts with no error recorded, so only errors from this load affect the button.
        pageError = null;
        webViewEula.loadUrl(IOT_TC_URL);
    }

}
