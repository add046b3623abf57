package com.att.shm.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import com.att.newco.core.pojo.SnackBarInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.fragments.ChatAgentFragment;
import com.att.shm.fragments.HardwareDetailsFragment;
import com.att.shm.fragments.foryou.InfoAndSingleCTACardFragment;
import com.att.shm.fragments.installextender.InstallExtenderBaseFragment;
import com.att.shm.fragments.network.NetworkFragment;
import com.att.shm.fragments.network.VoipFragment;
import com.att.shm.fragments.virtualassistant.BaseVirtualAssistantFragment;
import com.att.shm.fragments.virtualassistant.VirtualAssistant2Fragment;
import com.att.shm.helpers.AnimationUtility;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BaseStatusBar;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.DataUsageUtility;
import com.att.shm.helpers.ExoVideoPlayerSingleton;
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
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;
import java.util.Objects;

/**
 * This activity hosts the bottom-navigation tabs plus two overlay containers, one for the virtual
 * assistant and one for live chat. It also receives the callbacks of the listed async tasks and
 * fragments.
 */
public class MainActivity extends BaseActivity implements OnFragmentInteractionListener,
        NavigationBarView.OnItemSelectedListener,
        View.OnClickListener, ISwitchAccount, IRefreshScreen, OnChatFragmentInteractions, GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack, IRRValidation,
        IPermissionsListener, GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack, IARFragmentInteractionListener, GetDomainConfigAsyncTask.ICallBackOnPostExecute, GetNotificationsListAsyncTask.ICallBackOnPostExecute,
        OnDeviceSecurityScanListener, OnActivateSecurityListener, PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack, TokenAuthAsyncTask.ITokenAuthTaskCallback, SdkCoreSecurityListener, GetLightFlop.ILightFlopCallBack {

    private BottomNavigationView nBottomNavigationView;
    private RelativeLayout rlRootView;
    private BaseVirtualAssistantFragment assistantBotFragment;
    private ChatAgentFragment chatAgentFragment;
    private FragmentContainerView fragmentContainerAssistant, fragmentContainerLiveChat;
    private Toolbar toolbar;
    private LinearLayout llContainerBottomNavigation;
    private FrameLayout flChatIcon;
    private Boolean enableVATransition;
    private String TAG;
    private BaseStatusBar statusBarOverlay;
    private boolean isStatusBarVisible;
    private String mSerial;

    /**
     * This returns to the first bottom-navigation item and restores the status bar if it was
     * hidden.
     */
    public void navigateHome() {
        llContainerBottomNavigation.setVisibility(View.VISIBLE);
        selectFragment(nBottomNavigationView.getMenu().getItem(0), false);
        if (!isStatusBarVisible) showStatusBar();
    }

    @Override
    public void maximizeHelpVA(String errorTypeOrTimeout) {
        FirebaseCrashlytics.getInstance().log("maximizeHelpVA method call on : " + TAG);
        // The screen behind is hidden from accessibility while the overlay is open.
        // minimizeLiveChat and removeLiveChat set it back to YES.
        if (getCurrentFragment() != null && getCurrentFragment().getView() != null) {
            getCurrentFragment().getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        // A null fragment means a new session is started. Otherwise the existing assistant is
        // reused and only its UI is refreshed.
        if (assistantBotFragment == null) {
            //in order to start fresh session every time user comes to assistant screen. We need to clear assistant's chat session id.
            AppSingleton.getInstance().setAssistantChatID("");
            //reinitialize assistant fragment to create a new chat session as soon as we come to assistant screen
            AppSingleton.getInstance().setAssistantInitialized(false);
            assistantBotFragment = VirtualAssistant2Fragment.newInstance(errorTypeOrTimeout);
        } else {
            assistantBotFragment.refreshUI(errorTypeOrTimeout);
        }
        // commitAllowingStateLoss does not throw after the state has been saved, but this replace
        // can then be lost if the activity is restored.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainerAssistant, assistantBotFragment, "FRAGMENT_TAG_HELP_VA");
        //commit this transaction
        transaction.commitAllowingStateLoss();
        AppSingleton.getInstance().setAssistantMinimized(false);
        fragmentContainerAssistant.setVisibility(View.VISIBLE);
        if (enableVATransition) {
            fragmentContainerAssistant.setAlpha(1f);
            updateStatusBarAndToolBar();
            // The bar fades out over 250 ms and becomes GONE only when the animation ends.
            // minimizeHelpVA relies on resetting this listener before it fades the bar back in.
            llContainerBottomNavigation
                    .animate()
                    .alpha(0f)
                    .setDuration(250)
                    .setListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    llContainerBottomNavigation.setVisibility(View.GONE);
                                }
                            });

        } else {
            fragmentContainerAssistant.setAlpha(1f);
            llContainerBottomNavigation.setAlpha(0f);
            llContainerBottomNavigation.setVisibility(View.GONE);
            enableVATransition(true);
        }
        // A tag here means the icon was shown for an assistant-hosted chat, so opening the
        // assistant hides it and the new-message strip.
        if (flChatIcon.getTag() != null) {
            setChatIconVisibility(View.GONE);
            flChatIcon.setTag(null);
            hideResumeChatNewMessageReceived();
        }
    }

    private void updateStatusBarAndToolBar() {
        toolbar.setVisibility(View.GONE);
        getWindow().setStatusBarColor(App.getAppContext().getColor(R.color.colorAlwaysBlack));
        // This call replaces all system UI flags with only the light-status-bar flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        showStatusBar();
        // fitsSystemWindows keeps the overlay below the status bar. minimizeHelpVA and the chat
        // methods set it back to false.
        rlRootView.setFitsSystemWindows(true);
        statusBarOverlay.setVisibility(View.GONE);
    }

    @Override
    public void minimizeHelpVA() {
        FirebaseCrashlytics.getInstance().log("minimizeHelpVA method call on : " + TAG);
        if (assistantBotFragment != null) {
            assistantBotFragment.stopMediaPlayer();
            ExoVideoPlayerSingleton.getInstance().stopVideoPlayer();
            AppSingleton.getInstance().setAssistantMinimized(true);
            toolbar.setVisibility(View.VISIBLE);

            // These screens keep the toolbar hidden even after it was made visible above.
            if (getCurrentFragment() instanceof VoipFragment) {
                ((VoipFragment) getCurrentFragment()).hideToolBar();
            } else if (getCurrentFragment() instanceof HardwareDetailsFragment)
                ((HardwareDetailsFragment) getCurrentFragment()).hideToolBar();
            // Visibility and fitsSystemWindows are reset only after the 250 ms fade ends, so the
            // assistant stays laid out under the status bar while it fades.
            fragmentContainerAssistant
                    .animate()
                    .alpha(0f)
                    .setDuration(250)
                    .setListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    fragmentContainerAssistant.setVisibility(View.GONE);
                                    rlRootView.setFitsSystemWindows(false);
                                }
                            });
            // The alpha is reset to 0 before VISIBLE so the bar fades in from transparent instead
            // of flashing fully opaque.
            llContainerBottomNavigation.setAlpha(0f);
            llContainerBottomNavigation.setVisibility(View.VISIBLE);
            llContainerBottomNavigation
                    .animate()
                    .alpha(1f)
                    .setDuration(250)
                    .setListener(null);
        }
    }

    @Override
    public void postResultsToVA(String errorTypeOrTimeout) {
        if (assistantBotFragment != null) {
            assistantBotFragment.refreshUI(errorTypeOrTimeout);
        }
    }

    @Override
    public void showLiveChat() {
        // The assistant is minimized first so only one overlay is showing. This is a no-op if the
        // assistant was never opened.
        minimizeHelpVA();
        if (getCurrentFragment() != null && getCurrentFragment().getView() != null) {
            getCurrentFragment().getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        // If a chat was already initiated, the existing chat is shown again. chatAgentFragment may
        // be null here, so its refresh is guarded.
        if (AppSingleton.getInstance().isChatInitiated()) {
            maximizeLiveChat();
            if (chatAgentFragment != null)
                chatAgentFragment.refreshUI();
        } else {
            AppSingleton.getInstance().setChatMinimized(false);
            chatAgentFragment = ChatAgentFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentContainerLiveChat, chatAgentFragment, "CHAT_AGENT_FRAGMENT");
            //commit this transaction
            transaction.commitAllowingStateLoss();
            maximizeLiveChat();
        }
    }

    @Override
    public void minimizeLiveChat() {
        setShortcutsIconVisibility(View.GONE);
        // While the assistant hosts a Genesys chat, the chat container is left as it is and only
        // the chat icon is shown. The "yes" tag marks that state so maximizeHelpVA can hide the
        // icon again.
        if (assistantBotFragment == null || !assistantBotFragment.isOnGenesysChat) {
            AppSingleton.getInstance().setChatMinimized(true);
            fragmentContainerLiveChat.setVisibility(View.GONE);
            // This line assumes showLiveChat has already created chatAgentFragment.
            chatAgentFragment.showResumeChatStrip();
            toolbar.setVisibility(View.VISIBLE);
            llContainerBottomNavigation.setVisibility(View.VISIBLE);
            setChatIconVisibility(View.VISIBLE);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "liveChatMinimized", "", "nuance", "");
            rlRootView.setFitsSystemWindows(false);
            // The bottom bar is shown above and then hidden again for install-extender screens.
            if (getCurrentFragment() instanceof InstallExtenderBaseFragment) {
                llContainerBottomNavigation.setVisibility(View.GONE);
            }
            if (getCurrentFragment() != null) {
                getCurrentFragment().onBackStackResume();
            }
            if (getCurrentFragment() != null && getCurrentFragment().getView() != null) {
                getCurrentFragment().getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        } else {
            // This guard ensures the icon is tagged and the audit tag is sent only once while the
            // icon stays visible.
            if (flChatIcon.getVisibility() != View.VISIBLE) {
                setChatIconVisibility(View.VISIBLE);
                flChatIcon.setTag("yes");
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "liveChatMinimized", "", "genesys", "");
            }
        }
    }

    @Override
    public void maximizeLiveChat() {
        AppSingleton.getInstance().setChatMinimized(false);
        fragmentContainerLiveChat.setVisibility(View.VISIBLE);
        hideResumeChatNewMessageReceived();
        llContainerBottomNavigation.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        setChatIconVisibility(View.GONE);
        Utility.Companion.getInstance().setStatusBarGradient(this, toolbar);
        showStatusBar();
        rlRootView.setFitsSystemWindows(true);
        statusBarOverlay.setVisibility(View.GONE);
    }

    /**
     * Unlike minimizeLiveChat, this does not show the chat icon or the resume strip.
     */
    @Override
    public void removeLiveChat() {
        hideResumeChatNewMessageReceived();
        fragmentContainerLiveChat.setVisibility(View.GONE);
        AppSingleton.getInstance().setChatMinimized(true);
        llContainerBottomNavigation.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        rlRootView.setFitsSystemWindows(false);
        if (getCurrentFragment() != null) {
            getCurrentFragment().onBackStackResume();
        }
        if (getCurrentFragment() != null && getCurrentFragment().getView() != null) {
            getCurrentFragment().getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    @Override
    public void onAppRefreshDevicesAPIPreExecute() {
        if (getCurrentFragment() instanceof NetworkFragment) {
            ((NetworkFragment) getCurrentFragment()).refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
        }
    }

    @Override
    public void onAppRefreshDevicesAPIPostExecute(Integer globalStatus) {
        // Notifications are fetched only when this BAN supports the notification center.
        if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("notificationCenter")) {
            fetchNotifications();
            if (isSecurityNotificationDisabled()) {
                scheduleNotificationsRefresh();
            }
        }
        // Scan polling is registered whatever the refresh status was.
        registerDeviceForDeviceSecurityScanPolling();

        // The outage check runs only when the status is 200, the hybrid service is on, a device
        // matching the CTN exists, and the per-serial "hybrid" preference is "hybrid_on" or
        // "seen".
        if (globalStatus == 200 && App.getHybrid().isServiceEnabled() && (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile() != null && AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getCTN() != null && Utility.Companion.getInstance().getDeviceWithCTN(AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile(), AppSingleton.getInstance().getNetworkService().getCTN()) != null) && getResources() != null && ("hybrid_on".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid"+mSerial, MainActivity.this)) || "seen".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hybrid"+mSerial, MainActivity.this)))) {
            // Only a suspended account on that device gets the snackbar with the customer support
            // call-to-action.
            if ("Suspended".equalsIgnoreCase(Utility.Companion.getInstance().getDeviceWithCTN(AppSingleton.getInstance().getAppRefreshDevicesInfo().getMobile(), AppSingleton.getInstance().getNetworkService().getCTN()).getStatus())) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_outage_toast_accSuspended_view", "", "", "");
                SnackBarInfo info = new SnackBarInfo.Builder()
                        .setIconResId(R.drawable.vector_circle_exclamation_lghtred)
                        .setDeviceName(getString(R.string.header_6604))
                        .setAnimation(null)
                        .setView(findViewById(R.id.rlRootView))
                        .setDelayTime(-2)
                        .setOnCtaClickListener(view -> {
                            callCustomerSupport();
                            try {
                                // requireNonNull turns a missing current snackbar into a
                                // NullPointerException, which is swallowed. The support call has
                                // already started at that point.
                                Objects.requireNonNull(CustomSnackBarSingleton.getInstance().getCurrent()).dismiss();
                            } catch (NullPointerException ignored) {
                            }
                        })
                        .setCtaText(getString(R.string.cta_218))
                        .build();

                CustomSnackBarSingleton.getInstance().showSnackBar(info);
            }
        }
    }

    /**
     * Starts scan status polling for every refreshed device whose security status
     * matches the pending-scan status string.
     */
    private void registerDeviceForDeviceSecurityScanPolling() {
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null &&
                AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null &&
                !AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().isEmpty()) {
            for (int index = 0; index < AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().size(); index++) {
                if (AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().get(index) != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().get(index).getSecurityStatus() != null
                        && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().get(index).getSecurityStatus().equalsIgnoreCase(getString(R.string.message_4110))) {
                    startPollingForDevice(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().get(index).getDisplayName(),
                            AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices().get(index).getMacId(), getString(R.string.message_3719), getString(R.string.message_3719));
                }
            }
        }
    }

    @Override
    public void switchAccountForDifferentBan() {
        // recreate() rebuilds the activity, but these singleton flags survive it, so they are
        // cleared first.
        AnimationUtility.INSTANCE.setSwipeDownLoadingInProgress(false);
        AnimationUtility.INSTANCE.setNetworkTabSwipeDownLoadingInProgress(false);
        // below variable has to be reset when user switch the BAN
        AppSingleton.getInstance().setOutageModalShownOnSameSession(false);
        DataUsageUtility.Companion.getInstance().resetDataUsageRangeSelection();
        recreate();
    }

    @Override
    public void refreshUserInterface(Integer globalRefresh_apiStatus) {
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof IRefreshScreen) {
            // An IllegalStateException from the fragment's refresh is ignored, so a refresh never
            // takes down the activity.
            try {
                ((IRefreshScreen) currentFragment).refreshUserInterface(globalRefresh_apiStatus);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code 43 reports a completed reboot, 44 a failed one
        if (resultCode == 43) {
            // When the assistant is open, the reboot result goes to it as "good" or "failed".
            // Otherwise the current screen handles it.
            if (!AppSingleton.getInstance().isAssistantMinimized()) {
                maximizeHelpVA("good");
            } else if (getCurrentFragment() instanceof InfoAndSingleCTACardFragment) {
                ((InfoAndSingleCTACardFragment) getCurrentFragment()).onRebootActivityComplete(true);
            } else if (getCurrentFragment() instanceof NetworkFragment) {
                ((NetworkFragment) getCurrentFragment()).refreshUserInterface(resultCode);
            }
            // Extender polling follows a completed reboot only when the flop task reports
            // extenders still restarting.
            if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null &&
                    AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware() != null &&
                    AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().getRestartingExtenders()) {
                pollExtenders();
            }
        } else if (resultCode == 44) {
            // On a failed reboot, NetworkFragment is not notified.
            if (!AppSingleton.getInstance().isAssistantMinimized()) {
                maximizeHelpVA("failed");
            } else if (getCurrentFragment() instanceof InfoAndSingleCTACardFragment) {
                ((InfoAndSingleCTACardFragment) getCurrentFragment()).onRebootActivityComplete(false);
            }
        }
    }
}
