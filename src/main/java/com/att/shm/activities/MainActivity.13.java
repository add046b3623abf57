package com.att.shm.activities;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import com.att.newco.core.pojo.ActivityStatusAPIResponsePojo;
import com.att.newco.core.pojo.AppRefreshNotificationListWrapperPojo;
import com.att.newco.core.pojo.PushNotificationsRegistrationPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshActivityStatusAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.PostNotificationMarkVisitedAsyncTask;
import com.att.shm.asynctasks.PushNotificationRegistrationAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.dialogs.WelcomeCardDialog;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.fragments.network.NetworkFragment;
import com.att.shm.fragments.notificationcenter.NotificationCenterFragment;
import com.att.shm.fragments.notificationcenter.NotificationDetailsFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.IOTSecurityStatusListener;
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
import com.google.android.material.navigation.NavigationBarView;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements OnFragmentInteractionListener,
        NavigationBarView.OnItemSelectedListener, View.OnClickListener, ISwitchAccount, IRefreshScreen,
        OnChatFragmentInteractions, GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack,
        IRRValidation, IPermissionsListener, GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack,
        IARFragmentInteractionListener, GetDomainConfigAsyncTask.ICallBackOnPostExecute,
        GetNotificationsListAsyncTask.ICallBackOnPostExecute, OnDeviceSecurityScanListener,
        OnActivateSecurityListener, PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack,
        TokenAuthAsyncTask.ITokenAuthTaskCallback, SdkCoreSecurityListener,
        GetLightFlop.ILightFlopCallBack{

    private String TAG;
    private Toolbar toolbar;
    private ImageView ivNotificationCenter;
    private CountDownTimer pollExtenderTimer;
    private String pendingNotificationNavigationMsgId;
    private String currentActiveSection;

    /**
     * Polls the extender reconnect status once a minute for up to 100 minutes. When the status
     * becomes terminal, or when the timer runs out, it starts fresh hardware and device refresh
     * tasks.
     */
    private void pollExtenders() {
        try {
            // When rgInfo() is null, the serial segment is empty and the path reads
            // "/pokerFace//activityStatus/...".
            final String pollingUrl = "/api/24192/pokerFace/" + (rgInfo() != null ? rgInfo().getSerialNum() : "")
                    + "/activityStatus/EXTENDER_RECONNECT";
            // A total of 100 minutes with a 60-second interval allows at most about 100 ticks.
            // CountDownTimer calls onTick once right after start().
            pollExtenderTimer = new CountDownTimer(100 * 60 * 1000, 60 * 1000) {
                public void onTick(long millisUntilFinished) {
                    Timber.tag(TAG).d("skip first milli " + millisUntilFinished);
                    // The first tick arrives with roughly 100 * 60 * 1000 ms remaining and fails
                    // this test. The first status request therefore goes out about one minute
                    // after start, and later ones follow once a minute.
                    if (millisUntilFinished < (99 * 60 * 1000)) {
                        Timber.tag(TAG).d("acted at milli " + millisUntilFinished);
                        GetAppRefreshActivityStatusAsyncTask getAppRefreshActivityStatusAsyncTask = new GetAppRefreshActivityStatusAsyncTask
                                (new GetAppRefreshActivityStatusAsyncTask.IAppRefreshActivityStatusCallBack() {
                                    @Override
                                    public void onAppRefreshActivityStatusPostExecute(ActivityStatusAPIResponsePojo activityStatusAPIResponsePojo) {
                                        // Both COMPLETE and FAILED end the polling and trigger one
                                        // full refresh. Any other status, or a null response,
                                        // keeps the timer running.
                                        if (activityStatusAPIResponsePojo != null
                                                && ("COMPLETE".equalsIgnoreCase(activityStatusAPIResponsePojo.getStatus())
                                                || "FAILED".equalsIgnoreCase(activityStatusAPIResponsePojo.getStatus()))) {

                                            //cancel the tick
                                            cancel();

                                            // An unfinished task is cancelled before it is
                                            // replaced, so the singleton only ever holds the
                                            // newest refresh task.
                                            if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null
                                                    && AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                                                AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
                                            }
                                            AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
                                            AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask((GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) App.activity);
                                            new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
                                            // This stays null when the response carries no extras.
                                            AppSingleton.getInstance().appRefreshFlopAsyncTask.onlineExtendermacs = activityStatusAPIResponsePojo.getExtras() != null ? activityStatusAPIResponsePojo.getExtras().onlineExtenders : null;

                                            if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null
                                                    && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                                                AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
                                            }
                                            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = null;
                                            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask((GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack) App.activity, false);
                                            new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
                                        } else if (activityStatusAPIResponsePojo != null
                                                && "IN_PROGRESS".equalsIgnoreCase(activityStatusAPIResponsePojo.getStatus())
                                                && activityStatusAPIResponsePojo.getExtras() != null
                                                && activityStatusAPIResponsePojo.getExtras().onlineExtenders != null
                                                && activityStatusAPIResponsePojo.getExtras().onlineExtenders.size() > 0) {
                                            // The task keeps its own copy of the list rather than
                                            // a reference to the response's list.
                                            AppSingleton.getInstance().appRefreshFlopAsyncTask.onlineExtendermacs = (ArrayList<String>) activityStatusAPIResponsePojo.getExtras().onlineExtenders.clone();
                                            if (AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware() != null) {
                                                // The online count is one more than the number of
                                                // online extenders reported. For example, two
                                                // extenders give a count of 3.
                                                AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().setOnlineCount(activityStatusAPIResponsePojo.getExtras().onlineExtenders.size() + 1);
                                            }
                                            BaseFragment currentFragment = getCurrentFragment();
                                            // The UI refresh runs only while the network screen is
                                            // showing. Other screens pick up the data when they
                                            // load.
                                            if (currentFragment instanceof NetworkFragment) {
                                                refreshUserInterface(200);
                                            }
                                        }
                                    }
                                }, 3, false);
                        new ExecutorTask().executeOnExecutor(getAppRefreshActivityStatusAsyncTask, pollingUrl);
                    }
                }

                // This runs only when no terminal status arrived within the 100 minutes, because
                // cancel() prevents onFinish.
                public void onFinish() {
                    if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null
                            && AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                        AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
                    }
                    AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
                    AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask((GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack) App.activity);
                    new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);

                    if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null
                            && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
                    }
                    AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = null;
                    // The device refresh is skipped when there is no current activity or the
                    // current one is the login screen. In that case the singleton slot stays null.
                    if (App.activity != null && !(App.activity instanceof HaloCLoginActivity)) {
                        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask((GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack) App.activity, false);
                        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
                    }
                }
            };
            pollExtenderTimer.start();
        } catch (Exception e) {
            Timber.tag(TAG).e("Extender Poll Exception: " + e.getMessage());
        }
    }

    /**
     * The preference is written as soon as the dialog is shown, not when it is dismissed.
     */
    private void showWelcomePopup(int welcomeImageId) {
        // Create an instance of the dialog fragment and show it
        DialogFragment dialog = WelcomeCardDialog.newInstance(welcomeImageId);
        dialog.show(getSupportFragmentManager(), "FRAGMENT_DIALOG_WELCOME_CARD");
        Utility.Companion.getInstance().writePreferences("welcome_card_viewed", "yes", this);
    }

    @Override
    public void toggleKeepScreenOnOff(boolean keepScreenOn) {
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The result goes to the visible fragment first. The activity then updates its own header,
     * badge and any pending navigation.
     */
    @Override
    public void onNotificationsListPostExecute(AppRefreshNotificationListWrapperPojo appRefreshNotificationListWrapperPojo, boolean skipDrawer) {
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof GetNotificationsListAsyncTask.ICallBackOnPostExecute) {
            ((GetNotificationsListAsyncTask.ICallBackOnPostExecute) currentFragment).onNotificationsListPostExecute
                    (appRefreshNotificationListWrapperPojo, skipDrawer);
        }

        // The header and IoT security status are refreshed only when skipDrawer is set.
        if (skipDrawer) {
            updateHeaderTitle();

            if (currentFragment instanceof IOTSecurityStatusListener) {
                ((IOTSecurityStatusListener)currentFragment).onIOTSecurityStatusReceived(Utility.Companion.getInstance().isIotSecurityStatusUp());
            }
        }

        // Having a notification screen open counts as visiting the message center, so the
        // new-message badge is cleared.
        if (currentFragment instanceof NotificationDetailsFragment || currentFragment instanceof NotificationCenterFragment) {
            markMessageCenterVisited();
        }

        // With a null list the icon keeps its current state.
        if (appRefreshNotificationListWrapperPojo != null) {
            updateNotificationCenterIcon(appRefreshNotificationListWrapperPojo.isNewMessagesSinceLastAccess());
        }

        // The pending message id is consumed once. It is cleared after navigating so a later list
        // load does not reopen the same details screen.
        if (pendingNotificationNavigationMsgId != null) {
            navigateTo(1, "FRAGMENT_TAG_NOTIFICATION_DETAILS", pendingNotificationNavigationMsgId, null);
            pendingNotificationNavigationMsgId = null;
        }
    }

    /**
     * The visited request is sent only while the cached list still reports new messages. Clearing
     * the flag first means repeated calls do not post again. The toolbar background is reset on
     * every call.
     */
    private void markMessageCenterVisited() {
        if (AppSingleton.getInstance().getAppRefreshNotificationList() != null
                && AppSingleton.getInstance().getAppRefreshNotificationList().isNewMessagesSinceLastAccess()) {
            updateNotificationCenterIcon(false);
            AppSingleton.getInstance().getAppRefreshNotificationList().setNewMessagesSinceLastAccess(false);
            PostNotificationMarkVisitedAsyncTask postNotificationMarkVisitedAsyncTask = new PostNotificationMarkVisitedAsyncTask();
            new ExecutorTask().executeOnExecutor(postNotificationMarkVisitedAsyncTask);
        }
        toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_flat_dark_blue));
    }

    /**
     * The icon is white in the "forYou" section and black elsewhere. The red-dot variant is used
     * when there are new messages. Nothing happens while the icon view is null.
     */
    private void updateNotificationCenterIcon(boolean newMessagesSinceLastAccess) {
        if (ivNotificationCenter != null) {
            if ("forYou".equalsIgnoreCase(currentActiveSection)) {
                ivNotificationCenter.setImageResource(newMessagesSinceLastAccess ? R.drawable.vector_message_center_white_red_dot : R.drawable.vector_message_center_white);
            } else {
                ivNotificationCenter.setImageResource(newMessagesSinceLastAccess ? R.drawable.vector_message_center_black_with_red_dot : R.drawable.vector_message_center_black);
            }
        }
    }

    /**
     * Returns true only for the listed "appNav" values, compared case-insensitively. It returns
     * false when the extra is absent.
     */
    private boolean pushNavigateFromForYou() {
        return getIntent().hasExtra("appNav")
                && ("networkhardware".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "ispstatus".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "deviceDetails".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "updateLocation".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "messageCenter".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "assistant".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "va".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "restartRouter".equalsIgnoreCase(getIntent().getExtras().getString("appNav"))
                || "restartExtender".equalsIgnoreCase(getIntent().getExtras().getString("appNav")));
    }

    @Override
    public void onDomainConfigPostExecute() {
        String pushNotificationsViewed = Utility.Companion.getInstance().readPreferences("push_notifications_viewed", this);
        // New push categories are checked only after the user has seen the push notification
        // settings.
        if ("yes".equalsIgnoreCase(pushNotificationsViewed)) {
            checkNewPushCategories();
        }
        setVideoContentTabVisibility();
    }

    /**
     * Adds categories to an existing push subscription for the current account and re-registers
     * it. This runs at most once per account, guarded by the "push_notifications_added:<ban>"
     * preference.
     */
    private void checkNewPushCategories() {
        // Indexes 0 to 2 are read below, so at least three categories are required. Index 3 is
        // used only when a fourth exists.
        if (AppSingleton.getInstance().getDomainConfigPojo() != null
                && AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories() != null
                && AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().size() > 2) {
            String currentAccount = rgInfo() != null ? rgInfo().getBan() : null;
            if (currentAccount != null
                    && !"yes".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("push_notifications_added:" + currentAccount, App.getAppContext()))) {
                Set<String> banSubscriptionsMap = Utility.Companion.getInstance().readPreferencesArray("push_notifications_ban_list", App.getAppContext());
                // The "value" element is dropped so it is never parsed as an account entry.
                banSubscriptionsMap.remove("value");

                StringBuilder newCategoriesToCom = new StringBuilder();
                for (String banSubs : banSubscriptionsMap) {
                    // Entries have the form "<ban>_<codes joined by &>", for example
                    // "123_PNC1&PNC2". The entry is used only when the part before the first "_"
                    // equals the current account.
                    String[] subs = banSubs.split("_");
                    if (currentAccount.equals(subs[0])) {
                        List<String> previousCatIds = new ArrayList<>();
                        StringBuilder pushRegdId = new StringBuilder();
                        pushRegdId.append(subs[0]).append("_");

                        // Codes are read only when the entry splits into exactly two parts.
                        // Otherwise only PNC3 and PNC4 are added.
                        if (subs.length == 2) {
                            String[] userSubs = subs[1].split("&");
                            if (userSubs != null && userSubs.length > 0) {
                                for (String sub : userSubs) {
                                    // PNC1 maps to category 0 and PNC2 to category 1. Any other
                                    // stored code is left out of the rebuilt entry and of the
                                    // registration.
                                    switch (sub) {
                                        case "PNC1": {
                                            previousCatIds.add(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(0).getId());
                                            pushRegdId.append(sub).append("&");
                                            break;
                                        }
                                        case "PNC2": {
                                            previousCatIds.add(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(1).getId());
                                            pushRegdId.append(sub).append("&");
                                            break;
                                        }
                                        default: {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // PNC3 is added only when category 2 has the id "SECURITY". For example,
                        // "123_PNC1" becomes "123_PNC1&PNC3&PNC4".
                        if ("SECURITY".equalsIgnoreCase(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(2).getId())) {
                            pushRegdId.append("PNC3&");
                            previousCatIds.add(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(2).getId());
                        }
                        pushRegdId.append("PNC4");
                        // PNC4 maps to category 3 when there are more than three categories, and
                        // to category 2 otherwise.
                        previousCatIds.add(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().get(AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories().size() > 3 ? 3 : 2).getId());

                        // The set is changed while the for-each loop is running. The break at the
                        // end of this block stops the iteration before the next element is read,
                        // so only one entry is rewritten. It also means newCategoriesToCom only
                        // ever holds that one entry.
                        banSubscriptionsMap.remove(banSubs);
                        newCategoriesToCom.append(pushRegdId);
                        banSubscriptionsMap.add(newCategoriesToCom.toString());
                        Utility.Companion.getInstance().writePreferencesArray("push_notifications_ban_list", banSubscriptionsMap, App.getAppContext());
                        PushNotificationRegistrationAsyncTask pushNotificationRegistrationAsyncTask = new PushNotificationRegistrationAsyncTask();
                        PushNotificationsRegistrationPojo pushNotificationsRegistrationPojo = new PushNotificationsRegistrationPojo();
                        pushNotificationsRegistrationPojo.setDeviceId(Settings.Secure.getString(App.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                        pushNotificationsRegistrationPojo.setDeviceToken(AppSingleton.getInstance().getFirebaseRegistrationToken());
                        pushNotificationsRegistrationPojo.setBan(currentAccount);
                        if (rgInfo() != null) {
                            pushNotificationsRegistrationPojo.setRgSerial(rgInfo().getSerialNum());
                        }
                        pushNotificationsRegistrationPojo.setCategoryIds(previousCatIds);
                        pushNotificationsRegistrationPojo.setEnable(true);
                        new ExecutorTask().executeOnExecutor(pushNotificationRegistrationAsyncTask, pushNotificationsRegistrationPojo);
                        // The flag is set when the request is queued, not when it succeeds. It is
                        // written only when a matching entry was found, so accounts with no stored
                        // entry are checked again on later domain config loads.
                        Utility.Companion.getInstance().writePreferences("push_notifications_added:" + currentAccount, "yes", App.getAppContext());
                        break;
                    }
                }
            }
        }
    }
}
