package com.att.shm.activities;
import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.PushNotificationsCategoriesPojo;
import com.att.newco.core.pojo.PushNotificationsRegistrationPojo;
import com.att.newco.core.pojo.SnackBarInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.GetVideoLibraryDataAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.PushNotificationRegistrationAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.fragments.foryou.IotActivationCardFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.DeviceSecurityScanSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.InterpolatorProvider;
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
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;

import java.util.ArrayList;
import java.util.Set;
import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Main screen hosting the bottom navigation. It implements the callbacks of its fragments,
 * background tasks, device security scans and the security SDK.
 */
public class MainActivity extends BaseActivity
        implements OnFragmentInteractionListener, NavigationBarView.OnItemSelectedListener,
        View.OnClickListener, ISwitchAccount, IRefreshScreen,
        OnChatFragmentInteractions, GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack,
        IRRValidation, IPermissionsListener, GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack, IARFragmentInteractionListener,
        GetDomainConfigAsyncTask.ICallBackOnPostExecute, GetNotificationsListAsyncTask.ICallBackOnPostExecute,
        OnDeviceSecurityScanListener, OnActivateSecurityListener,
        PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack,
        TokenAuthAsyncTask.ITokenAuthTaskCallback, SdkCoreSecurityListener, GetLightFlop.ILightFlopCallBack {

    private String push_intent_nav_string, push_intent_msgid_string;
    private LinearLayout llContainerBottomNavigation;
    private ImageView ivNotificationCenter;
    private String TAG; 
    private boolean isProfilesTipShown;
    private boolean isAnyPopupShown;
    private View rlNetworkHeaderContainer;
    private RelativeLayout barExtension;
    private final ValueAnimator opacityAnimationWifiAndMsgCenter;
    private DeviceSecurityScanSingleton.DeviceSecurityScanListener deviceSecurityScanListener;
    private BottomNavigationView nBottomNavigationView;


    private void setVideoContentTabVisibility() {
        try {
            if (AppSingleton.getInstance().getDomainConfigPojo() != null &&
                    AppSingleton.getInstance().getDomainConfigPojo().isEnableVideoContent()) {
                // Menu index 3 is the video content tab. Library data is fetched only when the tab
                // is enabled, and any exception leaves the tab as it was.
                nBottomNavigationView.getMenu().getItem(3).setVisible(true);
                ExecutorTask executorTask = new ExecutorTask();
                executorTask.executeOnExecutor(new GetVideoLibraryDataAsyncTask(null));
            } else
                nBottomNavigationView.getMenu().getItem(3).setVisible(false);
        } catch (Exception e) {

        }
    }

    private void showBottomNavTooltipsIfNotShown() {
        // Coaching tooltips wait until the push opt-in dialog has been answered and no popup is
        // flagged. At most one tooltip appears per call: profiles first, and the video library one
        // only on a later call once the profiles flag is stored.
        if (!isAnyPopupShown && ("yes").equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("push_notifications_viewed", this))) {
            try {
                if (!("yes").equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("profiles_coaching_tool_tip_shown", App.getAppContext()))) {
                    // The "shown" flag is written right after the tooltip is queued, not after it
                    // is seen, so each tip is offered at most once.
                    isProfilesTipShown = true;
                    showBottomNavProfilesCoachingToolTip();
                    Utility.Companion.getInstance().writePreferences("profiles_coaching_tool_tip_shown", "yes", App.getAppContext());
                } else if (!("yes").equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("video_library_coaching_tool_tip_shown", App.getAppContext()))) {
                    showBottomNavHelpCenterCoachingToolTip();
                    Utility.Companion.getInstance().writePreferences("video_library_coaching_tool_tip_shown", "yes", App.getAppContext());
                }
            } catch (Exception e) {
            }
        }
    }

    private void showBottomNavHelpCenterCoachingToolTip() {
        View v = findViewById(R.id.navigation_video_content);

        // Posting defers the lookup until the view has been laid out. Before layout,
        // getLocationOnScreen reports 0,0.
        v.post(() -> {
            int[] location = new int[2];
            v.getLocationOnScreen(location);

            // Get x coordinate
            int coordinateX = location[0];
            displayBottomNavToolTips(Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 56), coordinateX, false, true);
        });


    }

    private void showBottomNavProfilesCoachingToolTip() {

        View v = findViewById(R.id.navigation_profiles);

        v.post(() -> {
            int[] location = new int[2];
            v.getLocationOnScreen(location);

            View workView = findViewById(R.id.navigation_video_content);
            int[] myWorkViewLocation = new int[2];
            workView.getLocationOnScreen(myWorkViewLocation);
            displayBottomNavToolTips(Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), 56), 0, true, false);

        });


    }


    private void disableDensityChanges() {
        try {
            Configuration configuration = App.getAppContext().getResources().getConfiguration();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float scale = configuration.fontScale;
            // scaledDensity follows the system font scale times the display density. For example,
            // fontScale 1.3 at density 2.0 gives 2.6.
            metrics.scaledDensity = scale * metrics.density;
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // densityDpi takes the horizontal dpi truncated to an int. Any failure is swallowed
            // and the remaining steps are skipped.
            configuration.densityDpi = (int) dm.xdpi;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        } catch (Exception e) {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // State is saved only while an auth response exists. The save time is stored in epoch
        // milliseconds.
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            outState.putParcelable("AuthInfo", AppSingleton.getInstance().getNetworkService().getAuthResponseInfo());
            outState.putParcelable("credentials", AppSingleton.getInstance().getCredential());
            outState.putString("ivGuid", AppSingleton.getInstance().getNetworkService().getIVGuid());
            outState.putLong("timeSavedInstanceCalled", System.currentTimeMillis());
            // Pending push navigation values move into the bundle and are then cleared, so a later
            // save does not carry them again.
            if (!StringUtils.isEmpty(push_intent_nav_string)) {
                outState.putString("pushNotificationAppNav", push_intent_nav_string);
                push_intent_nav_string = "";
            }

            if (!StringUtils.isEmpty(push_intent_msgid_string)) {
                outState.putString("pushNotificationAppMsid", push_intent_msgid_string);
                push_intent_msgid_string = "";
            }
        }
    }

    @Override
    public void initExtensionBarHeader(String currentTag) {

        // The header title is refreshed only for FOR_YOU_FRAGMENT, compared without case. The bar
        // is always shown fully opaque, undoing any fade.
        if ("FOR_YOU_FRAGMENT".equalsIgnoreCase(currentTag)) {
            updateHeaderTitle();
        }

        barExtension.setVisibility(View.VISIBLE);
        barExtension.setAlpha(1.0f);
    }

    @Override
    public void showPushNotificationsOptInDialog() {
        // Without RG info nothing happens: no dialog is shown and nothing is registered.
        if (rgInfo() != null) {
            PushNotificationRegistrationAsyncTask asyncTask = new PushNotificationRegistrationAsyncTask();
            PushNotificationsRegistrationPojo inputPojo = new PushNotificationsRegistrationPojo();
            // ANDROID_ID identifies this device to the registration call.
            inputPojo.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            inputPojo.setDeviceToken(AppSingleton.getInstance().getFirebaseRegistrationToken());
            inputPojo.setBan(rgInfo().getBan());
            inputPojo.setRgSerial(rgInfo().getSerialNum());

            // On API 33 and above, posting notifications needs the runtime POST_NOTIFICATIONS
            // permission. A one-button dialog leads to the system prompt only if it is not already
            // granted.
            if (Build.VERSION.SDK_INT >= 33){
               DialogSingleton.getInstance().showOneButtonDialog(this, getString(R.string.header_3342),
                        getString(R.string.message_3344), getString(R.string.cta_64), false, new OnDialogInteractionListener() {
                            @Override
                            public void onPositiveButtonClicked(Dialog dialog) {
                                super.onPositiveButtonClicked(dialog);
                                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
                                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
                                // The dismiss listener is set before dismiss() so it fires for
                                // this dismissal.
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if(getCurrentFragment() instanceof IotActivationCardFragment)
                                             ((IotActivationCardFragment) getCurrentFragment()).setDialogAction();
                                    }
                                });
                                dialog.dismiss();
                            }
               });
            }else {
                // Below API 33 no runtime permission exists, so the user chooses allow or don't
                // allow and the registration is sent either way.
                DialogSingleton.getInstance().showTwoButtonDialog(this, getString(R.string.header_3342),
                        getString(R.string.message_3344), getString(R.string.cta_213), getString(R.string.cta_214), false, new OnDialogInteractionListener() {
                            @Override
                            public void onPositiveButtonClicked(Dialog dialog) {

                                // The "viewed" flag unlocks the bottom nav tooltips. The per-BAN
                                // flag records that this BAN opted in.
                                Utility.Companion.getInstance().writePreferences("push_notifications_viewed", "yes", App.getAppContext());
                                Utility.Companion.getInstance().writePreferences("push_notifications_added:" + rgInfo().getBan(), "yes", App.getAppContext());
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationOptInAllow", "", "", "");
                                Set<String> banList = Utility.Companion.getInstance().readPreferencesArray("push_notifications_ban_list", App.getAppContext());
                                // The list may hold a "value" entry; it is dropped before this
                                // BAN's entry is rebuilt.
                                banList.remove("value");
                                ArrayList<String> list = new ArrayList<>();
                                // Entries are stored as "<ban>_<categories>", so this removes only
                                // the first entry whose part before "_" equals this BAN. The loop
                                // breaks right after the remove so the iterator never advances
                                // over a set changed under it.
                                for (String ban : banList) {
                                    String[] banArr = ban.split("_");
                                    if (banArr[0].equals(rgInfo().getBan())) {
                                        banList.remove(ban);
                                        break;
                                    }
                                }
                                // Category ids are set only when the domain config lists
                                // categories; otherwise the request keeps its default categories.
                                if (AppSingleton.getInstance().getDomainConfigPojo() != null &&
                                        AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories() != null) {
                                    for (PushNotificationsCategoriesPojo categoriesPojo : AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories()) {
                                        list.add(categoriesPojo.getId());
                                    }
                                    inputPojo.setCategoryIds(list);
                                }
                                inputPojo.setEnable(true);
                                ExecutorTask optInExecutorTask = new ExecutorTask();
                                optInExecutorTask.executeOnExecutor(asyncTask, inputPojo);
                                // The entry is re-added with all four categories. For example, BAN
                                // 123 is stored as "123_PNC1&PNC2&PNC3&PNC4", so the list ends
                                // with one entry per opted-in BAN.
                                banList.add(rgInfo().getBan() + "_PNC1&PNC2&PNC3&PNC4");
                                Utility.Companion.getInstance().writePreferencesArray("push_notifications_ban_list", banList, App.getAppContext());
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if(getCurrentFragment() instanceof IotActivationCardFragment)
                                             ((IotActivationCardFragment) getCurrentFragment()).setDialogAction();
                                    }
                                });
                                dialog.dismiss();
                                // The popup flag must be cleared before the tooltip check, or the
                                // gate above would block it.
                                isAnyPopupShown = false;
                                showBottomNavTooltipsIfNotShown();

                                // Navigate to user to app settings
                                Intent i = new Intent();
                                i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

                                // From Android O the settings screen reads EXTRA_APP_PACKAGE.
                                // Older versions read the "app_package" and "app_uid" extras
                                // instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    i.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                                } else {
                                    i.putExtra("app_package", getPackageName());
                                    i.putExtra("app_uid", getApplicationInfo().uid);
                                }
                                MainActivity.this.startActivity(i);
                            }


                            @Override
                            public void onNegativeButtonClicked(Dialog dialog) {
                                Utility.Companion.getInstance().writePreferences("push_notifications_viewed", "yes", App.getAppContext());
                                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "pushNotificationOptInDontAllow", "", "", "");
                                inputPojo.setEnable(false);
                                ExecutorTask optInExecutorTask = new ExecutorTask();
                                optInExecutorTask.executeOnExecutor(asyncTask, inputPojo);
                                Set<String> banList = Utility.Companion.getInstance().readPreferencesArray("push_notifications_ban_list", App.getAppContext());
                                for (String ban : banList) {
                                    String[] banArr = ban.split("_");
                                    // Unlike the allow path, this matches any entry whose BAN part
                                    // contains the current BAN, not only an equal one. Again only
                                    // the first match is removed, then the loop stops before the
                                    // iterator advances.
                                    if (banArr[0].contains(rgInfo().getBan())) {
                                        banList.remove(ban);
                                        break;
                                    }
                                }
                                Utility.Companion.getInstance().writePreferencesArray("push_notifications_ban_list", banList, App.getAppContext());
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if(getCurrentFragment() instanceof IotActivationCardFragment) {
                                            ((IotActivationCardFragment) getCurrentFragment()).setDialogAction();
                                            // Only the don't-allow path also calls onResume on the
                                            // fragment so it redraws after the choice.
                                            getCurrentFragment().onResume();
                                        }
                                    }
                                });
                                dialog.dismiss();
                                isAnyPopupShown = false;
                                showBottomNavTooltipsIfNotShown();
                            }
                        });
            }

        }

    }

    @Override
    public void showSnackBar(int iconId, String deviceName, String status, String ctaText, View.OnClickListener clickListener) {
        // Anchor the snack bar above the bottom navigation when it is visible
        View barView = null;

        // The snack bar anchors above the bottom navigation only while it is visible; otherwise
        // the anchor is null.
        if (llContainerBottomNavigation.getVisibility() == View.VISIBLE)
            barView = findViewById(R.id.llContainerBottomNavigation);

        CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder().setIconResId(iconId)
                .setDeviceName(deviceName)
                .setMessage(status)
                .setView(findViewById(R.id.rlRootView))
                .setAnchorView(barView)
                .setOnCtaClickListener(clickListener)
                .setCtaText(ctaText)
                .build());
    }


    @Override
    public void startDeviceSecurityScan(AppRefreshDevicesPojo appRefreshDevicesPojo, String ban, String rgSerial) {
        // A null device means no scan is started and nothing is reported.
        if (appRefreshDevicesPojo != null) {
            // The singleton is fetched with this activity and listener on every call rather than
            // kept in a field.
            DeviceSecurityScanSingleton securityScanSingleton = DeviceSecurityScanSingleton.getInstance(this, deviceSecurityScanListener);
            securityScanSingleton.startDeviceSecurityScan(new DeviceSecurityScanSingleton.DeviceInfo(
                    appRefreshDevicesPojo.getDisplayName(),
                    appRefreshDevicesPojo.getMacId(),
                    ban,
                    rgSerial,
                    System.currentTimeMillis()));
        }
    }

    @Override
    public void cancelDeviceSecurityScan(String macId) {
        DeviceSecurityScanSingleton securityScanSingleton = DeviceSecurityScanSingleton.getInstance(this, deviceSecurityScanListener);
        securityScanSingleton.cancelDeviceSecurityScan(macId);
    }

    @Override
    public void startPollingForDevice(String macId, String referenceId,
                                      String ban, String rgSerial) {
        DeviceSecurityScanSingleton securityScanSingleton = DeviceSecurityScanSingleton.getInstance(this, deviceSecurityScanListener);
        securityScanSingleton.startPollingForDevice(macId, referenceId, ban, rgSerial);
    }

    @Override
    public boolean isDeviceSecurityScanRunning(String macId) {
        DeviceSecurityScanSingleton securityScanSingleton = DeviceSecurityScanSingleton.getInstance(this, deviceSecurityScanListener);
        return securityScanSingleton.isDeviceSecurityScanRunning(macId);
    }

    private void sendAuditTagForPreInstallAccount() {
        if (authInfo() != null && authInfo().isItPreInstallAccount()) {
            Utility.Companion.getInstance().sendAuditTags(getApplicationContext(), "preInstall", "", "signin", "");
        }
    }


    /**
     * Helper method to apply a fade-in animation to MyWifi and Message Center during app loading.
     */
    private void applyAnimationToMyWifiAndMessageCenter() {
        try {
            // The animator field is final but may still be null, so the fade runs only when it
            // exists.
            if (opacityAnimationWifiAndMsgCenter != null) {
                // Both views start hidden so the 400 ms fade runs from 0 to the animated value.
                rlNetworkHeaderContainer.setAlpha(0f);
                ivNotificationCenter.setAlpha(0f);
                opacityAnimationWifiAndMsgCenter.setDuration(400);
                opacityAnimationWifiAndMsgCenter.setInterpolator(InterpolatorProvider.easeOutQuart02());
                // Old update listeners are removed so repeated calls do not stack listeners on the
                // shared animator.
                opacityAnimationWifiAndMsgCenter.removeAllUpdateListeners();
                opacityAnimationWifiAndMsgCenter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        rlNetworkHeaderContainer.setAlpha((float) valueAnimator.getAnimatedValue());
                        ivNotificationCenter.setAlpha((float) valueAnimator.getAnimatedValue());
                    }
                });
                opacityAnimationWifiAndMsgCenter.start();
            }
        } catch (Exception e) {
            // If the fade fails, both views are forced to full opacity so they do not stay
            // invisible.
            Timber.tag(TAG).e("Exception during app loading progress animation : applyAnimationToMyWifiAndMessageCenter: " + e.getMessage());
            if (rlNetworkHeaderContainer != null)
                rlNetworkHeaderContainer.setAlpha(1f);
            if (ivNotificationCenter != null)
                ivNotificationCenter.setAlpha(1f);

        }
    }


}
