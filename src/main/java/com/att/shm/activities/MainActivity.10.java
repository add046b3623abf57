package com.att.shm.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import com.att.newco.core.pojo.PushNotificationsCategoriesPojo;
import com.att.newco.core.pojo.PushNotificationsRegistrationPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.GetDomainConfigAsyncTask;
import com.att.shm.asynctasks.GetLightFlop;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask;
import com.att.shm.asynctasks.PushNotificationRegistrationAsyncTask;
import com.att.shm.asynctasks.TokenAuthAsyncTask;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.fragments.arwificoverage.ARWifiCoverageFragment;
import com.att.shm.fragments.foryou.WifiCoverageCardFragment;
import com.att.shm.fragments.installextender.InstallExtenderQRScanFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallQRCodeScanFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.LocationPermissionHandler;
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
import com.google.android.material.navigation.NavigationBarView;
import com.peltara.sdkcoresecurity.SdkCoreSecurityListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements
        OnFragmentInteractionListener, NavigationBarView.OnItemSelectedListener, View.OnClickListener,
        ISwitchAccount, IRefreshScreen, OnChatFragmentInteractions, GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack,
        IRRValidation, IPermissionsListener, GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack, IARFragmentInteractionListener,
        GetDomainConfigAsyncTask.ICallBackOnPostExecute, GetNotificationsListAsyncTask.ICallBackOnPostExecute, OnDeviceSecurityScanListener,
        OnActivateSecurityListener, PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack, TokenAuthAsyncTask.ITokenAuthTaskCallback, SdkCoreSecurityListener,
        GetLightFlop.ILightFlopCallBack {

    private String TAG;
    private AlertDialog permissionsDialog;
    private boolean isAnyPopupShown;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                Timber.tag(TAG).d("REQUEST_CODE_LOCATION_PERMISSIONS for NOTIFICATIONS");

                PushNotificationsRegistrationPojo getDomainConfigPojo = new PushNotificationsRegistrationPojo();
                PushNotificationRegistrationAsyncTask pushNotificationRegistrationAsyncTask = new PushNotificationRegistrationAsyncTask();

                getDomainConfigPojo.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                getDomainConfigPojo.setDeviceToken(AppSingleton.getInstance().getFirebaseRegistrationToken());
                if(rgInfo() != null){
                    getDomainConfigPojo.setBan(rgInfo().getBan());
                    getDomainConfigPojo.setRgSerial(rgInfo().getSerialNum());

                    // Registration is sent only when there is rgInfo. With no rgInfo the grant
                    // result is ignored and only the popup flag and tooltips below are handled.
                    if (ArrayUtils.isNotEmpty(grantResults) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                        Utility.Companion.getInstance()
                                .writePreferences("push_notifications_viewed", "yes", App.getAppContext());
                        Utility.Companion.getInstance()
                                .writePreferences("push_notifications_added:" + rgInfo().getBan(), "yes", App.getAppContext());

                        Utility.Companion.getInstance()
                                .sendAuditTags(App.getAppContext(), "pushNotificationOptInAllow", "", "", "");

                        Set<String> pushNotificationsBanConfigs;
                        pushNotificationsBanConfigs = Utility.Companion.getInstance()
                                .readPreferencesArray("push_notifications_ban_list", App.getAppContext());
                        // The "value" entry is dropped before matching, so it is never treated as
                        // a ban entry or written back.
                        pushNotificationsBanConfigs.remove("value");
                        ArrayList<String> pushNotificationsBanConfigsStrings = new ArrayList<>();
                        boolean categoriesFound = false;
                        // Entries have the form "<ban>_<categories>" (see the add below), so the
                        // part before the first "_" is compared with the current ban. For example,
                        // "123_PNC1&PNC2&PNC3&PNC4" matches ban "123".
                        for(String banConfigString:pushNotificationsBanConfigs){
                            if(banConfigString.split("_")[0].equals(rgInfo().getBan())){
                                // Removing from the set inside a for-each is only tolerated
                                // because the loop breaks right after. Iterating further would
                                // fail on the modified set.
                                pushNotificationsBanConfigs.remove(banConfigString);
                                // Whether or not an entry was found, the request carries every
                                // category id from the domain config. If the domain config or its
                                // category list is null, categoryIds is never set.
                                if (AppSingleton.getInstance().getDomainConfigPojo() != null
                                        && null != AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories()) {
                                    for(PushNotificationsCategoriesPojo p: AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories()){
                                        pushNotificationsBanConfigsStrings.add(p.getId());
                                    }
                                    getDomainConfigPojo.setCategoryIds(pushNotificationsBanConfigsStrings);
                                }
                                categoriesFound = true;
                                break;
                            }
                        }
                        // Same category fill as above, for a ban with no stored entry yet.
                        if(!categoriesFound){
                            if (AppSingleton.getInstance().getDomainConfigPojo() != null
                                    && null != AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories()) {
                                for(PushNotificationsCategoriesPojo p: AppSingleton.getInstance().getDomainConfigPojo().getPushNotificationCategories()){
                                    pushNotificationsBanConfigsStrings.add(p.getId());
                                }
                                getDomainConfigPojo.setCategoryIds(pushNotificationsBanConfigsStrings);
                            }
                        }

                        getDomainConfigPojo.setEnable(true);
                        // The registration task starts before the ban list is written back. Its
                        // outcome does not affect the stored entry.
                        new ExecutorTask().executeOnExecutor(pushNotificationRegistrationAsyncTask,getDomainConfigPojo);

                        // Any earlier entry for this ban was removed above, so the set keeps one
                        // entry per ban with the fixed category string.
                        pushNotificationsBanConfigs.add(rgInfo().getBan()+"_PNC1&PNC2&PNC3&PNC4");
                        Utility.Companion.getInstance()
                                .writePreferencesArray("push_notifications_ban_list", pushNotificationsBanConfigs, App.getAppContext());

                    } else {

                        // Denial still counts as viewed, so the prompt is marked as handled either
                        // way. No per-ban "added" flag is written here.
                        Utility.Companion.getInstance()
                                .writePreferences("push_notifications_viewed", "yes", App.getAppContext());
                        Utility.Companion.getInstance()
                                .sendAuditTags(App.getAppContext(), "pushNotificationOptInDontAllow", "", "", "");

                        // Sends an explicit disable for this device and ban rather than skipping
                        // registration.
                        getDomainConfigPojo.setEnable(false);
                        new ExecutorTask().executeOnExecutor(pushNotificationRegistrationAsyncTask, getDomainConfigPojo);

                        Set<String> pushNotificationsBanConfigs;
                        pushNotificationsBanConfigs = Utility.Companion.getInstance()
                                .readPreferencesArray("push_notifications_ban_list", App.getAppContext());
                        // An explicit Iterator allows removal while looping. Only the first
                        // matching entry is removed.
                        for(Iterator<String> iter = pushNotificationsBanConfigs.iterator();iter.hasNext();){
                            String banConfigString = iter.next();
                            // Matches when the ban is contained in the entry's prefix, not when it
                            // is equal. Ban "12" would also match "123_PNC1&PNC2&PNC3&PNC4".
                            if(banConfigString.split("_")[0].contains(rgInfo().getBan())){
                                iter.remove();
                                break;
                            }
                        }
                        Utility.Companion.getInstance()
                                .writePreferencesArray("push_notifications_ban_list", pushNotificationsBanConfigs, App.getAppContext());
                    }
                }
                // Runs whatever the result and whether rgInfo exists, so the bottom navigation
                // tooltips are not held back by the notification prompt.
                isAnyPopupShown = false;
                showBottomNavTooltipsIfNotShown();
                break;
            // Storage result for the AR screenshot. On grant, the screenshot is retried only if
            // the standalone AR fragment is attached under its tag.
            case 997:
                Timber.tag(TAG).d("REQUEST_CODE_WRITE_STORAGE_PERMISSIONS for AR");
                if (ArrayUtils.isNotEmpty(grantResults) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arStoragePermissionAcceptNative", "", "", "");
                    ARWifiCoverageFragment mARWifiCoverageFragment = (ARWifiCoverageFragment) getSupportFragmentManager()
                            .findFragmentByTag("FRAGMENT_TAG_WIFI_COVERAGE_AR_STANDALONE");
                    if (mARWifiCoverageFragment != null)
                        mARWifiCoverageFragment.takeScreenshot();
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arStoragePermissionDenyNative", "", "", "");
                    // On denial the custom dialog is shown. It decides between asking again and
                    // sending the user to Settings.
                    storagePermissionJustificationDialog();
                }
                break;
            // Location result for AR. The handler is told the outcome first, then a denial also
            // shows the justification dialog.
            case 998:
                Timber.tag(TAG).d("REQUEST_CODE_LOCATION_PERMISSIONS for AR");
                getCurrentFragment();
                if (ArrayUtils.isNotEmpty(grantResults) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    AppSingleton.getInstance().getLocationPermissionHandler().permissionStatusUpdate(
                            LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED);
                } else {
                    AppSingleton.getInstance().getLocationPermissionHandler().permissionStatusUpdate(
                            LocationPermissionHandler.PermissionStatus.PERMISSION_DENIED);
                    locationPermissionJustificationDialog();
                }
                break;
            // Camera result. The current fragment decides which feature continues: the two QR scan
            // screens relaunch their scanner, and anything else is treated as the AR flow started
            // from the wifi coverage card.
            case 999:
                Timber.tag(TAG).d("REQUEST_CODE_CAMERA_PERMISSIONS_NATIVE");
                BaseFragment cameraPermissionsFragment = getCurrentFragment();
                if (ArrayUtils.isNotEmpty(grantResults) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (cameraPermissionsFragment instanceof RGSelfInstallQRCodeScanFragment) {
                        ((RGSelfInstallQRCodeScanFragment) cameraPermissionsFragment).launchQRCodeScanner();
                    } else if (cameraPermissionsFragment instanceof InstallExtenderQRScanFragment) {
                        ((InstallExtenderQRScanFragment) cameraPermissionsFragment).launchQRCodeScanner();
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arCameraPermissionAcceptNative", "", "", "");
                        WifiCoverageCardFragment mWifiCoverageCardFragment = (WifiCoverageCardFragment) getSupportFragmentManager()
                                .findFragmentByTag("FRAGMENT_TAG_FOR_YOU_WIFI_COVERAGE");
                        if (mWifiCoverageCardFragment != null)
                            mWifiCoverageCardFragment.redirectToARFragment();
                    }
                } else {
                    // The feature passed in chooses the dialog text. Only the AR path sends the AR
                    // audit tag.
                    if (cameraPermissionsFragment instanceof RGSelfInstallQRCodeScanFragment) {
                        cameraPermissionJustificationDialog(FeatureRequestingPermissionEnum.RG_INSTALL);
                    } else if (cameraPermissionsFragment instanceof InstallExtenderQRScanFragment) {
                        cameraPermissionJustificationDialog(FeatureRequestingPermissionEnum.INSTALL_EXTENDER);
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arCameraPermissionDenyNative", "", "", "");
                        cameraPermissionJustificationDialog(FeatureRequestingPermissionEnum.AUGMENTED_REALITY);
                    }
                }
                break;
        }
    }

    /**
     * Helper method redirect users to device's Settings.
     */
    private void navigateToOSSettings() {
        // Opens this app's own details page in system Settings, the only place the user can still
        // grant a permission once the system prompt no longer appears.
        Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        mIntent.setData(uri);
        startActivity(mIntent);
    }
    /**
     * Shows the dialog that justifies the camera permission.
     * Displays the appropriate text for below scenarios
     * 1. The permission can still be requested, so the system permission screen follows.
     * 2. User has permanently denied the permission and is being asked to navigate to system
     * settings for the same.
     */
    public void cameraPermissionJustificationDialog(final FeatureRequestingPermissionEnum requestedBy) {
        // Nothing is shown without App.activity or while permissionsDialog is showing, so two
        // permission dialogs never stack.
        if (App.activity != null) {
            if ((permissionsDialog == null) || !permissionsDialog.isShowing()) {
                // False after the user chose "don't ask again" (and also before any request). In
                // that case the system prompt will not appear, so the dialog offers Settings
                // instead.
                final boolean canRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                        Manifest.permission.CAMERA);
                // AR gets its own message. The RG_INSTALL and INSTALL_EXTENDER features share one
                // text.
                String dialogMessage = FeatureRequestingPermissionEnum.AUGMENTED_REALITY == requestedBy
                        ? getString(R.string.message_3213) : getString(R.string.message_223);
                String negativeBtnText = getString(R.string.cta_214);
                String positiveBtnText = getString(R.string.cta_213);
                //Permission screen will not appear, so need to display the app settings screen
                if (!canRequestPermission) {
                    dialogMessage = getString(R.string.dialog_permission_denied_camera_message);
                    negativeBtnText = getString(R.string.dialog_permission_denied_btn_cancel);
                    positiveBtnText = getString(R.string.dialog_permission_denied_btn_settings);
                }
                DialogSingleton.getInstance()
                        .showTwoButtonDialog(MainActivity.this,
                                getString(R.string.header_228),
                                dialogMessage, positiveBtnText, negativeBtnText, false,
                                new OnDialogInteractionListener() {
                                    @Override
                                    public void onPositiveButtonClicked(Dialog dialog) {
                                        dialog.dismiss();
                                        if (FeatureRequestingPermissionEnum.AUGMENTED_REALITY == requestedBy) {
                                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arCameraPermissionAcceptCustom", "", "", "");
                                        }
                                        if (canRequestPermission) {
                                            // Uses the same request code 999 as the first request,
                                            // so the result goes back through
                                            // onRequestPermissionsResult and the same fragment
                                            // dispatch.
                                            requestPermissions(new String[]{Manifest.permission.CAMERA},
                                                    999);
                                        } else {
                                            //Navigate the user to Settings screen to enable the permission
                                            navigateToOSSettings();
                                        }
                                    }

                                    @Override
                                    public void onNegativeButtonClicked(Dialog dialog) {
                                        dialog.dismiss();
                                        if (FeatureRequestingPermissionEnum.AUGMENTED_REALITY == requestedBy) {
                                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arCameraPermissionDenyCustom", "", "", "");
                                        }
                                    }
                                });
            }
        }
    }

    public void locationPermissionJustificationDialog() {
        if (App.activity != null) {
            if ((permissionsDialog == null) || !permissionsDialog.isShowing()) {
                // Same two-mode dialog as the camera one, for fine location.
                final boolean canRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                String dialogMessage = getString(R.string.ar_location_permission_description);
                String negativeBtnText = getString(R.string.generic_nothanks_caps);
                String positiveBtnText = getString(R.string.generic_allow_caps);
                //Permission screen will not appear, so need to display the app settings screen
                if (!canRequestPermission) {
                    dialogMessage = getString(R.string.dialog_permission_denied_location_message);
                    negativeBtnText = getString(R.string.dialog_permission_denied_btn_cancel);
                    positiveBtnText = getString(R.string.dialog_permission_denied_btn_settings);
                }

                getCurrentFragment();
                DialogSingleton.getInstance()
                        .showTwoButtonDialog(MainActivity.this, getString(R.string.ar_location_permission_header),
                                dialogMessage, positiveBtnText, negativeBtnText, false,
                                new OnDialogInteractionListener() {
                                    @Override
                                    public void onPositiveButtonClicked(Dialog dialog) {
                                        dialog.dismiss();
                                        // The handler is told about the custom choice before any
                                        // system request. A later system result in case 998 then
                                        // sends a second update.
                                        AppSingleton.getInstance().getLocationPermissionHandler().permissionStatusUpdate(
                                                LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED_CUSTOM);
                                        if (canRequestPermission) {
                                            // Request code 998 routes the result to the AR
                                            // location case.
                                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                                    998);
                                        } else {
                                            //Navigate the user to Settings screen to enable the permission
                                            navigateToOSSettings();
                                        }
                                    }

                                    @Override
                                    public void onNegativeButtonClicked(Dialog dialog) {
                                        dialog.dismiss();
                                        AppSingleton.getInstance().getLocationPermissionHandler().permissionStatusUpdate(
                                                LocationPermissionHandler.PermissionStatus.PERMISSION_DENIED_CUSTOM);
                                    }
                                });

            }
        }
    }

    public void storagePermissionJustificationDialog() {
        // Unlike the camera and location dialogs, this one does not check App.activity first.
        if ((permissionsDialog == null) || !permissionsDialog.isShowing()) {
            final boolean canRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            String dialogMessage = getString(R.string.ar_storage_permission_description);
            String negativeBtnText = getString(R.string.generic_nothanks_caps);
            String positiveBtnText = getString(R.string.generic_allow_caps);
            //Permission screen will not appear, so need to display the app settings screen
            if (!canRequestPermission) {
                dialogMessage = getString(R.string.dialog_permission_denied_storage_message);
                negativeBtnText = getString(R.string.dialog_permission_denied_btn_cancel);
                positiveBtnText = getString(R.string.dialog_permission_denied_btn_settings);
            }
            DialogSingleton.getInstance()
                    .showTwoButtonDialog(MainActivity.this, getString(R.string.ar_storage_permission_header),
                            dialogMessage, positiveBtnText, negativeBtnText, false,
                            new OnDialogInteractionListener() {
                                @Override
                                public void onPositiveButtonClicked(Dialog dialog) {
                                    dialog.dismiss();
                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arStoragePermissionAcceptCustom", "", "", "");
                                    if (canRequestPermission) {
                                        // Request code 997 routes the result to the AR storage
                                        // case, which retries the screenshot on grant.
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                997);
                                    } else {
                                        //Navigate the user to Settings screen to enable the permission
                                        navigateToOSSettings();
                                    }
                                }

                                @Override
                                public void onNegativeButtonClicked(Dialog dialog) {
                                    dialog.dismiss();
                                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arStoragePermissionDenyCustom", "", "", "");
                                }
                            });
        }
    }

    /**
     * Requests location permission if it is not already granted and checks
     * that a location provider is enabled.
     *
     * @return True if permission is granted and a provider is enabled, or on API levels below 27.
     */
    @Override
    public boolean requestLocationPermissions() {

        // Below API 27 (O_MR1) no permission or provider check is made and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (ActivityCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    !=
                    PackageManager
                            .PERMISSION_GRANTED) {
                // Returns false while the request is pending. The caller learns the outcome
                // through case 998 and the location handler, not from this return value.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        998);
                return false;
            } else {

                LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

                boolean gps_enabled;
                boolean network_enabled;

                // Any failure reading provider state counts as location unavailable.
                try {
                    gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                } catch(Exception ex) {
                    return false;
                }

                // One enabled provider, GPS or network, is enough. With neither, the user is asked
                // to turn location on and false is returned.
                if(!gps_enabled && !network_enabled) {
                    Utility.Companion.getInstance().showEnableLocationAlertDialog(MainActivity.this);
                    return false;
                }

                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Requests camera permission if it is not already granted.
     *
     * @return True if permission is granted.
     */
    @Override
    public boolean requestCameraPermissions(final FeatureRequestingPermissionEnum requestedBy) {
        // Returns true only when the camera is already granted. Every other path returns false,
        // and the feature resumes from case 999 or from the dialog's buttons.
        if (ActivityCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.CAMERA)
                !=
                PackageManager.PERMISSION_GRANTED) {

            // A true rationale means the user denied before. The custom dialog is shown before the
            // system prompt, and this is recorded as a native AR denial for every feature.
            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.CAMERA))
            {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "arCameraPermissionDenyNative", "", "", "");
                cameraPermissionJustificationDialog(requestedBy);
            } else {
                // Goes straight to the system prompt on a first request. It also does so after
                // "don't ask again", where the system answers with a denial that leads to the
                // Settings variant of the dialog.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA},
                        999);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requests Storage permission if it is not already granted.
     *
     * @return True if permission is granted.
     */
    @Override
    public boolean requestStoragePermissions() {
        // Same flow as the camera request, with request code 997 and no audit tag before the
        // dialog.
        if (ActivityCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                storagePermissionJustificationDialog();
            } else {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        997);
            }
            return false;
        } else {
            return true;
        }
    }

}
