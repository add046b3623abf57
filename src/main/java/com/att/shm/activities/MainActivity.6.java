package com.att.shm.activities;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.bottomsheets.EditNetworkNameBottomDialogFragment;
import com.att.shm.bottomsheets.EditNetworkPasswordBottomDialogFragment;
import com.att.shm.bottomsheets.GuestCustomWifiPasswordDialogFragment;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.fragments.EWCSOrderGetStartedFragment;
import com.att.shm.fragments.EWCSThankYouForOrderFragment;
import com.att.shm.fragments.InternetBackupReceiptFragment;
import com.att.shm.fragments.InternetSecuritySuccessful;
import com.att.shm.fragments.SSIDNetworkInformationFragment;
import com.att.shm.fragments.arwificoverage.ARWifiCoverageFragment;
import com.att.shm.fragments.extenderinstall.ExtenderLocationFragment;
import com.att.shm.fragments.extenderinstall.ExtenderPairingFragment;
import com.att.shm.fragments.extenderinstall.ExtenderSetupCompleteFragment;
import com.att.shm.fragments.extendersetup.ExtenderPlacementStepLanding;
import com.att.shm.fragments.extendersetup.ExtenderPrePairingStepsFragment;
import com.att.shm.fragments.foryou.ForYouFragment;
import com.att.shm.fragments.foryou.InfoAndSingleCTACardFragment;
import com.att.shm.fragments.foryou.IotActivationCardFragment;
import com.att.shm.fragments.installextender.InstallExtenderBaseFragment;
import com.att.shm.fragments.installextender.InstallExtenderPairingIssueFragment;
import com.att.shm.fragments.installextender.InstallExtenderPlacementStep1Fragment;
import com.att.shm.fragments.network.DeviceSettingsFragment;
import com.att.shm.fragments.network.DeviceStatusFragment;
import com.att.shm.fragments.network.NetworkFragment;
import com.att.shm.fragments.network.NetworkHardwareDetailsFragment;
import com.att.shm.fragments.network.profiles.ProfilesManagementFragment;
import com.att.shm.fragments.notificationcenter.NotificationCenterFragment;
import com.att.shm.fragments.notificationcenter.NotificationDetailsFragment;
import com.att.shm.fragments.rgselfinstall.GuestModeWbbSuccessFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallActivationFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallDSLMigratorFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallErrorFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallNetworkCompleteFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallSignalCheckWBBFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep0Fragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallSuccessFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallVoipCheckFragment;
import com.att.shm.fragments.settings.SettingsFragment;
import com.att.shm.fragments.shortcuts.HomeShortcutsFragment;
import com.att.shm.fragments.speedtest.SpeedTestProgressFragment;
import com.att.shm.fragments.speedtest.SpeedTestResultsFragment;
import com.att.shm.fragments.upgradeextender.ExtenderUpgradeOrderFragment;
import com.att.shm.fragments.videolibrary.VideoContentFragment;
import com.att.shm.fragments.virtualassistant.BaseVirtualAssistantFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.OnDialogInteractionListener;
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
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.ExtenderPairingSuccessFailureView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationBarView;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;

public class MainActivity extends BaseActivity implements OnFragmentInteractionListener, NavigationBarView.OnItemSelectedListener, View.OnClickListener, ISwitchAccount, IRefreshScreen, OnChatFragmentInteractions, GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack, IRRValidation, IPermissionsListener, GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack, IARFragmentInteractionListener, GetDomainConfigAsyncTask.ICallBackOnPostExecute, GetNotificationsListAsyncTask.ICallBackOnPostExecute, OnDeviceSecurityScanListener, OnActivateSecurityListener, PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack, TokenAuthAsyncTask.ITokenAuthTaskCallback, SdkCoreSecurityListener, GetLightFlop.ILightFlopCallBack {

    private RelativeLayout barExtension;
    private FragmentContainerView fragmentContainerMain;
    private FragmentContainerView fragmentContainerShortcut;
    private Toolbar toolbar;
    private BaseVirtualAssistantFragment assistantBotFragment;
    private String currentActiveSection;

