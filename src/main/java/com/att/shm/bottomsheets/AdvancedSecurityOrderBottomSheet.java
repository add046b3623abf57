/*
 * Shows an order sheet for one security tier, picked by the "param3" argument: "Basic",
 * "Advanced", or anything else, which is treated as "Combo". Checking the terms box enables the
 * slider and sends a terms-accept request. Finishing the slide starts one of two orders. For Basic
 * it posts an IoT enable request, and onPostExecuteIotEnableSecurityTask gets the result. For the
 * other tiers ActivateAdvanced runs with the router serial number and handles its own result. On
 * success the cached refresh status in AppSingleton is updated, the host navigates to a receipt,
 * and this sheet and the "ADVANCE_SECURITY" sheet close; on failure a toast is shown. The host
 * context must implement IAppRefreshFlopCallBack, which onAttach checks before anything runs.
 */
package com.att.shm.bottomsheets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.att.newco.core.pojo.AdvancedSecurity;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLookOutKey;
import com.att.shm.asynctasks.PostIotEnableSecurityAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomSlideActivate;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.apache.commons.lang.StringUtils;

import javax.net.ssl.HttpsURLConnection;

/**
 * The fragment is itself the callback for PostIotEnableSecurityAsyncTask, so the Basic order
 * result comes straight back here; the OnClickListener method has an empty body.
 */
