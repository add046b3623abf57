package com.att.shm.activities;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.att.astb.lib.comm.util.beans.AuthenticationRequest;
import com.att.astb.lib.comm.util.beans.DeviceUserInfo;
import com.att.astb.lib.comm.util.handler.AuthenticationResponse;
import com.att.astb.lib.exceptions.SDKError;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.SnackBarInfo;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetLocationsAsyncTask;
import com.att.shm.asynctasks.GetLookOutKey;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.fragments.virtualassistant.BaseVirtualAssistantFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IARFragmentInteractionListener;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.IRRValidation;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnActivateSecurityListener;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnDeviceSecurityScanListener;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;

import java.util.ArrayList;
import java.util.Objects;
import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class MainActivity extends BaseActivity
        implements OnFragmentInteractionListener, NavigationBarView.OnItemSelectedListener, View.OnClickListener, ISwitchAccount,
        IRefreshScreen, OnChatFragmentInteractions, GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack, IRRValidation, IPermissionsListener,
        GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack, IARFragmentInteractionListener, GetDomainConfigAsyncTask.ICallBackOnPostExecute, GetNotificationsListAsyncTask.ICallBackOnPostExecute, OnDeviceSecurityScanListener, OnActivateSecurityListener, PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack, TokenAuthAsyncTask.ITokenAuthTaskCallback, SdkCoreSecurityListener, GetLightFlop.ILightFlopCallBack {

    private String TAG;
    private Handler thirdPartyCTN;
    private BottomNavigationView nBottomNavigationView;
    private FloatingActionButton fabShortcutsFloatingIcon;
    private RelativeLayout rlRootView, rlFloatingIconContainer;
    private String resumeChatButtonContentDescription;
    private FrameLayout flChatIcon;
    private LottieAnimationView ivChatAvailability, lavNumber;
    private TextView tvResumeChatBubbleText;
    private BaseVirtualAssistantFragment assistantBotFragment;
    private String push_intent_nav_string;
    private String push_intent_msgid_string;
    private String push_intent_va_flow_key_string;
    private String mSerial;


    /**
     * Either blocks setup with the extender limit dialog or pops any old setup screen and opens
     * extender setup.
     */
    @Override
    public void checkRRorContinueExtenderSetup(boolean callMinimize, boolean isMesh, String additionalInfoMessage, String setupMode) {
        // Five or more online extenders show the limit dialog instead of setup. With 4 online,
        // setup continues.
        if (Utility.Companion.getInstance().getOnlineExtendersCount() >= 5) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View extenderLimitView = layoutInflater.inflate(com.att.shm.R.layout.dialog_extender_limit, null);
            AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
            TextView millisTextView = extenderLimitView.findViewById(com.att.shm.R.id.tvContent);
            millisTextView.setText(com.att.shm.R.string.fragment_install_extender_max_limit_desc);
            ButtonComponent extenderPositiveCTA = extenderLimitView.findViewById(com.att.shm.R.id.btnDialogPositive);
            extenderPositiveCTA.setText(com.att.shm.R.string.generic_gotit);

            extenderPositiveCTA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.setView(extenderLimitView, 0, 0, 0, 0);
            // Neither back nor an outside touch closes the dialog; only the Got it button does.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

            if (AppSingleton.getInstance().isAccessibilityEnabled(MainActivity.this)) {
                // Moves accessibility focus to the dialog text on the first tick
                new CountDownTimer(600L, 300L) {

                    TextView dialog = extenderLimitView.findViewById(com.att.shm.R.id.tvContent);
                    private int tickCount = 0;


                    @Override
                    public void onTick(long millisUntilFinished) {
                        // With a 600 ms span and a 300 ms interval, only the first tick acts.
                        // Later ticks just count.
                        ++tickCount;
                        if (tickCount == 1) {
                            if (dialog != null) {
                                dialog.setFocusable(true);
                                dialog.setFocusableInTouchMode(true);
                                dialog.setContentDescription(getString(com.att.shm.R.string.activity_label_blank_for_cato));
                                dialog.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the timer ends, the real limit text replaces the blank description
                        // set on the first tick.
                        dialog.setContentDescription(getString(com.att.shm.R.string.fragment_install_extender_max_limit_desc));
                    }
                }.start();
            }
        } else {

            ArrayList<String> notificationsToavoid = new ArrayList<>();
            notificationsToavoid.add("SHM_24_DISABLE");
            notificationsToavoid.add("SHM_5_DISABLE");
            notificationsToavoid.add("SHM_SPLIT_MAIN_SSID");
            notificationsToavoid.add("SHM_SPLIT_GUEST_SSID");

            // The redirect flag is set only when a network-notification dialog was shown.
            // Otherwise setup proceeds directly.
            if (showNetworkNotificationsDialog(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList(), notificationsToavoid))
                AppSingleton.getInstance().setInstallFlowRedirectFlag(true);
            else {
                if (callMinimize) {
                    minimizeHelpVA();
                }
                FragmentManager fm = getSupportFragmentManager();
                if (fm != null) {
                    // Popping inclusively removes any earlier extender setup entry before
                    // navigating, so no older copy is left underneath.
                    fm.popBackStackImmediate("EXTENDER_SETUP_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                navigateTo(1, "EXTENDER_SETUP_FRAGMENT", null, null);
            }
        }
    }

    @Override
    public boolean showNetworkNotificationsDialog(ArrayList<ForYouCardInfo> forYouCardsArrayList, ArrayList<String> ssidKeys) {
        // This always clears the redirect flag and returns false, so
        // checkRRorContinueExtenderSetup always proceeds to extender setup when below the limit.
        AppSingleton.getInstance().setInstallFlowRedirectFlag(false);

        return false;
    }


    public void setChatIconAndDescription(Drawable chatIcon, String contentDescription) {
        ivChatAvailability.setImageDrawable(chatIcon);
        ivChatAvailability.setContentDescription(contentDescription);
        // This becomes the base description that is restored whenever the unread bubble is hidden.
        resumeChatButtonContentDescription = contentDescription;
        hideResumeChatNewMessageReceived();
    }


    @Override
    public void setChatIconEnable(boolean isEnable) {
        ivChatAvailability.setEnabled(isEnable);
    }


    public void setChatIconVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // Showing the chat icon always hides the shortcuts container and button, so this call
            // never leaves both visible.
            rlFloatingIconContainer.setVisibility(View.GONE);
            fabShortcutsFloatingIcon.setVisibility(View.GONE);
        }
        flChatIcon.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            // A null tag on the chat frame plays the build-in animation once, with a repeat count
            // of 0. A set tag leaves the current animation alone.
            if (flChatIcon.getTag() == null) {
                ivChatAvailability.cancelAnimation();
                ivChatAvailability.setRepeatCount(0);
                ivChatAvailability.setMinAndMaxFrame("build_in", "build_out", true);
                ivChatAvailability.playAnimation();
            }
        }
    }

    public void setShortcutsIconVisibility(int visibility) {

        if (Utility.Companion.getInstance().isShortcutsDataReady()) {
            // Shortcuts show only when their data is ready, no chat has started, and the assistant
            // fragment is absent or not on a Genesys chat. Every other case hides both views.
            if (visibility == View.VISIBLE && !AppSingleton.getInstance().isChatInitiated() && (assistantBotFragment == null || (assistantBotFragment != null && !assistantBotFragment.isOnGenesysChat))) {
                rlFloatingIconContainer.setVisibility(visibility);
                fabShortcutsFloatingIcon.setVisibility(visibility);
                // The tooltip appears only while the preference reads "value", in any case.
                // Writing "yes" afterwards makes later calls skip it.
                if (StringUtils.equalsIgnoreCase("value", Utility.Companion.getInstance().readPreferences("coaching_tool_tip3_shown", App.getAppContext()))) {
                    displayCoachingToolTip(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), com.att.shm.R.drawable.vector_shortcuts_touch_24), getString(com.att.shm.R.string.header_5996), getString(com.att.shm.R.string.message_5993), "", false, false, true, false, Gravity.BOTTOM, 350);
                    Utility.Companion.getInstance().writePreferences("coaching_tool_tip3_shown", "yes", App.getAppContext());
                }
            } else {
                rlFloatingIconContainer.setVisibility(View.GONE);
                fabShortcutsFloatingIcon.setVisibility(View.GONE);
            }
        } else {
            rlFloatingIconContainer.setVisibility(View.GONE);
            fabShortcutsFloatingIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideResumeChatNewMessageReceived() {
        // Clearing the text resets the unread count to 0 for showResumeChatNewMessageReceived.
        tvResumeChatBubbleText.setText("");
        tvResumeChatBubbleText.setVisibility(View.INVISIBLE);
        lavNumber.setVisibility(View.INVISIBLE);
        ivChatAvailability.setContentDescription(resumeChatButtonContentDescription);
    }

    @Override
    public void showResumeChatNewMessageReceived() {
        int count;
        try {
            // The bubble text doubles as the unread counter. Empty or non-numeric text parses as
            // 0, so the next message after hideResumeChatNewMessageReceived plays the
            // first-message animation and shows "1".
            count = Integer.valueOf(tvResumeChatBubbleText.getText().toString());
        } catch (NumberFormatException nfe) {
            count = 0;

        }
        if (count == 0) {
            ivChatAvailability.cancelAnimation();
            ivChatAvailability.setRepeatCount(ValueAnimator.INFINITE);
            ivChatAvailability.setMinAndMaxFrame("loop_in", "loop_out", true);
            ivChatAvailability.playAnimation();
            lavNumber.setVisibility(View.VISIBLE);
            lavNumber.setMinAndMaxFrame("first_message_in", "first_message_out", true);
            lavNumber.playAnimation();
        } else {
            lavNumber.setVisibility(View.VISIBLE);
            lavNumber.setMinAndMaxFrame("message_in", "message_out", true);
            lavNumber.playAnimation();
        }

        Vibrator v = (Vibrator) App.activity.getSystemService(VIBRATOR_SERVICE);
        // Vibration is skipped when the system returns no vibrator service.
        if (v != null) v.vibrate(100);
        // For example, text "2" gives a count of 2. The bubble then shows "3", and the description
        // ends with "3" followed by the new-message string.
        count++;
        tvResumeChatBubbleText.setText(String.valueOf(count));
        tvResumeChatBubbleText.setVisibility(View.VISIBLE);
        String newMessageReceived = tvResumeChatBubbleText.getText().toString() + getString(com.att.shm.R.string.description_help_chat_new_message);
        ivChatAvailability.setContentDescription(resumeChatButtonContentDescription + " " + newMessageReceived);
    }


    /**
     * Handles the app refresh status result and starts the follow-up calls.
     */
    private void postAppRefreshStatusCall(AppRefreshStatusInfo appRefreshStatusResponsePojo) {
        Timber.tag(TAG).d("postAppRefreshStatusCall()");

        try {
            // Audit tag failures are caught and ignored throughout, so reporting never stops the
            // refresh flow.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "post_on_turn_completion", "", "", "");
        } catch (Exception e) {
        }
        AppSingleton.getInstance().setLastAppRefreshStatusCall(appRefreshStatusResponsePojo);
        if (BackendDataUtility.isAIAUser() && authInfo() != null &&
                !authInfo().isAIARgActivated() &&
                AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatusInfo() != null) {
            // AIA users whose RG is not activated have the saved status type forced to "OFFLINE"
            // right after it is stored.
            AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatusInfo().setType("OFFLINE");
        }
        if (rgInfo() != null) {

            // A push for a different ban switches the account first
            if (getIntent().getExtras() != null && getIntent().hasExtra("delay_push") && getIntent().getExtras() != null && getIntent().getExtras().getString("ban") != null
                    && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
                    && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isMultiBanAccount()
                    && !getIntent().getExtras().getString("ban").equalsIgnoreCase(rgInfo().getBan())) {
                authInfo().setSelectedBan(getIntent().getExtras().getString("ban"));
                try {
                    // Removing the "ban" extra makes the ban check fail on any later run with this
                    // intent, so the switch happens once per push. A failure here is swallowed so
                    // the switch still runs.
                    getIntent().removeExtra("ban");
                } catch (Exception e) {
                }

                // The push navigation, message id and VA flow key are copied into fields before
                // switchAccountForDifferentBan runs. Each field keeps its previous value when its
                // extra is absent.
                if (getIntent().getExtras().getString("appNav") != null) {
                    push_intent_nav_string = getIntent().getExtras().getString("appNav");
                }
                if (getIntent().getExtras().getString("msgId") != null) {
                    push_intent_msgid_string = getIntent().getExtras().getString("msgId");
                }
                if (getIntent().getExtras() != null && getIntent().getExtras().getString("vaFlowKey") != null) {
                    push_intent_va_flow_key_string = getIntent().getExtras().getString("vaFlowKey");
                }
                switchAccountForDifferentBan();

                try {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "post_on_turn_completion_switch_ban", "", "", "");
                } catch (Exception e) {

                }

            } else {
                // The suspended-account snackbar requires the hybrid service to be enabled and the
                // per-serial preference "hybrid" + mSerial to read "hybrid_on" or "seen".
                if (authInfo() != null && authInfo().isItSuspendedAccount() && App.getHybrid().isServiceEnabled() && ("hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + mSerial, this)) || "seen".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + mSerial, this)))) {
                    if (getResources() != null) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_outage_toast_accSuspended_view", "", "", "");

                        SnackBarInfo snackBar = new SnackBarInfo.Builder()
                                .setIconResId(com.att.shm.R.drawable.vector_circle_exclamation_lghtred)
                                .setDeviceName(getString(com.att.shm.R.string.header_6604)).setAnimation(null)
                                .setView(findViewById(com.att.shm.R.id.rlRootView)).setDelayTime(-2)
                                .setOnCtaClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        callCustomerSupport();
                                        try {
                                            // requireNonNull throws NullPointerException when no
                                            // snackbar is current. It is caught so the click
                                            // handler ends quietly after the support call.
                                            Objects.requireNonNull(CustomSnackBarSingleton.getInstance().getCurrent()).dismiss();
                                        } catch (NullPointerException npe) {
                                        }
                                    }
                                }).setCtaText(getString(com.att.shm.R.string.cta_218))
                                .build();
                        CustomSnackBarSingleton.getInstance().showSnackBar(snackBar);
                    }

                }

                if (App.appServiceInfo != null && App.appServiceInfo.getValue() != null) {
                    showToastForHatCondition(App.appServiceInfo.getValue());
                }

                // A null status without a pre-install account only refreshes notifications and the
                // FLOP. The devices call and the location fetch run only in the other branch.
                if (appRefreshStatusResponsePojo == null &&
                        (authInfo() == null ||
                                !authInfo().isItPreInstallAccount())) {
                    if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("notificationCenter")) {
                        fetchNotifications();

                        if (isSecurityNotificationDisabled()) {
                            scheduleNotificationsRefresh();
                        }
                    }
                    // Bottom navigation group 0 is enabled once the status is handled; the other
                    // branch does the same.
                    nBottomNavigationView.getMenu().setGroupEnabled(0, true);
                    AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(this);
                    // The task is kept in the singleton so that haloCThirdPartyEAP can check
                    // isFinished on it.
                    new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
                    try {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "calling_flop", "", "", "");
                    } catch (Exception e) {
                    }
                } else {

                    try {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "preinstall_account", "", "", "");
                    } catch (Exception e) {

                    }
                    if (appRefreshStatusResponsePojo != null &&
                            appRefreshStatusResponsePojo.getIotSecurityStatus() != null &&
                            appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity() != null &&
                            appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity().isSubscribed()) {
                        // The Lookout key is fetched only with an advanced security subscription.
                        GetLookOutKey getLookOutKeyAsyncTask = new GetLookOutKey();
                        new ExecutorTask().executeOnExecutor(getLookOutKeyAsyncTask);
                    }

                    nBottomNavigationView.getMenu().setGroupEnabled(0, true);
                    // The devices task is stored even when the account state below prevents it
                    // from running.
                    AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(this, false);
                    // Inside this check the status object is never null. The outer else branch
                    // receives a null status only for a pre-install account, and this condition
                    // excludes that case.
                    if ((authInfo() != null &&
                            !authInfo().isItPreInstallAccount() &&
                            !authInfo().isItSuspendedAccount())) {

                        // The devices call runs only while the gateway is not "OFFLINE". An
                        // offline gateway gets a notifications fetch instead, when the BAN
                        // supports the notification center.
                        if (!"OFFLINE".equals(appRefreshStatusResponsePojo.getStatus()))
                            new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);

                        // RG Gateway is Offline:
                        if ("OFFLINE".equals(appRefreshStatusResponsePojo.getStatus()) && Utility.Companion.getInstance().isFeatureSupportedOnThisBan("notificationCenter")) {
                            fetchNotifications();

                            if (isSecurityNotificationDisabled()) {
                                scheduleNotificationsRefresh();
                            }
                        }
                    }

                    // FLOP call
                    AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(this);
                    new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
                    new ExecutorTask().executeOnExecutor(new GetLocationsAsyncTask(null));
                    // Check the object advancedSecurity.status & iotSecurityStatus.bdServiceStatus.
                    if (appRefreshStatusResponsePojo != null &&
                            ((appRefreshStatusResponsePojo.getIotSecurityStatus() != null
                                    && appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity() != null
                                    && (("destroying".equalsIgnoreCase(appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity().getStatus()) || "initializing".equalsIgnoreCase(appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity().getStatus())))
                                    || "initializing".equalsIgnoreCase(appRefreshStatusResponsePojo.getIotSecurityStatus().getBdServiceStatus()))) && AppSingleton.getInstance().installSecurityChecker == null) {
                        // Only one security checker is started. While installSecurityChecker is
                        // set, later refreshes skip this block.
                        AppSingleton.getInstance().installSecurityChecker = new PostIotActivateSecurityAsyncTask(this);
                        Boolean isAdvancedSecurityFlag = null;
                        // The flag passed to the checker is true when advanced security is
                        // "initializing" and false when it is "destroying". It stays null when
                        // only bdServiceStatus is "initializing".
                        if (appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity() != null && (("destroying".equalsIgnoreCase(appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity().getStatus()) || "initializing".equalsIgnoreCase(appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity().getStatus()))))
                            isAdvancedSecurityFlag = "initializing".equalsIgnoreCase(appRefreshStatusResponsePojo.getIotSecurityStatus().getAdvancedSecurity().getStatus());
                        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().installSecurityChecker, isAdvancedSecurityFlag);

                    }
                }
            }
        }
    }

    /**
     * Fetches the device CTN through third-party device authentication. Nothing happens when no
     * authn context exists.
     */
    private void haloCThirdPartyEAP() {

        if (AppSingleton.getInstance().authnContext != null) {
            try {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "ctn_fetch", "", "", "");
            } catch (Exception e) {
            }
            // A "DEV" server environment picks the test app id; any other value picks the
            // production id.
            AppSingleton.getInstance().authnContext.thirdPartyDeviceAuthentication(new AuthenticationRequest("DEV".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("server_env", this)) ? "YOUR_TEST_APP_ID" : "YOUR_PROD_APP_ID", ""), new AuthenticationResponse() {
                @Override
                public void onSuccess(DeviceUserInfo deviceUserInfo) {

                    try {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "ctn_fetch_success", "", "", "");
                    } catch (Exception e) {
                    }
                    if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getCTN() != null) {

                        // Writes an empty value under the key named by the current CTN, before a
                        // new CTN replaces it.
                        Utility.Companion.getInstance().writePreferences(AppSingleton.getInstance().getNetworkService().getCTN(), "", App.getAppContext());

                    }

                    // Drops every pending callback and message on the thirdPartyCTN handler once
                    // the CTN arrives.
                    thirdPartyCTN.removeCallbacksAndMessages(null);
                    String CTN = deviceUserInfo.getCtn();
                    // A success resets the failure counter. The failure path leaves it as it is.
                    AppSingleton.getInstance().thirdPartyEapFailed = 0;
                    Timber.tag(TAG).d("Customer Device CTN : " + CTN);
                    // An empty CTN keeps the one the network service already holds.
                    if (!StringUtils.isEmpty(CTN)) {
                        AppSingleton.getInstance().getNetworkService().setCTN(CTN);
                    }

                    // A light FLOP runs while the full FLOP is still running, or when exactly one
                    // For You card exists.
                    if (!AppSingleton.getInstance().appRefreshFlopAsyncTask.isFinished() || (BackendDataUtility.forYouCardList() != null && BackendDataUtility.forYouCardList().size() == 1)) {
                        AppSingleton.getInstance().lightFlop = new GetLightFlop(MainActivity.this);
                        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().lightFlop);
                    }

                }

                @Override
                public void onFailure(SDKError sdkError) {
                    try {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "ctn_fetch_failed", "", "", "");
                    } catch (Exception e) {

                    }
                }


            }, App::getShapeHeaders);


        }
    }


}
