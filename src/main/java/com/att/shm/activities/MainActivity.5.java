package com.att.shm.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import com.att.newco.core.pojo.AppRefreshNotificationListPojo;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.helpers.AppSingleton;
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
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;

import org.apache.commons.lang.StringUtils;

public class MainActivity extends BaseActivity implements OnFragmentInteractionListener,
        NavigationBarView.OnItemSelectedListener, View.OnClickListener,
        ISwitchAccount, IRefreshScreen, OnChatFragmentInteractions,
        GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack,
        IRRValidation, IPermissionsListener, GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack,
        IARFragmentInteractionListener, GetDomainConfigAsyncTask.ICallBackOnPostExecute,
        GetNotificationsListAsyncTask.ICallBackOnPostExecute, OnDeviceSecurityScanListener, OnActivateSecurityListener,
        PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack, TokenAuthAsyncTask.ITokenAuthTaskCallback,
        SdkCoreSecurityListener, GetLightFlop.ILightFlopCallBack {

    private LinearLayout llContainerBottomNavigation;
    private Toolbar toolbar;
    private BottomNavigationView nBottomNavigationView;
    private ImageView ivBackButton;
    private TextView tvHelpMenu;
    private TextView tvHeader;
    private View rlNetworkHeaderContainer;
    private String push_intent_nav_string;
    private String push_intent_msgid_string;
    private String push_intent_va_flow_key_string;
    private String pendingNotificationNavigationMsgId;
    private GetAppRefreshStatusCallAsyncTask appStatusCall;
    private String appShortcutExtraValue;
    private Boolean isForYouShortCardExist = false;
    private String mSerial;

    private void handleAppShortcutNavigate(Intent intent) {
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "app_shortcut_navigate", "", "", "");
        } catch (Exception ignored) {
        }
        if (intent.getExtras() != null) {
            if (intent.hasExtra("shortcutAppNav")) {
                if (!(AppSingleton.getInstance().getNetworkService() == null || AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() == null)
                        && (appStatusCall != null && appStatusCall.isFinished)) {
                    String extra = intent.getExtras().getString("shortcutAppNav");
                    String appShortcutExtraVal = null;
                    if (extra != null) {
                        appShortcutExtraValue = appShortcutExtraVal = intent.getExtras().getString("shortcutAppNav");
                        navigateTo(0, "FOR_YOU_FRAGMENT", "" , null);
                    }

                    if (!StringUtils.isEmpty(appShortcutExtraVal) && isForYouShortCardExist) {
                        String finalAppShortcutExtraVal = appShortcutExtraVal;
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (finalAppShortcutExtraVal.equalsIgnoreCase("VPN") || finalAppShortcutExtraVal.equalsIgnoreCase("Manage devices") || finalAppShortcutExtraVal.equalsIgnoreCase("Profiles")) {
                                    selectFragment(nBottomNavigationView.getMenu().getItem(2), true);
                                    appShortcutExtraValue = "FRAGMENT_TAG_DEVICE_STATUS";
                                } else {
                                    navigateTo(0, "FRAGMENT_TAG_SHORTCUTS", "-1", null);
                                }
                            }
                        });
                    }
                    getIntent().removeExtra("delay_app_shortcut");
                    getIntent().removeExtra("shortcutAppNav");
                } else {
                    getIntent().putExtra("delay_app_shortcut", true);
                }
            }
        }
    }
    private void handleGuestModeInstallation(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.hasExtra("guest_mode_continue")) {
                if (!(AppSingleton.getInstance().getNetworkService() == null || AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() == null)
                        && (appStatusCall != null && appStatusCall.isFinished)) {
                    navigateTo(0, "FOR_YOU_FRAGMENT", "" , null);
                    if(AppSingleton.getInstance().getShipmentDeliveryInfo()!= null && !AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType().contains("NEW_BOX") &&AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit() != null && !AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit().contains("NO_VOIP")
                    ){
                        navigateTo(0, "FRAGMENT_TAG_RG_SELF_INSTALL_VOIP_CHECK_FRAGMENT", null , null);
                    }else if(AppSingleton.getInstance().getShipmentDeliveryInfo()!= null &&!AppSingleton.getInstance().getShipmentDeliveryInfo().isSwapOrder()){
                        navigateTo(0, "FRAGMENT_TAG_RG_SELF_INSTALL_WBB_SUCCESS", null , null);
                    }
                    getIntent().removeExtra("guest_mode_continue");
                } else {
                    getIntent().putExtra("guest_mode_continue", true);
                }
            }
        }
    }

    private void handleDeepLinkNavigate(Intent intent) {
        Uri uri = intent.getData();
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "deep_link_navigate", "", "", "");
        } catch (Exception ignored) {
        }
        if (uri != null && !StringUtils.isEmpty(uri.toString())) {
            uri = Uri.parse(uri.toString().replace("/#", ""));
            intent.setData(uri);
        }
        if (uri != null) {
            if (!"smarthomemanager".equalsIgnoreCase(uri.getScheme()) && uri.getQueryParameter("id") == null) {
                if (!(AppSingleton.getInstance().getNetworkService() == null || AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() == null)
                        && (appStatusCall != null && appStatusCall.isFinished)) {
                    Utility.Companion.getInstance().sendContactEngineAuditTags(uri.toString(),
                            (AppSingleton.getInstance().getDomainConfigPojo() != null &&
                                    AppSingleton.getInstance().getDomainConfigPojo().getLaunchTags() != null
                                    && !AppSingleton.getInstance().getDomainConfigPojo().getLaunchTags().isEmpty())
                                    ? AppSingleton.getInstance().getDomainConfigPojo().getLaunchTags() : null,
                            (AppSingleton.getInstance().getDomainConfigPojo() != null &&
                                    AppSingleton.getInstance().getDomainConfigPojo().getRegisterTags() != null
                                    && !AppSingleton.getInstance().getDomainConfigPojo().getRegisterTags().isEmpty())
                                    ? AppSingleton.getInstance().getDomainConfigPojo().getRegisterTags() : null);

                    if (uri.getPath().contains("launch")) {
                        if (uri.getQueryParameter("readOnlyToken") != null) {
                            final String readOnlyToken = uri.getQueryParameter("readOnlyToken");
                            TokenAuthAsyncTask tokenAuthAsyncTask = new TokenAuthAsyncTask(this, Utility.Companion.getInstance().getUserAgent(App.getAppContext()), getApplicationContext(), readOnlyToken.replaceAll(" ", "+"));
                            new ExecutorTask().executeOnExecutor(tokenAuthAsyncTask);
                        }
                    }
                    getIntent().removeExtra("delay_deep_link");
                } else {
                    getIntent().putExtra("delay_deep_link", true);
                }
            } else {
                String appRefreshFlow = uri.getQueryParameter("id") != null ? uri.getQueryParameter("id") : uri.getLastPathSegment();
                if (!(AppSingleton.getInstance().getNetworkService() == null || AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() == null)
                        && (appStatusCall != null && appStatusCall.isFinished)) {
                    if ("internetBackup".equalsIgnoreCase(appRefreshFlow)
                            && ("hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + mSerial, this))
                            || "seen".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid" + mSerial, this)))) {
                        Fragment forYouFragment = getSupportFragmentManager().findFragmentByTag("FOR_YOU_FRAGMENT");
                        if (forYouFragment == null) {
                            navigateTo(0, "FOR_YOU_FRAGMENT", null, null);
                        }
                        navigateTo(4, "FRAGMENT_TAG_INTERNET_BACKUP", appRefreshFlow, null);
                    } else {
                        navigateTo(0, "FOR_YOU_FRAGMENT", appRefreshFlow, null);
                    }
                    getIntent().removeExtra("delay_deep_link");
                } else {
                    getIntent().putExtra("delay_deep_link", true);
                }
            }
        }
    }

    private void handlePushNotificationIntents(Intent intent) {
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "handle_push_notification", "", "", "");
        } catch (Exception ignored) {
        }
        if (!(rgInfo() == null) && (appStatusCall != null && appStatusCall.isFinished)) {
            String ban = "";
            if (intent.getExtras() != null && intent.getExtras().getString("ban") != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isMultiBanAccount()) {
                String pushBan = intent.getExtras().getString("ban");
                if (!pushBan.equalsIgnoreCase(rgInfo().getBan())) {
                    try {
                        getIntent().removeExtra("ban");
                    } catch (Exception ignored) {
                    }
                    if (intent.getExtras() != null && intent.getExtras().getString("appNav") != null) {
                        push_intent_nav_string = intent.getExtras().getString("appNav");
                        try {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "push_notification_app_nav", "", "", "" + push_intent_nav_string);
                        } catch (Exception ignored) {
                        }
                    }
                    if (intent.getExtras() != null && intent.getExtras().getString("msgId") != null) {
                        push_intent_msgid_string = intent.getExtras().getString("msgId");
                        try {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "push_notification_msg_id", "", "", "" + push_intent_msgid_string);
                        } catch (Exception ignored) {
                        }
                    }
                    if (intent.getExtras() != null && intent.getExtras().getString("vaFlowKey") != null) {
                        push_intent_va_flow_key_string = intent.getExtras().getString("vaFlowKey");
                        try {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "push_notification_va_flow_key", "", "", "" + push_intent_va_flow_key_string);
                        } catch (Exception ignored) {
                        }
                    }
                    authInfo().setSelectedBan(pushBan);
                    switchAccountForDifferentBan();
                    ban = pushBan;
                }
            }
            if (intent.getExtras() != null && intent.getExtras().getString("appNav") != null && StringUtils.isEmpty(ban)) {
                pushNavigate(intent);
            }
            if (intent.getExtras() != null && intent.getExtras().getString("msgId") != null && StringUtils.isEmpty(ban)) {
                pushMsgAuditTracking(intent.getExtras().getString("msgId"));
            }
        } else {
            if (intent.getExtras() != null && intent.getExtras().getString("appNav") != null) {
                getIntent().putExtra("delay_push", true);
                try {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "app_nav_load_app_before_push", "", "", "");
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void pushMsgAuditTracking(String msgId) {
        switch (msgId) {
            case "SHM_EXTENDER_OFFLINE":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickExtenderOffline", "", "", msgId);
                break;
            case "SHM_5_DISABLE":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClick5BandDisabled", "", "", msgId);
                break;
            case "SHM_SPLIT_MAIN_SSID":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickSplitSSID", "", "", msgId);
                break;
            case "SHM_24_DISABLE":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClick2BandDisabled", "", "", msgId);
                break;
            case "RADIO_DISABLED":
                if (!isNetworkEnabled("2.4")) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClick2BandDisabled", "", "", msgId);
                } else if (!isNetworkEnabled("5")) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClick5BandDisabled", "", "", msgId);
                }
                break;
            case "WIFI_INTERFERENCE":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickWiFiInterference", "", "", msgId);
                break;
            case "appointmentDetails":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickWheresMyTech", "", "", msgId);
                break;
            case "OUTAGE_NOTIFICATION":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickServiceRestored", "", "", msgId);
                break;
            case "NIGHTLY_RG_SPEEDTEST":
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickAutomatedSpeedTestResult", "", "", "");
                break;
            default:
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), msgId, "", "", "");
                break;
        }
        try {
            getIntent().removeExtra("msgId");
        } catch (Exception ignored) {
        }
    }
    private void initializeLoadingBar() {
        llContainerBottomNavigation.setVisibility(View.GONE);
        Utility.Companion.getInstance().setStatusBarGradient(this, toolbar);
        ivBackButton.setVisibility(View.GONE);
        rlNetworkHeaderContainer.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.GONE);
        tvHelpMenu.setVisibility(View.INVISIBLE);
    }

    private void pushNavigate(Intent intent) {
        try {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "push_navigate", "", "", "");
        } catch (Exception ignored) {
        }
        Fragment existingForYouFragment = getSupportFragmentManager().findFragmentByTag("FOR_YOU_FRAGMENT");
        if (existingForYouFragment == null && pushNavigateFromForYou()) {
            try {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "push_navigate_to_foryou", "", "", "");
            } catch (Exception ignored) {
            }
            navigateTo(0, "FOR_YOU_FRAGMENT", null, null);
        }
        if ("notifications".equals(intent.getExtras().getString("appNav"))
                || "assistantAppNavNetworkNotifications".equals(intent.getExtras().getString("appNav"))
                || "foryou".equalsIgnoreCase(intent.getExtras().getString("appNav"))
                || "home".equals(intent.getExtras().getString("appNav"))
        ) {
            // navigate to for you fragment
            navigateTo(0, "FOR_YOU_FRAGMENT", intent.getExtras().getString("msgId"), null);
            if(intent.getExtras().getString("msgId") != null) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickWiFiSettingsRestore", "", "", intent.getExtras().getString("msgId"));
            }
        } else if ("ispstatus".equalsIgnoreCase(intent.getExtras().getString("appNav"))
                || "speedTest".equals(intent.getExtras().getString("appNav"))
                || "assistantAppNavSpeedTest".equalsIgnoreCase(intent.getExtras().getString("appNav"))) {
            // navigate to ISP details screen
            navigateTo(1, "FRAGMENT_TAG_ISP_DETAILS", "", null);
        } else if ("restartRouter".equalsIgnoreCase(intent.getExtras().getString("appNav"))
                || "restartExtender".equalsIgnoreCase(intent.getExtras().getString("appNav"))
                || "networkhardware".equalsIgnoreCase(intent.getExtras().getString("appNav"))) {
            // to navigate to network tab
            navigateTo(1, "NETWORK_FRAGMENT", intent.getExtras().getString("msgId"), null);
        } else if ("updateLocation".equalsIgnoreCase(intent.getExtras().getString("appNav"))) {
            // to navigate to network tab
            navigateTo(1, "NETWORK_FRAGMENT", intent.getExtras().getString("msgId"), null);
        } else if ("va".equalsIgnoreCase(intent.getExtras().getString("appNav"))
                || "assistant".equalsIgnoreCase(intent.getExtras().getString("appNav"))) {
            // to navigate to VA screen
            navigateTo(1, "FRAGMENT_TAG_ASSISTANT", intent.getExtras().getString("vaFlowKey"), null);
        } else if ("deviceDetails".equalsIgnoreCase(intent.getExtras().getString("appNav"))) {

            if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished()) {
                AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask(null, false);
                new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
            }
            // to navigate to device settings screen
            navigateTo(1, "FRAGMENT_TAG_DEVICE_SETTINGS", intent.getExtras().getString("mac"), null);

        } else if ("messageCenter".equalsIgnoreCase(intent.getExtras().getString("appNav"))) {

            String msgCenterMsgId = intent.getExtras().getString("messageCenterMsgId");
            boolean isMsgIdAvailable = false;
            // to navigate to the notification details screen
            // If the message isn't in the cached list, remember its id and fetch notifications.
            if (!StringUtils.isEmpty(msgCenterMsgId) && AppSingleton.getInstance().getAppRefreshNotificationList() != null) {
                for (AppRefreshNotificationListPojo item : AppSingleton.getInstance().getAppRefreshNotificationList().getMessageList()) {
                    if (msgCenterMsgId.equalsIgnoreCase(item.getMsgId())) {
                        navigateTo(1, "FRAGMENT_TAG_NOTIFICATION_DETAILS", msgCenterMsgId, null);
                        // Mark the message center as visited
                        markMessageCenterVisited();
                        isMsgIdAvailable = true;
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationClickSecurity", "", "", msgCenterMsgId);
                        break;
                    }
                }
            }
            if (!isMsgIdAvailable) {
                pendingNotificationNavigationMsgId = msgCenterMsgId;
                fetchNotifications();
            }
        } else {
            // navigate to for you screen
            navigateTo(0, "FOR_YOU_FRAGMENT", null, null);
        }
        if (getIntent().hasExtra("appNav")) {
            getIntent().removeExtra("appNav");
        }
        if (getIntent().hasExtra("delay_push")) {
            getIntent().removeExtra("delay_push");
        }
    }

    private boolean isSecurityMsgDisabled(String id) {
        if (!StringUtils.isEmpty(id) && AppSingleton.getInstance().getAppRefreshNotificationList() != null) {
            for (AppRefreshNotificationListPojo item : AppSingleton.getInstance().getAppRefreshNotificationList().getMessageList()) {
                if (id.equalsIgnoreCase(item.getMsgId())) {
                    return (Utility.Companion.getInstance().isSecurityMsg(item) && (!Utility.Companion.getInstance().isIotSecurityEnabled() || !Utility.Companion.getInstance().isIotSecurityStatusUp()));
                }
            }
        }
        return false;
    }

}
