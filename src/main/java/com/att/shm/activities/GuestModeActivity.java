/*
 * Hosts the guest-mode onboarding screens: it shows a landing fragment at start and on each new
 * intent, passing along the intent's data URI. It then swaps fragments into one container by
 * string tag through navigateTo, which the fragments call back into through the listener
 * interfaces. Each screen goes onto the back stack under the same string it is tagged with, so
 * getCurrentFragment can find the top one and back navigation can pop it or finish the activity.
 * Camera and location permission requests start here, and their results return through
 * onRequestPermissionsResult. That method either resumes the QR scan sheet, updates the shared
 * location handler or shows a justification dialog. Login hands off to HaloCLoginActivity, or to
 * the VoIP check screen when the shipment kit includes VoIP.
 */
package com.att.shm.activities;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.ReAuthKeepAliveAsyncTask;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.fragments.guestmode.GuestModeActivateInternetFragment;
import com.att.shm.fragments.guestmode.GuestModeLandingFragment;
import com.att.shm.fragments.guestmode.GuestModeQrInfoFragment;
import com.att.shm.fragments.guestmode.GuestModeQrScanNewFragment;
import com.att.shm.fragments.guestmode.GuestModeSerialEntryFragment;
import com.att.shm.fragments.guestmode.GuestModeWbbFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallLandingFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep0Fragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallVoipCheckFragment;
import com.att.shm.fragments.rgselfinstall.RGTechSeeFragment;
import com.att.shm.fragments.virtualassistant.VirtualAssistant2Fragment;
import com.att.shm.helpers.AppConstants;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.LocationPermissionHandler;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.apache.commons.lang.ArrayUtils;

import timber.log.Timber;

/**
 * Implements several callback interfaces; the callbacks this activity does not use in guest mode
 * are left as empty bodies or return null or false near the end of the class.
 */