    /**
     * Null means back never redirects to the shortcuts screen. Empty means the next back-stack pop
     * does. A fragment tag means the redirect waits until that fragment is popped.
     */
    private String appShortcutExtraValue;

    /**
     * Cleared by the first back press taken while NotificationCenterFragment is showing.
     */
    private boolean isOnBackRequestFromVA;
    private boolean isStatusBarVisible;
    private boolean fragmentPopDelayed;
    
    private BottomSheetDialogFragment bottomSheetDialogFragment;

    @Override
    public void onBackPressed(){

        // Both navigation flags are cleared on every back press, even when the press is consumed
        // or blocked further down.
        AppSingleton.getInstance().setNavigateFromControlCenter(false);
        AppSingleton.getInstance().setNavigateFromWifiCoverageCard(false);

        // This is read before anything is popped, so the toolbar styling below follows the screen
        // being left, not the one shown afterwards.
        BaseFragment currentFrag = getCurrentFragment();

        if(currentFrag instanceof NotificationCenterFragment && isOnBackRequestFromVA){
            isOnBackRequestFromVA = false;
            toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_flat_dark_blue));
        } else if(currentFrag instanceof NotificationDetailsFragment ||
                currentFrag instanceof InternetSecuritySuccessful){
            toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_flat_dark_blue));
        } else if ("forYou".equalsIgnoreCase(currentActiveSection)) {
            toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_flat_cobalt_blue));
            barExtension.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_flat_cobalt_blue));
            Utility.Companion.getInstance().setStatusBarGradient(this, toolbar);
        } else {
            toolbar.setBackground(App.getAppContext().getDrawable(R.drawable.shape_rectangle_top_toolbar_white_color));
            Utility.Companion.getInstance().setStatusBarGradientCobaltBlueForOther(this);
        }

        Utility.Companion.getInstance().hideSoftKeyboard(this);

        // Priority order: an open chat is minimized or removed, then a full-screen video is
        // minimized, then an open assistant is minimized. Only when all are already minimized does
        // back navigate between fragments. Each of the first three consumes the whole press.
        if (!AppSingleton.getInstance().isChatMinimized())
        {
            if(AppSingleton.getInstance().isChatInitiated())
            {
                //call minimize chat
                minimizeLiveChat();
            }else{
                // live chat before initiation
                removeLiveChat();
            }

            // The fragment underneath regains focus once the chat is out of the way, so it is
            // resumed as if returned to from the back stack.
            Fragment mCurrentFragment = getCurrentFragment();

            if (mCurrentFragment != null) {
                ((BaseFragment) mCurrentFragment).onBackStackResume();
            }

        }
        else if(AppSingleton.getInstance().isAssistantPlayingFullScreenYT() && assistantBotFragment != null)
        {
            assistantBotFragment.minimizeYoutubePlayer();
        }
        else if(!AppSingleton.getInstance().isAssistantMinimized())
        {
            minimizeHelpVA();

            Fragment mCurrentFragment = getCurrentFragment();

            if (mCurrentFragment != null) {
                ((BaseFragment) mCurrentFragment).onBackStackResume();
            }

            // Minimizing the assistant while it hosts a live chat also minimizes that chat.
            if(assistantBotFragment != null && assistantBotFragment.isOnGenesysChat){
                minimizeLiveChat();
            }

        }
        else {
            Fragment mCurrentFragment = getCurrentFragment();
            // if the quick actions fragment is the current one allow navigation to the home
            if (mCurrentFragment instanceof HomeShortcutsFragment &&
                    mCurrentFragment instanceof HomeShortcutsFragment) {
                // The shortcuts screen is left by swapping container visibility and popping,
                // whatever the back-stack count.
                Utility.Companion.getInstance().resetCustomSLideTransitionFlag();
                fragmentContainerShortcut.setVisibility(View.GONE);
                fragmentContainerMain.setVisibility(View.VISIBLE);
                popCurrentFragment();
            } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                // A bottom sheet over the SSID screen is only dismissed, and the back stack is
                // left as is. For the name and password sheets, onResume is run again on the
                // screen underneath.
                if(bottomSheetDialogFragment != null &&
                        bottomSheetDialogFragment.isVisible()
                        && mCurrentFragment.isAdded()
                        && (mCurrentFragment instanceof SSIDNetworkInformationFragment)){
                    bottomSheetDialogFragment.dismissAllowingStateLoss();
                    if(bottomSheetDialogFragment instanceof EditNetworkNameBottomDialogFragment){
                        mCurrentFragment.onResume();
                    } else if(bottomSheetDialogFragment instanceof EditNetworkPasswordBottomDialogFragment){
                        mCurrentFragment.onResume();
                    }
                    return;
                }else if ((mCurrentFragment instanceof EWCSThankYouForOrderFragment) ||
                        ((mCurrentFragment instanceof EWCSOrderGetStartedFragment) && ((EWCSOrderGetStartedFragment) mCurrentFragment).getShouldDisabledBackNavigation())) {
                    // if the thank you page or the getStarted fragment from the ewcs upgrade is visible dont allow the back navigation
                    return;
                } else if(mCurrentFragment instanceof ExtenderPairingFragment ||
                        mCurrentFragment instanceof ExtenderLocationFragment ||
                        mCurrentFragment instanceof ExtenderSetupCompleteFragment ||
                        mCurrentFragment instanceof com.att.shm.fragments.extendersetup.ExtenderSetupCompleteFragment ||
                        mCurrentFragment instanceof ExtenderPrePairingStepsFragment ||
                        mCurrentFragment instanceof com.att.shm.fragments.extendersetup.ExtenderPairingFragment) {
                    // if its the extender fragments and the back button was clicked do not navigate back
                    return;
                } else if(mCurrentFragment instanceof ExtenderPlacementStepLanding) {
                    // A true result means the fragment consumed the press. On false, the press
                    // falls through to the normal pop below.
                    if (((ExtenderPlacementStepLanding) mCurrentFragment).handleBack()){
                        return;
                    }
                } else if(mCurrentFragment instanceof RGSelfInstallStep0Fragment && !((RGSelfInstallStep0Fragment) mCurrentFragment).canExit) {
                        // call the close fragment from RGSelfInstallStep0Fragment
                        ((RGSelfInstallStep0Fragment) mCurrentFragment).handleBackButton();
                        return;
                } else if(mCurrentFragment instanceof NetworkHardwareDetailsFragment && ((NetworkHardwareDetailsFragment) mCurrentFragment).canExit) {
                    // do nothing
                    return;
                } else if(mCurrentFragment instanceof RGSelfInstallActivationFragment || mCurrentFragment instanceof RGSelfInstallSuccessFragment || mCurrentFragment instanceof RGSelfInstallVoipCheckFragment || mCurrentFragment instanceof GuestModeWbbSuccessFragment || mCurrentFragment instanceof GuestCustomWifiPasswordDialogFragment || mCurrentFragment instanceof RGSelfInstallErrorFragment) {
                    //do nothing if on activation,success,voipcheck, GuestNetwork error screen, Custom GuestNetwork dialog  screen
                    return;
                }else if(mCurrentFragment instanceof InstallExtenderPairingIssueFragment){
                    // navigate back without further checks
                }else if(mCurrentFragment instanceof InstallExtenderPlacementStep1Fragment) {
                    ((InstallExtenderBaseFragment) mCurrentFragment).handleClose();
                    return;
                } else if(mCurrentFragment instanceof ARWifiCoverageFragment && !((ARWifiCoverageFragment)mCurrentFragment).canExit) {
                    ((ARWifiCoverageFragment)mCurrentFragment).handleClose();
                    return;
                } else if(mCurrentFragment instanceof RGSelfInstallNetworkCompleteFragment){
                   // do nothing
                   return;
                } else if(mCurrentFragment instanceof RGSelfInstallSignalCheckWBBFragment){
                    //do nothing
                    return;
                } else if(mCurrentFragment instanceof RGSelfInstallDSLMigratorFragment){
                    //do nothing
                    return;
                } else if (mCurrentFragment instanceof SpeedTestResultsFragment || mCurrentFragment instanceof SpeedTestProgressFragment) {
                    // do not allow back during a speed test or when viewing results
                    return;
                } else if(mCurrentFragment instanceof IotActivationCardFragment && ((IotActivationCardFragment)mCurrentFragment).isActivating()){
                    // do not allow back during iot activation request
                    return;
                } else if(mCurrentFragment instanceof CustomLoadingSuccessFailureView.ICallBackLoadingScreen && ((CustomLoadingSuccessFailureView.ICallBackLoadingScreen) mCurrentFragment).getCustomLoadingView() != null && ((CustomLoadingSuccessFailureView.ICallBackLoadingScreen) mCurrentFragment).getCustomLoadingView().shouldBlockBackButton()){
                    // do not allow back button during loading screen activity
                    return;
                } else if(mCurrentFragment instanceof ExtenderPairingSuccessFailureView.ICallBackLoadingScreen && ((ExtenderPairingSuccessFailureView.ICallBackLoadingScreen) mCurrentFragment).getCustomLoadingView() != null && ((ExtenderPairingSuccessFailureView.ICallBackLoadingScreen) mCurrentFragment).getCustomLoadingView().shouldBlockBackButton()){
                    // do not allow back button during loading screen activity
                    return;
                } else if((mCurrentFragment instanceof DeviceSettingsFragment) && ((DeviceSettingsFragment)mCurrentFragment).isLoading()) {
                    ((DeviceSettingsFragment)mCurrentFragment).onLoadingScreenBackBtnClick();
                    return;
                } else if (!(mCurrentFragment instanceof DeviceSettingsFragment)
                        && !(mCurrentFragment instanceof ProfilesManagementFragment)
                        && !(mCurrentFragment instanceof VideoContentFragment)) {
                    if (mCurrentFragment instanceof NotificationDetailsFragment) {
                        CustomSnackBarSingleton.getInstance().dismiss();
                    } else if (mCurrentFragment instanceof ExtenderUpgradeOrderFragment && ((ExtenderUpgradeOrderFragment)mCurrentFragment).canExit()) {
                        ((ExtenderUpgradeOrderFragment) mCurrentFragment).onLoadingScreenBackBtnClick();
                        return;
                    } else if ((mCurrentFragment instanceof InfoAndSingleCTACardFragment) && ((InfoAndSingleCTACardFragment) mCurrentFragment).isCombinedListVisible()) {
                        // Handling backClick on SSID list click
                        View v = new View(this);
                        v.setId(R.id.ivSSIDOptionsBackButton);
                        ((InfoAndSingleCTACardFragment) mCurrentFragment).onClick(v);
                        return;
                    } else if (mCurrentFragment instanceof InternetBackupReceiptFragment) {
                        //do nothing on backbtn click
                        return;
                    }
                } else {
                    // return to the assistant if requested
                    if(AppSingleton.getInstance().shouldReturnToAssistant()){
                        AppSingleton.getInstance().setShouldReturnToAssistant(false);
                        maximizeHelpVA(null);
                    }
                }

                // The status bar is restored before the pop, so the screen that comes back is not
                // left without it.
                if (!isStatusBarVisible) {
                    showStatusBar();
                }

                // The tag is read before the pop because the fragment leaves the back stack with
                // it. It is compared with appShortcutExtraValue below.
                String fragTag = mCurrentFragment.getTag();
                popCurrentFragment();

                // After the pop, getCurrentFragment() is the destination. Feedback is not offered
                // when landing on the SSID screen.
                if (!(getCurrentFragment() instanceof SSIDNetworkInformationFragment)) {
                    if (AppSingleton.getInstance().feedBackEvent)
                        canTriggerFeedback();
                }

                // mCurrentFragment still refers to the fragment that was just popped.
                if (mCurrentFragment instanceof InfoAndSingleCTACardFragment) {
                    Utility.Companion.getInstance().checkIfReturnToAssistant(this, "noop", "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA");
                }

                // go to the shortcuts screen when no app shortcut is pending or the pending one was just left
                if (appShortcutExtraValue != null && (appShortcutExtraValue.isEmpty() || appShortcutExtraValue.equalsIgnoreCase(fragTag))) {
                    appShortcutExtraValue = "";
                    navigateTo(0, "FRAGMENT_TAG_SHORTCUTS", "-1", null);
                }
            } else {
                //finish current activity
                App.activity = null;
                getSupportFragmentManager().popBackStack();
                super.onBackPressed();

            }
        }
    }

    /**
     * Shows the security failure dialog at most once per stored preference. It appears only when
     * IoT security is not installed, an install start time exists (> 0), and more than 240000 ms
     * have passed since it. For example, a start at 1000000 shows nothing until the clock passes
     * 1240000.
     */
    private void checkAndShowBasicSecurityFailureMessage() {

        String isBasicSecurityFailureModalShown = Utility.Companion.getInstance().readPreferences("basic_security_failure_modal_shown", MainActivity.this);

        if (!isBasicSecurityFailureModalShown.equals("yes")) {

            IoTSecurityStatus iotSecurityStatus = null;

            // Both the last refresh result and its security status may be null. With either
            // missing, no dialog is shown.
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
                iotSecurityStatus = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus();
            }

            if (iotSecurityStatus != null) {
                if (!iotSecurityStatus.isInstalled()) {

                    long installStartDate = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getInstallStartDate();

                    // The dialog is built on App.activity rather than this. It is null once the
                    // activity has finished through back.
                    if (App.activity != null && installStartDate > 0 && System.currentTimeMillis() > (installStartDate + 240000)) {

                        // The flag is written before the dialog appears, so dismissing it without
                        // tapping the button still prevents it from showing again.
                        Utility.Companion.getInstance().writePreferences("basic_security_failure_modal_shown", "yes", this);

                        DialogSingleton.getInstance()
                                .showOneButtonDialog(App.activity, App.activity.getString(R.string.header_3930),
                                        App.activity.getString(R.string.message_5846),
                                        App.activity.getString(R.string.cta_218),
                                        false,
                                        new OnDialogInteractionListener() {
                                            @Override
                                            public void onPositiveButtonClicked(Dialog dialog) {
                                                super.onPositiveButtonClicked(dialog);
                                                callCustomerSupport();
                                                dialog.dismiss();
                                            }
                                        }).setCanceledOnTouchOutside(true);
                    }

                }
            }

        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in from the resource. It places no
     * call, so no call permission is needed.
     */
    private void callCustomerSupport() {
        Intent call = new Intent(Intent.ACTION_DIAL);
        call.setData(Uri.parse(getString(R.string.support_cta_218)));
        startActivity(call);
    }

    /**
     * Pops back to and including the back-stack entry named with the current fragment's tag. It
     * then sets the shortcuts icon and resumes whatever is now on top.
     */
    public void popCurrentFragment() {
        // Popping immediately after the state is saved throws IllegalStateException. While
        // finishing or paused, the pop is skipped and recorded in fragmentPopDelayed.
        if (!this.isFinishing() && !isActivityPaused) {
            BaseFragment currentFragment = getCurrentFragment();
            getSupportFragmentManager().popBackStackImmediate(currentFragment.getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Re-read after the pop. It may be null when the stack is now empty.
            currentFragment = getCurrentFragment();

            // The shortcuts icon is shown only on the four top-level screens, and even there it is
            // hidden while hide_shortcuts_preview_card equals "value".
            if (currentFragment instanceof ForYouFragment || currentFragment instanceof NetworkFragment || currentFragment instanceof SettingsFragment || currentFragment instanceof DeviceStatusFragment) {
                if ("value".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("hide_shortcuts_preview_card", App.getAppContext()))) {
                    setShortcutsIconVisibility(View.GONE);
                } else {
                    setShortcutsIconVisibility(View.VISIBLE);
                }
            } else {
                setShortcutsIconVisibility(View.GONE);
            }
            // The instanceof check also skips the resume call when no fragment is left.
            if (currentFragment instanceof BaseFragment) {
                // Audit failures are swallowed so they cannot stop onBackStackResume from running.
                try {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"main_activity_backstack_resume","","","");
                }catch(Exception e){}
                ((BaseFragment) currentFragment).onBackStackResume();
            }
        } else {
            fragmentPopDelayed = true;
            try {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"main_activity_fragmentPopDelayed","","","");
            }catch(Exception e){}
        }
    }

}