public class AdvancedSecurityOrderBottomSheet extends BottomSheetDialogFragment implements
    View.OnClickListener, PostIotEnableSecurityAsyncTask.IIotEnableSecurityCallBack {

    /**
     * Set in setupDialog from the dialog that method receives, and every view in the sheet is
     * looked up through it.
     */
    private BottomSheetDialog alertDialogView;
    /**
     * Argument keys: param1 is passed as a field of the order audit tag, and param3 names the tier
     * that every branch in this class tests.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * Marker searched for in the body of an HTTP 400 response from the activation call, to tell an
     * already pending order apart from other failures.
     */
    private static final String PENDING = "PENDING_ORDERS";

    /**
     * Enabled only while the terms box is checked; the slide's onActivating callback starts the
     * order.
     */
    private CustomSlideActivate customSlide;

    /**
     * Holds the activation task while it runs. A non-null value makes a new slide do nothing, and
     * onPostExecute sets it back to null.
     */
    private ActivateAdvanced activateAdvanced;

    /**
     * Tier label sent with the install success and failure audit tags; onCreate sets it from
     * param3.
     */
    private String typeForAuditTag = "";

    private TextView tvTitle;

    private TextView tvAccount;
    private TextView tvMonth;
    private TextView tvTax;
    private CheckBox cbTerms;

    /**
     * Host activity cast in onAttach; it is handed to the app refresh task started after a Basic
     * enable succeeds.
     */
    private GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack mCallBack;
    /**
     * Assigned only in the dialog's show listener, so it stays null until the sheet has been shown
     * once.
     */
    BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    public AdvancedSecurityOrderBottomSheet() {
        // Required empty public constructor
    }

    /**
     * param3 must be non-null, because onCreate, setupDialog and the callbacks call
     * equalsIgnoreCase on it directly.
     */
    public static AdvancedSecurityOrderBottomSheet newInstance(String param1, String param3) {
        AdvancedSecurityOrderBottomSheet fragment = new AdvancedSecurityOrderBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshUI reads customSlide and cbTerms, which setupDialog assigns, so it runs only once
        // the dialog and its window exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            refreshUI();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails at attach time rather than later, when the refresh task would need the callback.
        if (!(context instanceof GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack)) {
            throw new RuntimeException(context.toString() + " must implement IAppRefreshFlopCallBack");
        } else {
            mCallBack = (GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An instance restored from saved state closes itself at once instead of being shown
        // again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }

        // The match ignores case, and any other text falls to "Combo"; for example "COMBO" and
        // "Premium" both give "Combo".
        if (getArguments() != null) {
            if(getArguments().getString(ARG_PARAM3).equalsIgnoreCase("Basic")){
                typeForAuditTag = "Basic";
            }else if(getArguments().getString(ARG_PARAM3).equalsIgnoreCase("Advanced")){
                typeForAuditTag = "Advanced";
            }else{
                typeForAuditTag = "Combo";
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        // The content is set on the dialog here rather than returned from onCreateView, which is
        // why the RestrictedApi suppression is needed.
        alertDialogView = (BottomSheetDialog) dialog;
        alertDialogView.setContentView(R.layout.bottom_advanced_iot_order);
        // Touches outside the sheet do not cancel it, so it closes only through the dismiss calls
        // in this class.
        alertDialogView.setCanceledOnTouchOutside(false);
        tvTitle = alertDialogView.findViewById(R.id.tvGenericDialogTitle);
        tvAccount = alertDialogView.findViewById(R.id.tvAccountN);
        tvMonth = alertDialogView.findViewById(R.id.tvMonth);
        tvTax = alertDialogView.findViewById(R.id.tvTax);
        cbTerms = alertDialogView.findViewById(R.id.cbCheck);

        customSlide = alertDialogView.findViewById(R.id.csCustomSlide);

        // Basic uses its own message and hides the policy row; every other tier shows that row.
        if(getArguments().getString(ARG_PARAM3).equalsIgnoreCase("Basic")){
            ((TextView)alertDialogView.findViewById(R.id.tvSecurityMessage)).setText(R.string.label_5901);
            alertDialogView.findViewById(R.id.rlPolicy).setVisibility(View.GONE);
        }else{
            ((TextView)alertDialogView.findViewById(R.id.tvSecurityMessage)).setText(R.string.label_5900);
            alertDialogView.findViewById(R.id.rlPolicy).setVisibility(View.VISIBLE);
        }

        customSlide.setCallback(new CustomSlideActivate.CustomSlideEvents() {
            @Override
            public void reset() {
            }

            @Override
            public void onActivating() {
                // Basic and Combo store a preference flag before the order starts; Advanced does
                // not.
                if (getArguments().getString(ARG_PARAM3).equalsIgnoreCase("Basic") ||
                        getArguments().getString(ARG_PARAM3).equalsIgnoreCase("Combo")) {
                    Utility.Companion.getInstance().writePreferences("basic_security_failure_modal_shown",
                            "value", App.getAppContext());
                }
                // The terms box is locked once the slide completes, so it cannot be unchecked
                // while the order is running.
                cbTerms.setEnabled(false);

                if(getArguments().getString(ARG_PARAM3).equalsIgnoreCase("Basic")){
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                            "activearmorSecurityOffer_Order","",
                            getArguments().getString(ARG_PARAM1),"Basic");

                    // Reads the security status cached from the last app refresh call, if both
                    // levels of it exist.
                    IoTSecurityStatus iotSecurityStatus = null;
                    if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                            AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
                        iotSecurityStatus = AppSingleton.getInstance().getLastAppRefreshStatusCall().
                                getIotSecurityStatus();
                    }

                    // Both start times are stamped just before the request goes out.
                    AppSingleton.getInstance().setBasicSecurityInstallStartTime(System.currentTimeMillis());
                    AppSingleton.getInstance().setSecurityInstallOrCancelStartTime(System.currentTimeMillis());

                    // Stays false when there is no cached status. Otherwise it is true if the
                    // status is enabled or installed; for example installed = true with enabled =
                    // false gives true.
                    boolean isBasicSecurityAlreadySubscribed = false;
                    if (iotSecurityStatus != null) {
                        isBasicSecurityAlreadySubscribed = (iotSecurityStatus == null || iotSecurityStatus.isEnabled() || iotSecurityStatus.isInstalled());
                    }

                    // The fragment is passed as the callback, so the result arrives in
                    // onPostExecuteIotEnableSecurityTask.
                    new ExecutorTask()
                            .executeOnExecutor(new PostIotEnableSecurityAsyncTask(
                                    AdvancedSecurityOrderBottomSheet.this,
                                    isBasicSecurityAlreadySubscribed), true);

                }else{
                    // Starts only when no activation is in flight and the logged-in router info is
                    // present. A second slide while the task runs, or missing router info, does
                    // nothing here.
                    if (activateAdvanced == null &&
                            AppSingleton.getInstance().getNetworkService() != null &&
                            AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                            AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {

                        AppSingleton.getInstance().setBasicSecurityInstallStartTime(System.currentTimeMillis());
                        AppSingleton.getInstance().setSecurityInstallOrCancelStartTime(System.currentTimeMillis());

                        activateAdvanced = new ActivateAdvanced();

                        // The audit value is "Advanced" only for the Advanced tier; otherwise it
                        // is "Combo", since Basic took the other branch.
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                                "activearmorSecurityOffer_Order","",
                                getArguments().getString(ARG_PARAM1),
                                getArguments().getString(ARG_PARAM3).equalsIgnoreCase("Advanced")?"Advanced":"Combo");

                        // The serial number is the single argument;
                        // ActivateAdvanced.doInBackground returns false unless it gets exactly
                        // one.
                        new ExecutorTask().executeOnExecutor(activateAdvanced ,AppSingleton.getInstance().
                                getNetworkService().getAuthResponseInfo().
                                getRgInfoForLoggedInBan().getSerialNum());

                    }
                }
            }

            @Override
            public void onInteract(int i) {
                // The sheet can be dragged only when the slider reports 1; any other value locks
                // dragging. This relies on bottomSheetBehavior, which the show listener sets.
                bottomSheetBehavior.setDraggable(i == 1 ? true : false);
            }
        });

        // The slider's enabled state follows the checkbox on every change, both check and uncheck.
        cbTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                customSlide.setEnabled(b);
                if(b){
                    // Each check, but not an uncheck, sends a TermsAccept request with the router
                    // serial and an audit tag, so checking again repeats both. With no router
                    // info, neither is sent.
                    if (AppSingleton.getInstance().getNetworkService() != null &&
                            AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                            AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {

                        new ExecutorTask().executeOnExecutor(new TermsAccept() ,AppSingleton.getInstance().
                                getNetworkService().getAuthResponseInfo().
                                getRgInfoForLoggedInBan().getSerialNum());
                        // Only the Basic tier is tagged "Basic"; Combo is reported as "Advanced"
                        // here.
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                                "activearmorSecurityTC_Accept","",
                                "",
                                !getArguments().getString(ARG_PARAM3).equalsIgnoreCase("Basic")?"Advanced":"Basic");
                    }
                }
            }
        });

        // Basic shows fixed price text and an empty tax line. Other tiers read the monthly price
        // from the IoT config map, using the small-business key for small-business accounts. If
        // the config is missing, the layout's default text stays.
        if(getArguments().getString(ARG_PARAM3).equalsIgnoreCase("Basic")){
            tvMonth.setText("FREE");
            tvTax.setText("");

        }else{
            if (AppSingleton.getInstance().getDomainConfigPojo() != null &&
                    AppSingleton.getInstance().getDomainConfigPojo().getIotConfig() != null) {
                if (AppSingleton.getInstance().getNetworkService() != null &&
                        AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                        AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null &&
                        AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().isSmallBusinessAccount()) {
                    // The map value is cast to CharSequence, so the config entry is expected to be
                    // a string.
                    tvMonth.setText((CharSequence) AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().get("advanceSecurityMrcSmb"));
                } else {
                    tvMonth.setText((CharSequence) AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().get("advanceSecurityMrc"));
                }
            }
        }

        // Shows the account as "****" followed by its last four characters; for example
        // "123456789" becomes "****6789", so the value needs at least four characters.
        if (AppSingleton.getInstance().getNetworkService() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {
            String ban = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan();
            tvAccount.setText("****"+ban.substring(ban.length() - 4));

        }


        TextView tvTerms = alertDialogView.findViewById(R.id.tvTerms);

        if(getArguments().getString(ARG_PARAM3).equalsIgnoreCase("Basic")){
            tvTerms.setText(R.string.message_3679);
        }else{
            tvTerms.setText(R.string.message_5691);
        }

        // Colours from the first occurrence of a fixed marker inside the terms text up to, but not
        // including, the last character. For example, with length 50 and the marker at 30, indices
        // 30 to 48 are coloured. The string resource must contain the marker, or indexOf returns
        // -1.
        String styledText = tvTerms.getText().toString();
        SpannableString spannableString = new SpannableString(styledText);

        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.colorBlue)),styledText.indexOf("AT&T"), styledText.length()-1 , spannableString.SPAN_EXCLUSIVE_INCLUSIVE );

        tvTerms.setText( spannableString);

        // The terms sheet opens only when both URL keys are in the IoT config. Otherwise the
        // domain config is fetched again and nothing opens on this tap; a later tap can succeed
        // once the fetch completes.
        tvTerms.setOnClickListener(view -> {

            if (AppSingleton.getInstance().getDomainConfigPojo() != null &&
                    AppSingleton.getInstance().getDomainConfigPojo().getIotConfig() != null &&
                    AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().containsKey("tcUrl") &&
                    AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().containsKey("advanceSecurityTcUrl")
            ) {
                TermAndConditionsBottomSheet bottomSheet;

                if (getArguments().getString(ARG_PARAM3).equalsIgnoreCase("Basic")) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                            "activearmorSecurityTC_View", "", "OrderCard", "Basic");
                    bottomSheet = TermAndConditionsBottomSheet.newInstance((String) AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().get("tcUrl"));
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                            "activearmorSecurityTC_View", "", "OrderCard", "Advanced");
                    bottomSheet = TermAndConditionsBottomSheet.newInstance((String) AppSingleton.getInstance().getDomainConfigPojo().getIotConfig().get("advanceSecurityTcUrl"));
                }

                // Shown through App.activity's fragment manager, so App.activity must be a
                // BaseActivity at this point.
                bottomSheet.show(((BaseActivity)App.activity).getSupportFragmentManager(), "EXTERNAL_URL_WEBVIEW");
            } else {
                GetDomainConfigAsyncTask domainTask = new GetDomainConfigAsyncTask(null);
                new ExecutorTask().executeOnExecutor(domainTask);
            }
        });

        // Runs after the dialog is shown, when its children have been measured, so the sheet can
        // be sized to its content.
        dialog.setOnShowListener(dialog1 -> {
            FrameLayout bottomSheet =  dialog.findViewById(R.id.design_bottom_sheet);

            if(bottomSheet == null)
                return;

            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

             ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

            int windowHeight = 0;
            // Expects the sheet's first child's first child to be a RelativeLayout, and sums the
            // measured heights of that layout's direct children; for example 120 + 300 + 80 gives
            // a height of 500 px.
            RelativeLayout view = (RelativeLayout) ((ViewGroup) bottomSheet.getChildAt(0)).getChildAt(0);


            if (view != null) {
                for (int i = 0; i < view.getChildCount(); i++) {
                    int height = view.getChildAt(i).getMeasuredHeight();
                    windowHeight+=height;
                }
            }

            layoutParams.height = windowHeight;
            bottomSheet.setLayoutParams(layoutParams);
            // Opens fully expanded, so the whole order content is visible without dragging.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Failure toast used only on the Basic path, when the enable call returns null.
     */
    private void showBasicSecurityFailureMessageToast() {
        Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance()
                        .getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow),
                App.activity.getString(R.string.header_3930),
                App.activity.getString(R.string.message_3845),
                null, false);
    }

    // Callback with the result of the IoT enable security task
    @Override
    public void onPostExecuteIotEnableSecurityTask(Boolean enableSecurityStatus) {

        // A non-null result is written into the cached security status, so screens reading
        // AppSingleton see the new enabled flag before the next refresh.
        if (enableSecurityStatus != null && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
            IoTSecurityStatus iotSecurityStatus = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus();
            iotSecurityStatus.setEnabled(enableSecurityStatus);
        }

        // A null result means the enable call failed.
        if (enableSecurityStatus == null) {
            // Security enabling/ disabling call failed
            try {
                showBasicSecurityFailureMessageToast();
                // Dismisses only a dialog that is still showing. Any exception from the toast or
                // the dismiss is swallowed, so the failure path cannot crash the callback.
                if(getDialog() != null && getDialog().isShowing()){
                    getDialog().dismiss();
                }
            } catch (Exception e) {
                // No opt.
            }
        // Security enabling or disabling call success
        } else {

            // Success: navigate to the receipt, labelled with the tier, before closing the sheets.
            if (App.activity instanceof OnFragmentInteractionListener) {
                ((OnFragmentInteractionListener)App.activity).navigateTo(1, "ADVANCE_RECEIPT",
                        "OrderCard" + ":" + getArguments().getString(ARG_PARAM3),null);
            }

            // Also closes the tier-selection sheet, found by its "ADVANCE_SECURITY" tag, if it is
            // still attached.
            IOTAdvancedActivationBottomSheetFragment bottomSheetFragment = (IOTAdvancedActivationBottomSheetFragment)((BaseActivity) App.activity)
                    .getSupportFragmentManager().findFragmentByTag("ADVANCE_SECURITY");

            if(bottomSheetFragment != null){
                bottomSheetFragment.dismissAllowingStateLoss();
            }

            dismissAllowingStateLoss();

            // Start asyntask to get appRefreshFlopAsyncTask call result.
            if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                // Any refresh task that has not finished is cancelled before it is replaced, so
                // AppSingleton tracks only one.
                AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);

            }
            AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
            // The new refresh reports to the host through the callback captured in onAttach.
            AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(mCallBack);
            new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);

            if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {

                // Only sent when the logged-in router info exists, because the broadcast reads the
                // BAN from it.
                sendNotificationScheduleBroadcast(false);
            }

            // Lets the host redraw from the last cached state while the new refresh is still
            // running.
            if (App.activity instanceof IRefreshScreen) {
                ((IRefreshScreen) App.activity).refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
            }
        }

        // Runs on both paths and closes the sheet if it is still on screen after the branches
        // above.
        if (isVisible()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Sends a local broadcast with the FCM message action; passing false adds the logged-in BAN as
     * the "ban" extra, while true sends it with no extra. Here it is only called with false.
     */
    private void sendNotificationScheduleBroadcast(boolean shouldSchedulePushNotificationsSilent) {
        Intent fcmIntent = new Intent("com.att.shm.FCM.Message");

        if(!shouldSchedulePushNotificationsSilent) {
            fcmIntent.putExtra("ban", AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan());
        }
        LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(fcmIntent);
    }

    private void refreshUI() {
        // Re-syncs the slider with the checkbox, because the checked state can come back on resume
        // without the listener firing.
        customSlide.setEnabled(cbTerms.isChecked());
        // With touch exploration on, move accessibility focus to the title after a short delay
        AccessibilityManager am = (AccessibilityManager) App.activity.getSystemService(Context.ACCESSIBILITY_SERVICE);

        if (am.isTouchExplorationEnabled()) {

            // A 600 ms timer with a 300 ms interval. Only the first tick acts: it sets a temporary
            // description on the title and moves accessibility focus there. onFinish then puts the
            // description back to the title's own text.
            new CountDownTimer(600, 300) {
                private int tickCount = 0;

                @Override
                public void onTick(long millisUntilFinished) {
                    tickCount++;
                    switch (tickCount) {
                        case 1:
                            if (tvTitle != null) {
                                tvTitle.setContentDescription(App.activity.getResources().getString(R.string.cd_infodialog_title_change));
                                tvTitle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                            }
                            break;
                    }
                }

                @Override
                public void onFinish() {
                    if (tvTitle != null) {
                        tvTitle.setContentDescription(tvTitle.getText());
                    }
                }
            }.start();
        }
    }

    /**
     * Every dialog created by this fragment uses this style.
     */
    @Override
    public int getTheme() {
        return R.style.Theme_NoNavigationBar;
    }


    /**
     * Static, so it holds no reference to the fragment. It acts only when given exactly one
     * argument, swallows every error, always returns null and has no result handling.
     */
    private static class TermsAccept extends AuthAsync<String, Void, String> {

        @Override
        protected String doInBackground(String[] args) {
            try {
                if (null != args && args.length == 1) {

                    AppSingleton.getInstance().getNetworkService().acceptAdvancedTerms(args[0]);

                }
            } catch (Exception e) {
            }
            return null;
        }

    }

    /**
     * Activate the Advanced Security in the Customer Rg for the selected ban.
     * If the Activation is failure, we will return a boolean false
     * and if it is success we will return a True.
     */
    private class ActivateAdvanced extends AsynCallable<String, Boolean> {

        /**
         * Set in the background when a 400 response body contains the pending marker;
         * onPostExecute then picks the pending-order toast instead of the generic one.
         */
        private boolean isPendingOrder = false;

        @Override
        protected Boolean doInBackground(String... args) {
            // Returns the network result; a wrong argument count or any exception ends in false.
            if (args != null && args.length ==1) {
                try {
                    // The second argument is true for every tier except "Advanced", which on this
                    // path means Combo.
                    return AppSingleton.getInstance().getNetworkService().activateAdvanced(args[0],!getArguments().getString(ARG_PARAM3).equalsIgnoreCase("Advanced"));
                } catch (Exception e) {
                    if(e instanceof NewCoBadResponseException){
                        NewCoBadResponseException newCoBadResponseException = (NewCoBadResponseException) e;
                        if((HttpsURLConnection.HTTP_BAD_REQUEST == newCoBadResponseException.getHttpResponseCode())){
                            if (!StringUtils.isEmpty(newCoBadResponseException.getMessageBody()) && newCoBadResponseException.getMessageBody().contains(PENDING)) {
                                isPendingOrder = true;
                            }
                        }
                    }
                    // No opt
                }
            }
            return false;
        } // end of doInBackground method.

        @Override
        protected void onPostExecute(Boolean activationResult) {
            // Cleared first, so a new slide can start another activation after a failure.
            activateAdvanced = null;
            // Null and false are both handled as a failure.
            if (activationResult != null && activationResult) { // success
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "activearmorSecurityInstall_Success","","",
                        typeForAuditTag);
                // Also starts a background task once the activation succeeds.
                new ExecutorTask().executeOnExecutor(new GetLookOutKey());
                // Creates the AdvancedSecurity object if needed, then marks it subscribed and
                // "initializing" in the cache until the next refresh. This needs the cached
                // refresh status and its IoT status to be non-null.
                if(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() == null) {
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().
                            setAdvancedSecurity(new AdvancedSecurity());
                }
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().
                        getAdvancedSecurity().setSubscribed();
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().
                        getAdvancedSecurity().setStatus("initializing");

                if (App.activity instanceof OnFragmentInteractionListener) {
                    ((OnFragmentInteractionListener)App.activity).navigateTo(1, "ADVANCE_RECEIPT",
                            "OrderCard" + ":" + getArguments().getString(ARG_PARAM3),null);
                }

                IOTAdvancedActivationBottomSheetFragment bottomSheetFragment = (IOTAdvancedActivationBottomSheetFragment)((BaseActivity) App.activity)
                        .getSupportFragmentManager().findFragmentByTag("ADVANCE_SECURITY");

                if(bottomSheetFragment != null){
                    bottomSheetFragment.dismissAllowingStateLoss();
                }

                dismissAllowingStateLoss();

            } else { // failure to activate
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "activearmorSecurityInstall_Failed","","",
                        typeForAuditTag);
                // The slider is reset so the user can retry. The toast shows the pending-order
                // header, message and warning icon when the 400 marker was found, and the generic
                // failure text with no icon otherwise.
                customSlide.reset();
                Utility.Companion.getInstance().showToastComponent(isPendingOrder ? Utility.Companion.getInstance().
                                getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow) : null,
                        isPendingOrder ? App.activity.getString(R.string.header_5684) : App.activity.getString(R.string.push_accept_failure_title),
                        isPendingOrder ? App.activity.getString(R.string.message_5685) : App.activity.getString(R.string.message_5522),
                        null, false);
            }
        }
    }
}
