/*
 * Shows the license agreement in a WebView and, depending on how it was opened, either records
 * acceptance or just lets the user close it. The intent extra eula_from_login picks the mode. From
 * login, an Accept button writes the eula_accepted preference and opens LoginActivity; otherwise a
 * Done button and a close control just finish. Either button stays disabled until the page has
 * loaded. The page address depends on the singleton's environment, and every link tapped in the
 * page is handed to another app.
 */
package com.att.homenetworkmanager.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.shm.R;

public class EulaActivity extends AppCompatActivity implements View.OnClickListener{

    private TextView mClose, mTitle;
    private Button buttonDone, buttonAccept;
    private WebView webViewEula;
    private CustomProgressBar progressBar;
    /**
     * Stays false when the intent has no extras or lacks the flag, which selects the read-only
     * Done mode.
     */
    private boolean fromLoginActivity = false;
    private LinearLayout llReadAccept;
    private Toolbar toolbar;
    private static final String EULA_DEV_URL = "https://dev.eula.example/eula.html";
    private static final String EULA_QA0_URL = "https://qa0.eula.example/eula.html";
    private static final String EULA_QA1_URL = "https://qa1.eula.example/eula.html";
    private static final String EULA_PROD_URL = "https://eula.example/eula.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eula);

        buttonDone = (Button) findViewById(R.id.buttonDone);
        buttonAccept = (Button) findViewById(R.id.buttonAccept);
        webViewEula = (WebView)findViewById(R.id.eulaScroll);
        llReadAccept = (LinearLayout)findViewById(R.id.llReadAccept);
        toolbar = (Toolbar) findViewById(R.id.activity_toolbar);
        mClose = (TextView)toolbar.findViewById(R.id.mCloseChat);
        toolbar.findViewById(R.id.mMinimiveChat).setVisibility(View.INVISIBLE);
        toolbar.findViewById(R.id.mEmailChat).setVisibility(View.INVISIBLE);
        mTitle = (TextView)toolbar.findViewById(R.id.mChatTitle);
        progressBar = (CustomProgressBar) findViewById(R.id.customProgressBar);

        Bundle extra = getIntent().getExtras();
        if(extra != null)
        {
            fromLoginActivity = extra.getBoolean("eula_from_login", false);
        }

        if(fromLoginActivity) {
            buttonAccept.setVisibility(View.VISIBLE);
            buttonDone.setVisibility(View.GONE);
            buttonAccept.setOnClickListener(this);
            // Disabled until onPageFinished, so acceptance cannot be recorded before the agreement
            // has loaded.
            buttonAccept.setEnabled(false);
            // Hiding the close control leaves Accept or back as the ways out in this mode.
            mClose.setVisibility(View.GONE);
            llReadAccept.setVisibility(View.VISIBLE);

        } else {

            buttonDone.setVisibility(View.VISIBLE);
            buttonAccept.setVisibility(View.GONE);
            buttonDone.setOnClickListener(this);
            buttonDone.setEnabled(false);
            mClose.setText(R.string.hnm_chat_close_unicode);
            mClose.setOnClickListener(this);
            llReadAccept.setVisibility(View.GONE);

        }

        mTitle.setText(R.string.fragment_eula_header);

        // Scripts and file access are off, so the page is shown only as static content.
        webViewEula.getSettings().setJavaScriptEnabled(false);
        webViewEula.getSettings().setAllowFileAccess(false);
        webViewEula.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Uses a hardware layer from KitKat on and a software layer below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webViewEula.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webViewEula.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webViewEula.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Intent intent;
                if(url.startsWith("tel:")) {

                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);

                    return true;
                } else if(url.startsWith("mailto:")) {
                    intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);

                    return true;
                }

                //Open any other link outside the app
                Uri uri = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Enables both buttons, the hidden one included; only the visible one has a click
                // listener.
                progressBar.setVisibility(View.GONE);
                buttonDone.setEnabled(true);
                buttonAccept.setEnabled(true);

            }
        });

        webViewEula.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only key-down events are handled, so each back press is acted on once.
                if(event.getAction()==KeyEvent.ACTION_DOWN){

                    WebView webView = (WebView) v;

                    switch(keyCode){
                        case KeyEvent.KEYCODE_BACK:
                            // Back goes through WebView history first. Returning false when there
                            // is no history lets the activity handle back.
                            if(webView.canGoBack()){
                                webView.goBack();
                                return true;
                            }
                            break;
                    }

                }
                return false;
            }
        });

        // Environment names are compared ignoring case. PRD and PRD_BETA both load the production
        // page, QA0 and QA1 their own, and any other value the dev page.
        String currentEnv = AppSingleton.getInstance().getCredential().getEnvironment();
        progressBar.setVisibility(View.VISIBLE);
        //Load the EULA for the corresponding environment.
        if(currentEnv.equalsIgnoreCase("PRD")){
                webViewEula.loadUrl(EULA_PROD_URL);
        }else if(currentEnv.equalsIgnoreCase("PRD_BETA")){
            webViewEula.loadUrl(EULA_PROD_URL);
        } else if(currentEnv.equalsIgnoreCase("QA0")){
            webViewEula.loadUrl(EULA_QA0_URL);
        }else if(currentEnv.equalsIgnoreCase("QA1")){
            webViewEula.loadUrl(EULA_QA1_URL);
        }else{
            webViewEula.loadUrl(EULA_DEV_URL);
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.buttonDone:
                finish();
                break;
            case R.id.mCloseChat:
                finish();
                break;

            case R.id.buttonAccept:
                //user has accepted the EULA
                Utility.getInstance().writePreferences("eula_accepted", "yes", EulaActivity.this);
                Intent i = new Intent(this, LoginActivity.class);
                startActivity(i);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        AppSingleton.getInstance().normalizeInstance();
        // Calls normalizeInstance on the singleton and sets the result code before
        // super.onBackPressed finishes the activity, so a caller that started it for a result
        // receives this code.
        setResult(-1000);
        super.onBackPressed();
    }
}