public class GuestModeActivity extends AppCompatActivity implements
        OnFragmentInteractionListener,
        IPermissionsListener,
        ISwitchAccount,
        GuestModeQrScanNewFragment.ICallBackBottomSheet,
        GuestModeActivateInternetFragment.ICallBackPostGuestModeActivate,
        OnChatFragmentInteractions {

    /**
     * Simple class name, used as the tag for Crashlytics breadcrumbs and Timber logs.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * The QR scan bottom sheet most recently shown by navigateTo; it is not cleared when
     * dismissed, so the permission result handler also checks isVisible before using it.
     */
    private GuestModeQrScanNewFragment bottomSheetQR;
    private static final String GUEST_MODE_AUTO_AUTHENTICATE_CONTINUATION = "guest_mode_continue";
    private RelativeLayout rlRootView;
    private CustomProgressBar customProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_mode);
        rlRootView = findViewById(R.id.rlRootView);
        customProgressBar = findViewById(R.id.customProgressBar);
        Utility.Companion.getInstance().applyInsets(findViewById(R.id.rlRootView));
        Utility.Companion.getInstance().setStatusBarGradientCobaltBlueForOther(this,
                ContextCompat.getDrawable(this, R.drawable.shape_rectangle_flat_cobalt_blue));
        // Stays empty when the launching intent has no data URI; otherwise the full URI string is
        // handed to the landing fragment.
        String webUrl = "";
        if (getIntent() != null && getIntent().getData() != null) {
            webUrl = getIntent().getData().toString();
        }
        // Routes the system back action through onBackPressedCode; the callback is tied to this
        // activity's lifecycle, so it is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedCode();
            }
        });
        // The landing fragment is committed to the back stack like any other screen, so after
        // start the stack holds one entry and a single back press finishes the activity.
        navigateTo(-1, "FRAGMENT_TAG_GUEST_MODE_LANDING", webUrl, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseCrashlytics.getInstance().log("App onResume method call on : " + TAG);
        App.activityResumed(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String webUrl = "";
        if (intent != null && intent.getData() != null) {
            webUrl = intent.getData().toString();
        }
        // A new intent pushes a fresh landing fragment on top of whatever is showing rather than
        // clearing the stack; with one entry already present the stack grows to two, so the first
        // back press returns to the older screen.
        navigateTo(-1, "FRAGMENT_TAG_GUEST_MODE_LANDING", webUrl, null);
    }

    /**
     * With two or more entries, a step-0 fragment whose canExit is false handles back itself;
     * otherwise the top entry is popped. With one entry or none, the stack is popped,
     * App.activity is cleared and the activity is finished.
     */
    private void onBackPressedCode() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            BaseFragment currentFragment = this.getCurrentFragment();
            if (currentFragment instanceof RGSelfInstallStep0Fragment) {
                RGSelfInstallStep0Fragment rgSelfInstallStep0Fragment = (RGSelfInstallStep0Fragment) currentFragment;
                if (!rgSelfInstallStep0Fragment.canExit) {
                    rgSelfInstallStep0Fragment.handleBackButton();
                    return;
                }
            }
            fragmentManager.popBackStack();
        } else {
            getSupportFragmentManager().popBackStack();
            // Clearing App.activity also makes locationPermissionJustificationDialog skip its
            // dialog if a location result arrives afterwards.
            App.activity = null;
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 12345 is handled: RESULT_OK feeds the uid and token extras to
        // loginUsingToken, RESULT_CANCELED takes the semi-authenticated path, and any other result
        // code does nothing.
        if (requestCode == 12345) {
            if (resultCode == RESULT_OK) {
                String strUserName = data.getStringExtra("uid");
                String strToken = data.getStringExtra("token");
                loginUsingToken(strUserName, strToken);
            } else if (resultCode == RESULT_CANCELED) {
                fallBackToSemiAuthenticateFlow();
            }
        }
    }

    protected void loginUsingToken(String strUserName, String strToken) {
        // Token values "12" and "11" route to the fallback instead of the login screen; for
        // example a token of "11" reaches fallBackToSemiAuthenticateFlow and HaloCLoginActivity is
        // not started from here.
        if (String.valueOf(12).equals(strToken) ||
                String.valueOf(11).equals(strToken)) {
            fallBackToSemiAuthenticateFlow();
        } else {
            Intent haloCLoginIntent = new Intent(GuestModeActivity.this, HaloCLoginActivity.class);
            haloCLoginIntent.putExtra("haloc_from_guest_mode", true);
            startActivity(haloCLoginIntent);
            finish();
            // finish() only schedules the activity's teardown, so this registration flag is still
            // set after the login screen has been launched.
            AppSingleton.getInstance().setNewUserRegistration(true);
        }
    }


    /**
     * When the shipment kit includes VoIP, the VoIP check screen is pushed inside this activity;
     * otherwise control leaves for HaloCLoginActivity with the guest-mode extra set, and this
     * activity finishes.
     */
    @Override
    public void fallBackToSemiAuthenticateFlow() {
        if (isVoipIncluded()) {
            navigateTo(-1, "FRAGMENT_TAG_RG_SELF_INSTALL_VOIP_CHECK_FRAGMENT", null, null);
        } else {
            final Intent haloCLoginIntent = new Intent(GuestModeActivity.this, HaloCLoginActivity.class);
            haloCLoginIntent.putExtra("haloc_from_guest_mode", true);
            startActivity(haloCLoginIntent);
            finish();
        }
    }

    /**
     * True only when shipment info and its kit code are both present and the kit code does not
     * contain NO_VOIP as a substring; a missing kit counts as no VoIP. For example, a kit of
     * STD_NO_VOIP gives false and STD gives true.
     */
    static boolean isVoipIncluded() {
        return (AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit() != null &&
                !AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit().contains("NO_VOIP"));
    }

    /**
     * Same null guards as isVoipIncluded, but true when the flow type contains NEW_BOX anywhere in
     * the string.
     */
    boolean isNewBox() {
        return (AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType() != null &&
                AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType().contains("NEW_BOX"));
    }

    /**
     * Uses the top back stack entry's name as a fragment tag, which works because navigateTo uses
     * one string for both; returns null on an empty stack. The QR sheet is shown without a back
     * stack entry, so it is never returned here, and the cast requires the tagged fragment to be a
     * BaseFragment.
     */
    public BaseFragment getCurrentFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0) {
            int top = count - 1;
            FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(top);
            String tag = backEntry.getName();
            BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);
            return fragment;
        }
        return null;
    }

    /**
     * Exposes the root layout found in onCreate; it is null until onCreate has run.
     */
    public RelativeLayout getRlRootView() {
        return rlRootView;
    }

    @Override
    public void navigateTo(Integer bottomNavigationIndex,
                           String tagOfFragmentToShow,
                           String urlFromDeferredDeeplink,
                           View view) {
        // Existing fragment with this tag, reused by the cases that only create one when this is
        // null; a tag not in the switch keeps this value and is committed again if found.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tagOfFragmentToShow);
        // A null tag makes this switch throw NullPointerException, so callers must pass one.
        switch (tagOfFragmentToShow) {
            case "FRAGMENT_TAG_GUEST_MODE_LANDING":
                fragment = GuestModeLandingFragment.newInstance(urlFromDeferredDeeplink);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_LANDING":
                // For this case and step 0, urlFromDeferredDeeplink carries a number as text, such
                // as "2"; text that does not parse makes Integer.valueOf throw
                // NumberFormatException.
                fragment = RGSelfInstallLandingFragment.newInstance(Integer.valueOf(urlFromDeferredDeeplink));
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0":
                fragment = RGSelfInstallStep0Fragment.newInstance(Integer.valueOf(urlFromDeferredDeeplink));
                break;
            case "FRAGMENT_TAG_GUEST_MODE_SERIAL_ENTRY":
                if (fragment == null) {
                    fragment = GuestModeSerialEntryFragment.newInstance();
                }
                break;
            case "FRAGMENT_TAG_GUEST_MODE_QR_INFO":
                if (fragment == null) {
                    fragment = GuestModeQrInfoFragment.newInstance();
                }
                break;
            case "FRAGMENT_TAG_GUEST_MODE_QR_SCAN":
                // The QR scanner is a bottom sheet shown over the current screen instead of a
                // container fragment, so this case returns early and adds no back stack entry.
                this.bottomSheetQR = GuestModeQrScanNewFragment.newInstance(null);
                bottomSheetQR.show(this.getSupportFragmentManager(), "FRAGMENT_TAG_GUEST_MODE_QR_SCAN");
                return;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_VOIP_CHECK_FRAGMENT":
                if (fragment == null) {
                    fragment = RGSelfInstallVoipCheckFragment.newInstance();
                }
                break;
            case "FRAGMENT_TAG_RG_INSTALL_TECH_SEE_FLOW":
                if (fragment == null) {
                    fragment = RGTechSeeFragment.newInstance(urlFromDeferredDeeplink);
                }
                break;
            case "FRAGMENT_TAG_GUEST_MODE_WBB_GETTING_STARTED":
                fragment = GuestModeWbbFragment.newInstance(urlFromDeferredDeeplink);
                break;
            case "FRAGMENT_TAG_GUEST_MODE_ACTIVATE_INTERNET":
                if (fragment == null) {
                    fragment = GuestModeActivateInternetFragment.newInstance();
                }
                break;
            case "FRAGMENT_TAG_ASSISTANT":
                // Turns guest mode on in the shared singleton before the assistant starts;
                // reAuthBackendKeepAliveForCSI later passes this flag along with its task.
                AppSingleton.getInstance().isGuestModeOn = true;
                fragment = VirtualAssistant2Fragment.newInstance(urlFromDeferredDeeplink);
                break;
        }

        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentContainerMain, fragment, tagOfFragmentToShow);
            transaction.addToBackStack(tagOfFragmentToShow);
            // commitAllowingStateLoss lets navigation run even after state has been saved, but the
            // transaction is then lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
        }
        // Every path except the QR case reaches here, so any navigation, even to an unknown tag,
        // dismisses the last QR sheet created.
        if (bottomSheetQR != null) {
            bottomSheetQR.dismiss();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionsList, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionsList, grantResults);
        if (requestCode == AppConstants.REQUEST_CODE_CAMERA_PERMISSIONS) {
            Timber.tag(TAG).d("REQUEST_CODE_CAMERA_PERMISSIONS_NATIVE");
            getCurrentFragment();
            // An empty result array, as when the request is interrupted, counts as denied; only
            // the first result is read because a single permission was requested. Nothing happens
            // unless the QR sheet is still visible.
            if (ArrayUtils.isNotEmpty(grantResults) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (bottomSheetQR != null && bottomSheetQR.isVisible()) {
                    bottomSheetQR.launchQRCodeScanner();
                }
            } else if (bottomSheetQR != null && bottomSheetQR.isVisible()) {
                cameraPermissionJustificationDialog(FeatureRequestingPermissionEnum.GUEST_MODE_RG_INSTALL);
            }
        } else if (requestCode == REQUEST_CODE_LOCATION_PERMISSIONS) {
            // Both outcomes are reported to the shared LocationPermissionHandler; a denial also
            // opens the location justification dialog.
            if (ArrayUtils.isNotEmpty(grantResults) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppSingleton.getInstance().getLocationPermissionHandler().permissionStatusUpdate(LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED);
            } else {
                AppSingleton.getInstance().getLocationPermissionHandler().permissionStatusUpdate(LocationPermissionHandler.PermissionStatus.PERMISSION_DENIED);
                locationPermissionJustificationDialog();
            }
        }
    }


    /**
     * Returns true only when fine location is granted and at least one of the GPS or network
     * providers is on; for example GPS off with network on gives true. A false result while the
     * request is pending means the answer comes later through onRequestPermissionsResult.
     */
    @Override
    public boolean requestLocationPermissions() {
        // Below API 23, this reports success without checking the permission or the location
        // providers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION_PERMISSIONS);
                return false;
            } else {
                LocationManager manager1 = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = false;
                boolean network_enabled = false;
                try {
                    gps_enabled = manager1.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    network_enabled = manager1.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                } catch (Exception ex) {
                    return false;
                }
                // With both providers off, the user is prompted to enable location, and false is
                // returned.
                if (!gps_enabled && !network_enabled) {
                    Utility.Companion.getInstance().showEnableLocationAlertDialog(this);
                    return false;
                }
                return true;
            }
        } else {
            return true;
        }
    }


    /**
     * Returns true only when the camera is already granted. Otherwise it shows the rationale
     * dialog when the system says one is due, or asks directly, and returns false either way; the
     * answer arrives in onRequestPermissionsResult.
     */
    @Override
    public boolean requestCameraPermissions(FeatureRequestingPermissionEnum requestedBy) {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(GuestModeActivity.this, Manifest.permission.CAMERA)) {
                cameraPermissionJustificationDialog(requestedBy);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, AppConstants.REQUEST_CODE_CAMERA_PERMISSIONS);
            }
            return false;
        } else {
            return true;
        }
    }

    public void cameraPermissionJustificationDialog(FeatureRequestingPermissionEnum requestedBy) {
        // A false value here, as after a denial marked not to ask again, swaps in the settings
        // text and buttons, and the positive button then opens app settings instead of asking.
        boolean canRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(GuestModeActivity.this, Manifest.permission.CAMERA);
        // AUGMENTED_REALITY requests get their own message, and every other feature shares one.
        String dialogMessage = IPermissionsListener.FeatureRequestingPermissionEnum.AUGMENTED_REALITY == requestedBy ? this.getString(R.string.message_3213) : this.getString(R.string.message_223);
        String btnLeftText = this.getString(R.string.cta_214);
        String btnRightText = this.getString(R.string.cta_213);
        if (!canRequestPermission) {
            dialogMessage = this.getString(R.string.dialog_permission_denied_camera_message);
            btnLeftText = this.getString(R.string.dialog_permission_denied_btn_cancel);
            btnRightText = this.getString(R.string.dialog_permission_denied_btn_settings);
        }
        DialogSingleton.getInstance().showTwoButtonDialog(GuestModeActivity.this, this.getString(R.string.header_228), dialogMessage, btnRightText, btnLeftText, false, new OnDialogInteractionListener() {
            // The positive press asks again through the framework requestPermissions, which needs
            // API 23 or later, or opens settings when canRequestPermission was false.
            @Override
            public void onPositiveButtonClicked(Dialog alertDialog) {
                alertDialog.dismiss();
                if (canRequestPermission)
                    GuestModeActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA}, AppConstants.REQUEST_CODE_CAMERA_PERMISSIONS);
                else
                    GuestModeActivity.this.navigateToOSSettings();

            }

            @Override
            public void onNegativeButtonClicked(Dialog alertDialog) {
                alertDialog.dismiss();
            }
        });
    }


    private void locationPermissionJustificationDialog() {
        // The whole dialog is skipped when App.activity is null, as after back navigation has
        // finished this activity.
        if (App.activity != null) {
            boolean canRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(GuestModeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
            String dialogMessage = this.getString(R.string.ar_location_permission_description);
            String btnLeftText = this.getString(R.string.generic_nothanks_caps);
            String btnRightText = this.getString(R.string.generic_allow_caps);
            if (!canRequestPermission) {
                dialogMessage = this.getString(R.string.dialog_permission_denied_location_message);
                btnLeftText = this.getString(R.string.dialog_permission_denied_btn_cancel);
                btnRightText = this.getString(R.string.dialog_permission_denied_btn_settings);
            }
            this.getCurrentFragment();
            DialogSingleton.getInstance().showTwoButtonDialog(GuestModeActivity.this, this.getString(R.string.ar_location_permission_header), dialogMessage, btnRightText, btnLeftText, false, new OnDialogInteractionListener() {
                // The handler is told PERMISSION_GRANTED_CUSTOM as soon as the dialog is accepted,
                // before the real request or settings visit has any outcome.
                @Override
                public void onPositiveButtonClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                    AppSingleton.getInstance().getLocationPermissionHandler().permissionStatusUpdate(LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED_CUSTOM);
                    if (canRequestPermission) {
                        GuestModeActivity.this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION_PERMISSIONS);
                    } else {
                        GuestModeActivity.this.navigateToOSSettings();
                    }
                }

                // Declining reports PERMISSION_DENIED_CUSTOM, which differs from the
                // PERMISSION_DENIED already sent before this dialog opened.
                @Override
                public void onNegativeButtonClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                    AppSingleton.getInstance().getLocationPermissionHandler().permissionStatusUpdate(LocationPermissionHandler.PermissionStatus.PERMISSION_DENIED_CUSTOM);
                }
            });
        }
    }

    /**
     * Opens this app's details page in system settings through a package URI built from its own
     * package name, where a permission the system no longer prompts for can still be granted.
     */
    private void navigateToOSSettings() {
        Intent appIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        appIntent.setData(uri);
        startActivity(appIntent);
    }


    /**
     * Bar settings sent by fragments are ignored in this activity.
     */
    @Override
    public void onFragmentInteraction(BarSettings barSettings) {
    }

    /**
     * Forwards a navigation request from the QR sheet back into that sheet; nothing happens if no
     * sheet has been shown yet.
     */
    @Override
    public void onBottomSheetNavigate(String URL, String CartId) {
        if (bottomSheetQR != null) {
            bottomSheetQR.navigate(URL, CartId);
        }
    }

    /**
     * Runs a keep-alive reauthentication only when a network service with existing auth info is
     * present. The callback replaces the stored auth info when the task result holds an
     * AuthResponseInfo and leaves it unchanged otherwise. The isGuestModeOn flag, set when the
     * assistant opens, is passed along with the task.
     */
    public void reAuthBackendKeepAliveForCSI(boolean isReauthNeededForCSI) {
        if (AppSingleton.getInstance().getNetworkService() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            new ExecutorTask().executeOnExecutor(new ReAuthKeepAliveAsyncTask(new ReAuthKeepAliveAsyncTask.IReAuthAsyncTaskCallback() {
                @Override
                public void onReAuthCallbackPostExecute(AsyncTaskResult authResponseInfoAsyncTaskResult) {
                    if (authResponseInfoAsyncTaskResult != null && AuthResponseInfo.class.isAssignableFrom(authResponseInfoAsyncTaskResult.getResult().getClass())) {
                        AppSingleton.getInstance().getNetworkService().setAuthResponseInfo((AuthResponseInfo) authResponseInfoAsyncTaskResult.getResult());
                    }
                }
            }), AppSingleton.getInstance().isGuestModeOn);
        }
    }

    /**
     * The account switching, status bar and bar extension callbacks have no effect here, and the
     * getters below return null, so callers must handle a null bar extension and page animation.
     */
    @Override
    public void switchAccountForDifferentBan() {

    }

    @Override
    public void showStatusBar() {

    }

    @Override
    public void hideStatusBar() {

    }

    @Override
    public RelativeLayout getBarExtension() {
        return null;
    }

    @Override
    public void initExtensionBarHeader(String menuTitle) {

    }

    @Override
    public ValueAnimator getPageAnimation() {
        return null;
    }


    @Override
    public void showPushNotificationsOptInDialog() {

    }

    /**
     * Always reports storage permission as not granted and never requests it.
     */
    @Override
    public boolean requestStoragePermissions() {
        return false;
    }

    /**
     * Chat and live chat callbacks are accepted and ignored in guest mode.
     */
    @Override
    public void setChatIconEnable(boolean enable) {

    }

    @Override
    public void showResumeChatNewMessageReceived() {

    }

    @Override
    public void hideResumeChatNewMessageReceived() {

    }

    @Override
    public void removeLiveChat() {

    }

    @Override
    public void showLiveChat() {

    }

    @Override
    public void minimizeLiveChat() {

    }

    @Override
    public void maximizeLiveChat() {

    }

    /**
     * The assistant result and help callbacks are likewise no-ops here.
     */
    @Override
    public void postResultsToVA(String troubleshootFlowResult) {
    }

    @Override
    public void minimizeHelpVA() {
    }

    @Override
    public void maximizeHelpVA(String helpMessage) {
    }

}
