/*
 * Shows a modal error dialog built from an ErrorInfo: it fills the title, message, footer,
 * call-to-action label and icon, then routes each tap on the call-to-action by its visible label.
 * onCreate inflates the layout, setUpUI binds the views, setData fills them and click attaches
 * listeners, so the views exist before any listener is set. "Reset"/"Restaurar" opens the
 * forgot-password web flow. "Call"/"Llamar" opens the dialer with a number found in the message,
 * or 611 if none is found. "Continue"/"Continúa" for error code 205.73 opens prepaid registration,
 * with URLs assembled from environment settings in VariableKeeper.
 */
package com.att.astb.lib.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.astb.lib.R;
import com.att.astb.lib.comm.util.beans.ErrorInfo;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.IntentConstants;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.att.astb.lib.util.SystemUtil2;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HaloErrorDialog extends Dialog {

    private TextView header, message, careCode, cta;

    private Context context;

    private ErrorInfo errorInfo;

    private ImageView icon, close;

    /**
     * Static, so it is shared by every instance: each constructor overwrites it, and an open
     * dialog's taps use whatever the most recently constructed dialog passed in.
     */
    private static ShapeSecurity shapeSecurity;

    public HaloErrorDialog(Context context, ErrorInfo errInfo, ShapeSecurity shapeSec){
        super(context);
        this.errorInfo = errInfo;
        shapeSecurity = shapeSec;
    }

    private void click() {

        close.setOnClickListener(view -> dismiss());

        cta.setOnClickListener(view -> {

            // Labels come from setData, which sets them from getErrorAction, so both English and
            // Spanish wording are matched. Any other label falls through every branch, and the tap
            // only dismisses the dialog.
            if (cta.getText().equals("Reset") || cta.getText().equals("Restaurar")) {

                String forgotFlowUrlStr = getForgotPasswordDomain();
                LoginActivity.ForgotFlowUrlParams forgotFlowUrlParams = new LoginActivity.ForgotFlowUrlParams(forgotFlowUrlStr, "");

                // Link tracking runs only when an Adobe MCID is present. The same guard is
                // repeated in each branch.
                if (!("").equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking(forgotFlowUrlStr, "Reset", "Body");
                }

                // Without network the web flow is skipped, and the dialog is simply dismissed at
                // the end of the listener.
                if (SystemUtil2.isNetworkAvailable2()) {
                    ForgotFlowsWebActivity.startMe(getOwnerActivity(), null, forgotFlowUrlParams, SystemUtil2.getShapeHeaders(shapeSecurity));
                }

            } else if (cta.getText().equals("Call") || cta.getText().equals("Llamar")) {

                String number = "611";
                // The first dotted number in the message wins, e.g. "call 800.555.0100 today"
                // gives "8005550100". The number falls back to 611 when the message has none.
                String phoneNumber = extractPhoneNumber(errorInfo.getErrorMessage());
                if(!TextUtils.isEmpty(phoneNumber)){
                    number = phoneNumber;
                }

                // ACTION_DIAL only opens the dialer with the number filled in. No call is placed
                // from here.
                String tel = "tel:" + number;
                final Uri uri = Uri.parse(tel);
                final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                try {
                    // Requires an owner activity. SecurityException and ActivityNotFoundException are caught here.
                    Objects.requireNonNull(getOwnerActivity()).startActivity(intent);
                } catch (SecurityException | ActivityNotFoundException se) {
                    LogUtil.LogMe("invalid phone call");
                }

                if (!("").equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking(tel, "Call", "Body");
                }

            } else if (errorInfo.getErrorCode().equals("205.73") &&
                    (cta.getText().equals("Continue") || cta.getText().equals("Continúa"))) {

                // Tracking records this base URL, not the full registration URL with its query
                // string.
                String url = getPrepaidUrl();
                String prepaidRegistrationUrl = getPrepaidRegistrationUrl(url);

                if (!("").equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking(url, "Continue", "Body");
                }

                if (SystemUtil2.isNetworkAvailable2()) {
                    Intent intent = new Intent(getOwnerActivity(), AccountRegistrationWebActivity.class);
                        // Headers are copied into a new HashMap and passed as a Serializable
                        // extra. The extra is null when getShapeHeaders returns null.
                        intent.putExtra("shape_headers", SystemUtil2.getShapeHeaders(shapeSecurity) != null ?
                                new HashMap<>(SystemUtil2.getShapeHeaders(shapeSecurity)) : null);
                    intent.putExtra("registration_url", prepaidRegistrationUrl);
                    try{
                        Objects.requireNonNull(getOwnerActivity()).startActivity(intent);
                    } catch(Exception ex) {
                        LogUtil.LogMe("Failed to launch prepaid registration flow - " + ex.getMessage());
                    }
                }
            }
            dismiss();
        });
    }

    /**
     * Precedence: an explicit domain containing "http" (any case) wins, then prod, then PREPROD.
     * CT, any other value or an unset environment returns an empty string.
     */
    private String getForgotPasswordDomain() {

        String forgotPWDdomain = "";

        if (!TextUtils.isEmpty(VariableKeeper.forgotPWDDomain) && VariableKeeper.forgotPWDDomain.toLowerCase().contains("http")) {
            forgotPWDdomain = VariableKeeper.forgotPWDDomain;
        }
        else if ((!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("prod"))) {
            // Only the prod base passes through EndpointsManager.staged before the lander path is
            // appended.
            forgotPWDdomain = EndpointsManager.staged("https://identity.example") + "/identity-ui/fpwd/lander";
        } else if ((!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("PREPROD"))) {
            forgotPWDdomain = "https://identity.example/identity-ui/fpwd/lander";
        } else if ((!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("CT"))) {
            forgotPWDdomain = "";
        }

        return forgotPWDdomain;
    }

    // region Forms the registration URL to load in webview for prepaid login.
    private String getPrepaidRegistrationUrl(String url) {
        String registrationUrl = "";
        try {
            // Both URLs are percent-encoded so they can sit inside the query string. If encoding
            // throws, for example because the charset is unsupported, the method logs the error
            // and returns an empty string.
            String originurl = URLEncoder.encode(getOriginUrl(), VariableKeeper.charset);
            String cancelurl = URLEncoder.encode(getCancelUrl(), VariableKeeper.charset);

            registrationUrl = url + getQueryParams(originurl, cancelurl);
            LogUtil.LogMe("Registration url: " + registrationUrl);
        } catch (Exception e) {
            LogUtil.LogMe("Error forming registration url: " + e.getMessage());
        }
        return registrationUrl;
    }

    private String getQueryParams(String originUrl, String cancelUrl) {
        // ppnumber is appended unencoded, while the two URLs arrive already encoded. The result
        // looks like "?origination_point=prepaidlogin&ppnumber=N&return_url=...&cancel_url=...".
        String queryParams = "?origination_point=prepaidlogin&ppnumber=" + LoginActivity.ppnumber
                + "&return_url=" + originUrl + "&cancel_url=" + cancelUrl;
        return queryParams;
    }
    // endregion

    private String getCancelUrl() {
        return "https://registration.cancel.example/";
    }

    private String getOriginUrl() {

        String originURL = "";
        // Only prod, preprod or an unset environment use the authorize endpoint as base
        if (TextUtils.isEmpty(VariableKeeper.environment)
                || VariableKeeper.environment.equalsIgnoreCase("prod")
                || VariableKeeper.environment.equalsIgnoreCase("PREPROD")) {
            // Any other environment, such as CT, leaves the prefix empty, so the returned string
            // starts directly with "response_type=".
            originURL = "https://oidc.idp.login.example/mga/sps/oauth/oauth20/authorize?";
        }

        // state and nonce come from two separate generateRandomString32 calls. A new origin URL is
        // built on each tap.
        return originURL + "response_type=code&client_id=" + VariableKeeper.currentClientID + "&redirect_uri="
                + IntentConstants.redirectUri + "&scope=openid%20profile%20emailAddress&state=" + SystemUtil2.generateRandomString32()
                + "&response_mode=fragment&nonce=" + SystemUtil2.generateRandomString32();
    }

    //Returns the Prepaid Registration URL based on the environment
    private String getPrepaidUrl() {
        String url = "https://portal.example/acctmgmt/registration";
        // This uses the same precedence as the forgot-password domain. Unlike that method, though,
        // an unset environment or one that is not CT keeps the default portal URL.
        if (!TextUtils.isEmpty(VariableKeeper.prepaidRegistrationDomain) && VariableKeeper.prepaidRegistrationDomain.toLowerCase().contains("http")) {
            url = VariableKeeper.prepaidRegistrationDomain;
        }
        else if ((!TextUtils.isEmpty(VariableKeeper.environment) && VariableKeeper.environment.equalsIgnoreCase("CT"))) {
            url = "";
        }
        return url;
    }

    private void setData() {

        header.setText(errorInfo.getErrorTitle());
        message.setText(errorInfo.getErrorMessage());
        careCode.setText(errorInfo.getErrorFooter());

        // When the action is null, the label from the layout stays, and click() then matches
        // against that label.
        if (errorInfo.getErrorAction() != null)
        cta.setText(errorInfo.getErrorAction());

        // An unrecognised icon value leaves the layout's own background unchanged.
        if (icon != null && errorInfo.getErrorIcon() != null) {
            if (Objects.equals(errorInfo.getErrorIcon(), "informational")) {
                icon.setBackgroundResource(R.drawable.ic_info_mode);
            } else if (Objects.equals(errorInfo.getErrorIcon(), "error")) {
                icon.setBackgroundResource(R.drawable.ic_error_mode);
            } else if (Objects.equals(errorInfo.getErrorIcon(), "warning")) {
                icon.setBackgroundResource(R.drawable.ic_warning_mode);
            }
        }

        // Listeners are attached only after the label is set, because the click branches read
        // cta's text.
        click();
    }

    private void setUpUI(){
        header = findViewById(R.id.halo_error_title);
        message = findViewById(R.id.halo_error_message);
        careCode = findViewById(R.id.careCode);
        cta = findViewById(R.id.halo_error_cta);
        icon = findViewById(R.id.halo_error_icon);
        close = findViewById(R.id.halo_error_close);
        setData();
    }

    @Override
    public void onBackPressed() {
        // Dialog.onBackPressed cancels only when the dialog is cancelable. The explicit dismiss
        // closes it either way.
        super.onBackPressed();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.halo_error);
        setUpUI();
    }

    private String extractPhoneNumber(String text) {
        String phoneNumber = "";

        if (!TextUtils.isEmpty(text)) {

            // Only dot-separated 3-3-4 digit groups bounded by word boundaries match. For example,
            // "800-555-0100" is ignored and the default number is used instead.
            Pattern pattern = Pattern.compile("\\b\\d{3}\\.\\d{3}\\.\\d{4}\\b");
            Matcher matcher = pattern.matcher(text);
            // The loop stops at the first match, so later numbers in the message are never used.
            while (matcher.find()) {
                String number = matcher.group();
                if(!TextUtils.isEmpty(number)){
                    phoneNumber = number.replace(".", "");
                    break;
                }
            }
        }
        return phoneNumber;
    }
}
